/*
 * Base binding that exposes one view, a composite setting item; a subclass supplies the view, and
 * this class stores it as a final field for callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView;

public abstract class AbstractCompositeSettingItemBinding extends ViewDataBinding {

    @NonNull
    public final CompositeSettingItemView settingItemView;
    public AbstractCompositeSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CompositeSettingItemView settingItemView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItemView = settingItemView;
    }

}
