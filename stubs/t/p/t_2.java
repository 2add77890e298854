package t.p;

import androidx.lifecycle.Observer;

/** Stands for androidx.lifecycle.Observer under the short name the code uses: a(value) is onChanged(value). */
public interface t_2<T> extends Observer<T> {
    void a(Object value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
