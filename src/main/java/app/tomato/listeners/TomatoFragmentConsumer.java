/*
 * Declares a callback through which a TomatoFragment instance is handed to the implementing
 * object.
 */
package app.tomato.listeners;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

public interface TomatoFragmentConsumer {
    /**
     * Consume
     */
    void injectTomatoFragment(TomatoFragment tomatoFragment);
}
