/*
 * Base binding for a page with a top bar, an image button and a recycler list. Subclasses find the
 * views in the inflated layout and pass them in, and this class keeps the close button, the list
 * and the top bar as public final fields for callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractClosableRecyclerPageBinding extends ViewDataBinding {

    public static final int ZERO;
    static {
        ZERO = 0;
    }

    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;
    /**
     * Every view argument must already be resolved from the inflated layout, because the
     * constructor only stores references and never looks views up itself.
     */
    public AbstractClosableRecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleView
        , androidx.constraintlayout.widget.ConstraintLayout topBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    /** Inflates fragment_pre_setting through the data binding mapper. */
    @NonNull
    public static AbstractClosableRecyclerPageBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The data binding mapper picks the runtime type for this layout id, and the generic
        // result is cast to this type with no check here.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
            com.solveno.multitimer.huawei.R.layout.fragment_pre_setting, root, attachToRoot);
    }

}
