package app.hilt.provider;

/**
 * Component managers implement this, and the Application must implement it too.
 */
public interface Provider<T> {
    T get();
}
