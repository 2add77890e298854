package app.decor;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One-shot layout listener: once the list has been laid out it lets the fragment's postponed
 * enter transition run, then removes itself.
 */
public final class ListLayoutChangeListener implements View.OnLayoutChangeListener {
    public final Fragment fragment;

    public ListLayoutChangeListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        fragment.startPostponedEnterTransition();
        v.removeOnLayoutChangeListener(this);
    }
}
