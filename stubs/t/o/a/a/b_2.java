package t.o.a.a;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** Stands for androidx.interpolator.view.animation.FastOutSlowInInterpolator. */
public class b_2 extends FastOutSlowInInterpolator {
}
