package b.e.a;

import com.contrarywind.adapter.WheelAdapter;

/** Stands for com.contrarywind's WheelAdapter under the short name the code uses; a() = getItemsCount. */
public interface a extends WheelAdapter {
    int a();

    @Override
    default int getItemsCount() {
        return a();
    }
}
