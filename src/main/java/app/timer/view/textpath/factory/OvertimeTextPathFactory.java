/*
 * Reuses the pause layout of time text, divider line and label, with the label "OVERTIME" and its
 * own color and listener fields. getLabel returns a constant, which matters because the pause
 * constructor calls it to measure the label before this class's fields are assigned. Because it
 * extends the pause factory, instanceof checks for that type match it too, so pause and overtime
 * states draw one another directly at full opacity.
 */
package app.timer.view.textpath.factory;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.ui.circle.text.layout.TimeContent;
import com.solveno.multitimer.ui.widget.timerView.drawable.contentDrawable.textPath.textPathFactory.StateTextPathFactory;

public final class OvertimeTextPathFactory extends PauseTextPathFactory {
    public final ValueAnimator.AnimatorUpdateListener updateListener2;
    public int color5;

    public OvertimeTextPathFactory(@NonNull Paint paint, float centerX, float centerY, float textSize, @NonNull RectF circleBounds, int color, @NonNull ValueAnimator.AnimatorUpdateListener animatorUpdateListener, @NonNull TimeContent timeContent, StateTextPathFactory otherFactory) {
        super(paint, centerX, centerY, textSize, circleBounds, color, animatorUpdateListener, timeContent, otherFactory);
        // getColor returns color5, and the pause createPath calls getColor, so the time text is
        // painted with this value.
        this.color5 = color;
        updateListener2 = animatorUpdateListener;
    }

    @Override
    public int getColor() {
        return color5;
    }

    @Override
    public void setColor(int color3) {
        this.color5 = color3;
    }

    @NonNull
    @Override
    public String getLabel() {
        return "OVERTIME";
    }

    @NonNull
    @Override
    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        return updateListener2;
    }
}
