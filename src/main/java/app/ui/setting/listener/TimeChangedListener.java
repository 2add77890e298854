/*
 * Callback for a single time value given as a long.
 */
package app.ui.setting.listener;

public interface TimeChangedListener {
    void onTimeChanged(long j);
}
