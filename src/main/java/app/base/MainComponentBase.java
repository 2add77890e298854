/*
 * Collects the injectors, navigators and callbacks of the main app screens, such as the panel,
 * drawer, settings, alarm items, ringtones, icon picker, timer log and tutorial, into one abstract
 * component type. It also adds Hilt's fragment view-model entry point. It declares no members of
 * its own, so whatever it exposes comes from the interfaces listed. Giving a new screen access to
 * this component means adding that screen's interface to the implements list.
 */
package app.base;

import app.drawer.DrawerCallback;
import app.drawer.setting.DrawerSettingCallback;
import app.main.ui.MainFragmentCallback;
import app.panel.PanelFragmentInjector;
import app.autostart.PreSettingFragmentInjector;
import app.decor.FragmentCallback;
import app.tomato.listeners.TomatoFragmentConsumer;
import app.ui.alarmitem.list.AlarmItemListCallback;
import app.ui.ringtone.list.RingToneListCallback;
import app.ui.setting.alarmitem.edit.AlarmItemEditNavigator;
import app.ui.setting.alarmitem.type.AlarmItemTypeNavigator;
import app.ui.setting.alarmitem.type.repeat.RepeatTimeNavigator;
import app.ui.setting.icon.binding.IconPickerInjector;
import app.ui.settings.AppSettingNavigator;
import app.ui.timerlog.TimerLogFragmentListener;
import app.ui.tutorial.TutorialFragmentListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MainComponentBase implements AppSettingNavigator, DrawerCallback, DrawerSettingCallback, MainFragmentCallback, PanelFragmentInjector, TomatoFragmentConsumer,
        PreSettingFragmentInjector, FragmentCallback,
        AlarmItemTypeNavigator, RepeatTimeNavigator, AlarmItemEditNavigator,
        AlarmItemListCallback,
        RingToneListCallback,
        IconPickerInjector,
        TimerLogFragmentListener,
        TutorialFragmentListener,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
