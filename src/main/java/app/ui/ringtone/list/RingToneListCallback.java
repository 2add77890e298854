/*
 * Contract for binding a ring tone list fragment to an implementing object.
 */
package app.ui.ringtone.list;

import com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone.RingToneListFragment;

public interface RingToneListCallback {
    void bindFragment(RingToneListFragment fragment);
}
