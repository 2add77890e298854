/*
 * Moves a WheelView by a fixed offset in steps, one step per run. Each run moves a tenth of what
 * is left, at least one unit, and sends 1000. The task ends with a() and message 3000 when one
 * unit or less remains. It also ends that way when, with wheelView.D false, a step would reach
 * either end of the list; that step is undone first.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * The task would do 1/10 step of the total.
 *
 * @param wheelView   a [WheelView]
 * @param itemsOffset offset to scroll
 */
public final class StepScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int roundedRemain;
    public int partStep;
    public int itemsOffset;

    public StepScrollTask(final WheelView wheelView,
                          final int itemsOffset) {
        this.wheelView = wheelView;
        this.itemsOffset = itemsOffset;
        // Integer.MAX_VALUE marks that run() has not yet copied itemsOffset into roundedRemain.
        this.roundedRemain = Integer.MAX_VALUE;
        this.partStep = 0;
    }

    @Override
    public final void run() {
        if (roundedRemain == Integer.MAX_VALUE) {
            roundedRemain = itemsOffset;
        }
        // Move a tenth of what remains, but at least one unit.
        partStep = (int) (roundedRemain * 0.1f);

        // Truncation gives 0 for remains from -9 to 9, for example 7 * 0.1 = 0.7 becomes 0, so the
        // step is set to -1 or 1.
        if (partStep == 0) {
            if (roundedRemain < 0) {
                partStep = -1;
            } else {
                partStep = 1;
            }
        }

        // This test comes after partStep is worked out, so a remain of 1 or -1 ends without that
        // last unit being moved.
        if (Math.abs(roundedRemain) <= 1) {
            wheelView.a();
            // 3000: notify the selected item
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            final WheelView wheelView = this.wheelView;
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + partStep);
            if (!wheelView.D) {
                final float itemHeight = wheelView.getItemHeight();
                final float top = -wheelView.getInitPosition() * itemHeight;
                final float end =
                        (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // Reaching a bound undoes the step, so the scroll stays inside the list, and the
                // task ends the same way as the normal finish.
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >=
                                                          end) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - partStep);
                    wheelView.a();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            // 1000: redraw the wheel
            wheelView.getHandler().sendEmptyMessage(1000);
            // This line runs only after a step that was kept: an offset of 25 shrinks to 23, 21,
            // 19, 18 and onward.
            roundedRemain -= partStep;
        }
    }
}
