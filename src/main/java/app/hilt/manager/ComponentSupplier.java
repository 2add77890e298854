package app.hilt.manager;

/** Supplies the application component. */
public interface ComponentSupplier {
    Object get();
}
