package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat.RepeatTimeFragment;

import t.r.u.j.b_2;

/**
 * The fragment is kept so the back action is resolved against it on each click.
 */
public final class RepeatTimeBackClickListener implements View.OnClickListener {
    public final RepeatTimeFragment fragment;

    public RepeatTimeBackClickListener(RepeatTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        b_2.j(fragment).navigateUp();
    }
}
