package app.ui.setting.alarmitem.type.repeat;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimeFragment;

/**
 * Declares one callback through which an implementer receives the repeat time fragment.
 */
public interface RepeatTimeNavigator {
    void bindRepeatTimeFragment(RepeatTimeFragment fragment);
}
