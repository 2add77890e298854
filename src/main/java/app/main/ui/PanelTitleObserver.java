/*
 * Keeps MainFragment's header and child content in step with the observed Panel value. A null
 * panel clears the title, shows the empty text and removes any child fragment tagged
 * FRAGMENT_MULTIPLE_TIMER_TAG. A non-null panel is first passed to the view model's
 * updateTimerData. Then its name fills the title and the empty text is hidden. Finally, when no
 * child tagged FRAGMENT_SINGLE_TIMER_TAG exists, a PanelFragment carrying the panel under
 * PANEL_KEY is placed in content_container.
 */
package app.main.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.databinding.AbstractTimerMainBinding;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.ui.main.MainFragment;
import com.solveno.multitimer.ui.main.MainFragmentViewModel;
import com.solveno.multitimer.ui.panel.PanelFragment;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PanelTitleObserver implements Observer {
    public final MainFragment fragment;

    @Override
    public void onChanged(Object value) {
        Panel panel = (Panel) value;
        if (panel == null) {
            AbstractTimerMainBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding.title;
            Intrinsics.checkNotNullExpressionValue(textView, "title");
            // An empty string clears the title text; null is not passed.
            textView.setText("");
            TextView textView2 = binding.emptyText;
            Intrinsics.checkNotNullExpressionValue(textView2, "emptyText");
            // 0 is View.VISIBLE, so the empty-state message appears only while there is no panel.
            textView2.setVisibility(0);
            FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag("FRAGMENT_MULTIPLE_TIMER_TAG");
            // The transaction is skipped when no such child exists, so repeated null values do no
            // further work.
            if (existing != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(existing);
                // commitAllowingStateLoss lets the removal run even after the fragment's state has
                // been saved, where commit would throw IllegalStateException; the removal may then
                // be lost on restore.
                transaction.commitAllowingStateLoss();
            }
            return;
        }
        MainFragmentViewModel mainFragmentViewModel = this.fragment.getViewModel();
        Objects.requireNonNull(mainFragmentViewModel);
        Intrinsics.checkNotNullParameter(panel, "panel");
        // The view model gets the panel before any view or child fragment is touched.
        mainFragmentViewModel.updateTimerData(panel);
        AbstractTimerMainBinding binding2 = MainFragment.getBinding(this.fragment);
        TextView textView3 = binding2.title;
        Intrinsics.checkNotNullExpressionValue(textView3, "title");
        textView3.setText(panel.getName());
        TextView textView4 = binding2.emptyText;
        Intrinsics.checkNotNullExpressionValue(textView4, "emptyText");
        // 8 is View.GONE, which removes the empty-state message from the layout while a panel is
        // shown.
        textView4.setVisibility(8);
        if (this.fragment.getChildFragmentManager().findFragmentByTag("FRAGMENT_SINGLE_TIMER_TAG") == null) {
            FragmentManager fragmentManager2 = this.fragment.getChildFragmentManager();
            FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
            Intrinsics.checkNotNullParameter(panel, "panel");
            Fragment panelFragment = new PanelFragment();
            Bundle bundle = new Bundle();
            // The panel travels as a Parcelable in the arguments bundle, which the fragment
            // framework restores when PanelFragment is recreated.
            bundle.putParcelable("PANEL_KEY", panel);
            panelFragment.setArguments(bundle);
            // replace removes any child fragments already in content_container before adding this
            // one under FRAGMENT_MULTIPLE_TIMER_TAG, the tag the null branch looks for.
            transaction2.replace(R.id.content_container, panelFragment, "FRAGMENT_MULTIPLE_TIMER_TAG");
            // Unlike the removal above, a plain commit throws IllegalStateException if it runs
            // after the fragment's state has been saved.
            transaction2.commit();
        }
    }

    public PanelTitleObserver(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
