package w.g.b;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Stands for kotlin.jvm.internal.Reflection under the short name the code uses; a = getOrCreateKotlinClass. */
public final class i {
    private i() {
    }

    @SuppressWarnings("unchecked")
    public static <T> KClass<T> a(Class<T> javaClass) {
        return (KClass<T>) Reflection.getOrCreateKotlinClass(javaClass);
    }
}
