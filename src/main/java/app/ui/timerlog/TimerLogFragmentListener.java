/*
 * Injection hook that receives a TimerLogFragment to inject.
 */
package app.ui.timerlog;

import com.solveno.multitimer.ui.timerLog.TimerLogFragment;

public interface TimerLogFragmentListener {

    void injectTimerLogFragment(TimerLogFragment timerLogFragment);
}
