package app.ui.setting.alarmitem.type.repeat;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One-shot layout listener: once the list has been laid out it lets the fragment's postponed
 * enter transition run, then removes itself.
 */
public final class RepeatTimeLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Fragment fragment;

    public RepeatTimeLayoutChangeListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        fragment.startPostponedEnterTransition();
        v.removeOnLayoutChangeListener(this);
    }
}
