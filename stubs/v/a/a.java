package v.a;

/** Stands for javax.inject.Provider under the short name the code uses. */
public interface a<T> extends javax.inject.Provider<T> {
}
