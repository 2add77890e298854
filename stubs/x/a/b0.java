package x.a;

/** Stands for kotlinx.coroutines.CoroutineScope under the short name the code uses. */
public interface b0 extends kotlinx.coroutines.CoroutineScope {
}
