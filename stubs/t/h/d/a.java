package t.h.d;

import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

/** Stands for androidx.core.graphics.ColorUtils (its constrain helpers are private there, so they hand on to androidx.core.math.MathUtils.clamp). */
public final class a {
    private a() {
    }

    /** setAlphaComponent */
    public static int e(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** constrain(float, float, float) */
    public static float c(float amount, float low, float high) {
        return MathUtils.clamp(amount, low, high);
    }

    /** constrain(int, int, int) */
    public static int d(int amount, int low, int high) {
        return MathUtils.clamp(amount, low, high);
    }
}
