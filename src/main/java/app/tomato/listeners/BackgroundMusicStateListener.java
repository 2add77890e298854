/*
 * Turns timer stage changes into focus mode and background music settings on the main view model,
 * which it reaches through the pages adapter's fragment. When the stage passed as current is an
 * ActiveStage, focus mode is switched on and background music is started. For any other stage,
 * focus mode is switched off and a one-shot ringtone command carrying the None music value is
 * posted.
 */
package app.tomato.listeners;

import com.solveno.multitimer.model.BackgroundMusic;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;
import com.solveno.multitimer.ui.MainViewModel;
import com.solveno.multitimer.ui.panel.tomato.TomatoPagesAdapter;
import com.solveno.multitimer.ui.widget.timerView.TimerView;

import app.timer.state.ActiveStage;
import app.timer.state.TimerStage;
import app.ui.common.ConsumableEvent;

public final class BackgroundMusicStateListener implements TimerStage.StageListener {
    @Override
    public void onStageChanged(TimerStage current, TimerStage next) {
        if (current instanceof ActiveStage) {
            this.owner.fragment.getMainViewModel().onFocusModeChange(true);
            MainViewModel model = this.owner.fragment.getMainViewModel();
            model.startBgMusic();
            return;
        }
        // This branch runs for every stage that is not active, and also for a null current,
        // because instanceof is false for null.
        this.owner.fragment.getMainViewModel().onFocusModeChange(false);
        this.owner.fragment.getMainViewModel().getRingToneCommand().setValue(new ConsumableEvent<>(BackgroundMusic.None.getValue()));
    }

    public BackgroundMusicStateListener(TimerView view, TimerItem item, TomatoPagesAdapter owner, TimerItemWithAlarmItemList itemWithAlarms) {
        this.owner = owner;
    }

    public final TomatoPagesAdapter owner;

}
