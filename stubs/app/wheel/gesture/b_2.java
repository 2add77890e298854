package app.wheel.gesture;

import com.contrarywind.listener.OnItemSelectedListener;

/** Stands for com.contrarywind's OnItemSelectedListener under the short name the code uses; a = onItemSelected. */
public interface b_2 extends OnItemSelectedListener {
    void a(int index);

    @Override
    default void onItemSelected(int index) {
        a(index);
    }
}
