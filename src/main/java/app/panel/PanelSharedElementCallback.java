/*
 * Maps the first requested shared-element name to the child of the panel's circle container at the
 * shared view model's selected index. This lets a transition use that timer view. A missing
 * binding or an empty name list leaves the map unchanged, and so does an index with no child.
 */
package app.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;

import app.databinding.AbstractTimerListBinding;

import com.solveno.multitimer.ui.panel.PanelFragment;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class PanelSharedElementCallback extends SharedElementCallback {
    public final PanelFragment panelFragment;

    @Override
    public void onMapSharedElements(List<String> list, Map<String, View> map) {
        String str;
        // A null list, or a null result from CollectionsKt.firstOrNull, leaves the map untouched.
        if (list != null && (str = CollectionsKt.firstOrNull(list)) != null) {
            PanelFragment panelFragment = this.panelFragment;
            AbstractTimerListBinding abstractTimerListBinding = panelFragment.binding;
            ViewGroup viewGroup = abstractTimerListBinding != null ? abstractTimerListBinding.circleContainer : null;
            if (viewGroup != null) {
                // getChildAt returns null for an index outside the child range, and the check
                // below turns that into no mapping.
                View childAt = viewGroup.getChildAt(panelFragment.getShareViewModel().selectedIndex);
                if (childAt != null) {
                    // Only the first name is mapped; any other names keep whatever views the map
                    // already holds.
                    map.put(str, childAt);
                }
            }
        }
    }


    public PanelSharedElementCallback(PanelFragment panelFragment) {
        super();
        this.panelFragment = panelFragment;
    }
}
