package w.e;

/** Stands for kotlin.coroutines.Continuation under the short name the code uses (as a type argument). */
public interface c<T> extends kotlin.coroutines.Continuation<T> {
}
