package app.di.internal;

/** Guards scoped providers against recursive invocation. */
public final class DoubleCheck implements javax.inject.Provider {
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

  /** The name the component calls checkRecursion under. */
  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    return checkRecursion(currentInstance, newInstance);
  }

  private volatile javax.inject.Provider<?> provider;
  private volatile Object instance = UNINITIALIZED;

  public DoubleCheck(javax.inject.Provider<?> provider) {
    this.provider = provider;
  }

  /** The provider's value, made once under double-checked locking and then kept. */
  @Override
  public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = checkRecursion(instance, result);
          provider = null;
        }
      }
    }
    return result;
  }
}
