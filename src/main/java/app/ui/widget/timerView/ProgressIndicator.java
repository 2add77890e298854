package app.ui.widget.timerView;

import app.ui.widget.timerView.drawable.CanvasDrawable;

/**
 * A ring layer that shows how far the timer has run: the progress arc, the dashed stopwatch ring
 * or the composite steps ring.
 */
public interface ProgressIndicator extends CanvasDrawable {
    /**
     * Fraction of the time left, from 0 to 1.
     */
    void setProgress(float progress);

    float getStrokeWidth();

    /**
     * How far the content inside the ring must stay from it: the ring's stroke width.
     */
    default float getInset() {
        return getStrokeWidth();
    }

    /**
     * Called when a composite timer moves to another step; rings without steps ignore it.
     */
    default void onIndexChanged(int currentIndex) {
    }
}
