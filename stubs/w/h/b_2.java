package w.h;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Stands for kotlin.properties.ReadWriteProperty under the short name the code uses: b is
 * getValue, a is setValue.
 */
public interface b_2<T, V> extends ReadWriteProperty<T, V> {
    V b(T thisRef, KProperty<?> property);

    void a(T thisRef, KProperty<?> property, V value);

    @Override
    default V getValue(T thisRef, KProperty<?> property) {
        return b(thisRef, property);
    }

    @Override
    default void setValue(T thisRef, KProperty<?> property, V value) {
        a(thisRef, property, value);
    }
}
