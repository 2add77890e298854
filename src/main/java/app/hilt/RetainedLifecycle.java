package app.hilt;

/**
 * The lifecycle of a retained component: its listeners are told once, on the main thread, when the
 * retained component is cleared.
 */
public interface RetainedLifecycle {

    /** Called when the retained component is cleared. */
    interface OnClearedListener {
        void onCleared();
    }
}
