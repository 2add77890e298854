package app.di.internal;

/** Guards scoped providers against recursive invocation. */
public final class DoubleCheck implements v.a.a {
  public static final Object UNINITIALIZED = new Object();

  /**
   * Returns {@code scopedInstance}, failing when {@code scopeKey} already holds a different
   * instance, which happens when a scoped provider was invoked recursively.
   */
  public static Object checkRecursion(Object scopeKey, Object scopedInstance) {
    // An UNINITIALIZED or ComponentHolder key counts as not yet scoped, so any instance passes.
    boolean wasScoped =
        scopeKey != UNINITIALIZED && !(scopeKey instanceof ComponentHolder);
    // Identity comparison: an equal but distinct instance still fails.
    if (wasScoped && scopeKey != scopedInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + scopeKey
              + " & "
              + scopedInstance
              + ". This is likely due to a circular dependency.");
    }
    return scopedInstance;
  }
}
