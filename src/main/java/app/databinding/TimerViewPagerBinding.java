package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base for the single-timer pager layout (fragment_tomato_panel): a horizontal RecyclerView of
 * timer pages and the page indicator below it.
 */
public abstract class TimerViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final RecyclerView recyclerView;

    public TimerViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator indicator
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** No observable fields are bound. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
