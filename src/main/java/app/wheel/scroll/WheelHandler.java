package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/**
 * Handler of WheelView.
 * Message 1000 redraws the wheel, 2000 settles it after a fling and 3000 posts
 * the item selection task when a listener is set.
 *
 * @param wheelView a [WheelView]
 */
public final class WheelHandler extends Handler {

    public final WheelView wheelView;

    public WheelHandler(final WheelView wheelView) {
        this.wheelView = wheelView;
    }


    @Override
    public final void handleMessage(final Message msg) {
        // Handler() binds to the creating thread's looper, so redraws and settling run there, not
        // on the scheduler thread that fires the scroll tasks.
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                // handle fling
                wheelView.g(WheelView.ACTION.FLING);
                break;
            case 3000:
                // 3000 does nothing while wheelView.i is null; otherwise a b_2 task is posted 200
                // ms later.
                if (wheelView.i != null) {
                    wheelView.postDelayed(new b.e.e.b_2(wheelView), 200L);
                }
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
