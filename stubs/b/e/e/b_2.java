package b.e.e;

import com.contrarywind.view.WheelView;

/**
 * Stands for com.contrarywind's OnItemSelectedRunnable under the short name the code uses: tells
 * the wheel's listener the item it settled on.
 */
public final class b_2 implements Runnable {
    public final WheelView wheelView;

    public b_2(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        if (wheelView.i != null) {
            wheelView.i.onItemSelected(wheelView.getCurrentItem());
        }
    }
}
