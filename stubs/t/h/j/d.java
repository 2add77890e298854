package t.h.j;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

/** Stands for androidx.core.view.GestureDetectorCompat (final, so held and handed on to). */
public class d {
    private final GestureDetectorCompat detector;

    public d(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetectorCompat(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
