/*
 * Supplies the PathEffect used to decorate the timer ring.
 */
package app.ui.widget.timerView.arc.effect;

import android.graphics.PathEffect;

public interface PathEffectProvider {
   PathEffect createPathEffect();
}
