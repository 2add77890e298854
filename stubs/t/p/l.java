package t.p;

/** Stands for androidx.lifecycle.LifecycleOwner under the short name the code uses. */
public interface l extends androidx.lifecycle.LifecycleOwner {
}
