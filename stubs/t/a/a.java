package t.a;

/**
 * Stands for androidx.activity.Cancellable (not public in the library, so its one member is given
 * here): cancel() cancels the registration it was handed out for.
 */
public interface a {
    void cancel();
}
