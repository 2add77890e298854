package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a page with a top bar (back icon and title) over a list, as the icon picker
 * (fragment_icon_picker) uses it.
 */
public abstract class AbstractBackRecyclerPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout topBar;

    protected AbstractBackRecyclerPageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView iconImage, RecyclerView recyclerView,
            TextView titleView, ConstraintLayout topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.topBar = topBar;
    }
}
