/*
 * Supplies the shared element for a fragment transition. The first requested transition name is
 * mapped to the item view of the list entry at the main view model's selectedIndex, which
 * PageChangeForwarder keeps in step with the current page.
 */
package app.tomato.listeners;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.solveno.multitimer.ui.panel.tomato.TomatoFragment;

import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class TomatoSharedElementCallback extends SharedElementCallback {

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        String name;
        View itemView;
        // Nothing is put when names is null, firstOrNull returns null, or H yields no holder, so the
        // map stays as passed in.
        if (names != null && (name = CollectionsKt.firstOrNull(names)) != null) {
            // Only a holder currently laid out at that adapter position is found, so an off-screen
            // page yields null and adds no mapping.
            RecyclerView.ViewHolder viewHolder = TomatoFragment.getBinding(this.fragment).recyclerView.findViewHolderForAdapterPosition(this.fragment.getMainViewModel().selectedIndex);
            if (viewHolder != null && (itemView = viewHolder.itemView) != null) {
                sharedElements.put(name, itemView);
            }
        }
    }

    public final TomatoFragment fragment;


    public TomatoSharedElementCallback(TomatoFragment fragment) {
        this.fragment = fragment;
    }
}
