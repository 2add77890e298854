package app.ui.widget.timerView.drawable;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * One layer of a timer face: it is given its bounds, draws itself onto the view's canvas and is
 * tinted with the timer's colour.
 */
public interface CanvasDrawable {
    void draw(Canvas canvas);

    void setBounds(RectF bounds);

    /**
     * Same as setBounds; the timer face hands new bounds to its layers under this name.
     */
    default void updateBounds(RectF bounds) {
        setBounds(bounds);
    }

    int getColor();

    void setColor(int color);

    /**
     * The colour under the name some layers give it (CircleDrawable, CurvedTextDrawable).
     */
    default int getAlpha() {
        return getColor();
    }

    default void setAlpha(int alpha) {
        setColor(alpha);
    }
}
