package b.f.a.a;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

/**
 * Stands for top-level functions of the Kotlin standard library (ComparisonsKt, LazyKt, ...), which
 * the shrunk build merged under this short name; each call hands on to the real function.
 */
public final class a {
    private a() {
    }

    /** ComparisonsKt.compareValues(Comparable, Comparable) for two longs */
    public static int S(long first, long second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /** LazyKt.lazy(initializer) */
    public static <T> Lazy<T> A0(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** dagger.hilt.EntryPoints.get(component, entryPoint) */
    public static <T> T e0(Object component, Class<T> entryPoint) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }

    /**
     * Hilt's DefaultViewModelFactories.getFactoryFromSet: the one factory of the set, or null for
     * an empty set.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory l0(
            java.util.Set<androidx.lifecycle.ViewModelProvider.Factory> factories) {
        if (factories.isEmpty()) {
            return null;
        }
        if (factories.size() > 1) {
            throw new IllegalStateException(
                    "At most one default view model factory is expected. Found " + factories);
        }
        androidx.lifecycle.ViewModelProvider.Factory factory = factories.iterator().next();
        if (factory == null) {
            throw new IllegalStateException("Default view model factory must not be null.");
        }
        return factory;
    }

    /** Hilt's DefaultViewModelFactories.getFragmentFactory(fragment) */
    public static androidx.lifecycle.ViewModelProvider.Factory m0(androidx.fragment.app.Fragment fragment) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment);
    }

    /** dagger.hilt.internal.Preconditions.checkState(expression, message, args) */
    public static void P(boolean expression, String errorMessageTemplate, Object... args) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, args);
    }

    /** Dagger's Preconditions.checkBuilderRequirement(requirement, clazz) */
    public static <T> void M(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /** Hilt's ThreadUtil main thread, filled on first use. */
    public static Thread b_5;

    /** SequencesKt.indexOf(sequence, element) */
    public static <T> int r0(kotlin.sequences.Sequence<? extends T> sequence, T element) {
        return kotlin.sequences.SequencesKt.indexOf(sequence, element);
    }
}
