/*
 * Runs one frame of a fling scroll per call. It moves the wheel's total scroll by a hundredth of
 * the current velocity and stops at the list ends when wheelView.D is false. It then cuts the
 * velocity by 20 toward zero and sends 1000. Once the speed is 20 or less, it calls a() and sends
 * 2000 instead of moving.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * Decelerating fling scroll task for a WheelView.
 *
 * @param wheelView a [WheelView]
 * @param velocity  fling velocity
 */
public final class SmoothScrollTask extends TimerTask {

    public final WheelView wheelView;
    public final float velocity;
    public float currentVelocity;

    public SmoothScrollTask(final WheelView wheelView,
                            final float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
        // This sentinel tells run() that the velocity has not been set up yet; the first run
        // replaces it.
        this.currentVelocity = 2.14748365E9F;
    }

    @Override
    public final void run() {
        if (currentVelocity == 2.14748365E9f) {
            // The starting speed is capped at 2000 in either direction, so a velocity of -3500
            // becomes -2000.
            if (Math.abs(velocity) > 2000F) {
                currentVelocity = velocity > 0.0F ? 2000F : -2000F;
            } else {
                currentVelocity = velocity;
            }
        }
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.a();
            // 2000: let the wheel settle after the fling
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The cast truncates toward zero: a velocity of 2000 moves 20 units, and 150 moves 1.
        final int step = (int) (currentVelocity / 100.0f);

        final WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
        if (!wheelView.D) {
            final float itemHeight = wheelView.getItemHeight();
            float top = (float) (-wheelView.getInitPosition()) * itemHeight;
            float end =
                    (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;

            // Within a quarter item of an end, that bound is moved to where the scroll was before
            // this step, so the check below puts the scroll back there.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + (float) step;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > end) {
                end = wheelView.getTotalScrollY() + (float) step;
            }

            // At a bound the velocity becomes 40 or -40, the decay below turns that into 20 or
            // -20, and the next run stops.
            if (wheelView.getTotalScrollY() <= top) {
                currentVelocity = 40.0f;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= end) {
                wheelView.setTotalScrollY((int) end);
                currentVelocity = -40.0f;
            }
        }
        // At 20 per run, a start of 2000 takes 99 runs to reach 20.
        if (currentVelocity < 0.0f) {
            currentVelocity += 20.0f;
        } else {
            currentVelocity -= 20.0f;
        }
        // 1000: redraw the wheel
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
