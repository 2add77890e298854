/*
 * Base CardView for composite setting rows that takes part in Hilt view injection. It owns a
 * ViewComponentManager, and each constructor casts the generated component to
 * CompositeSettingItemAttachListener and calls attachTo with itself.
 */
package app.ui.setting.listener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseCompositeSettingItemView extends CardView implements GeneratedComponentManager<Object> {
    public ViewComponentManager delegate;

    // Creates the component manager lazily on first access
    @Override
    public final Object generatedComponent() {
        if (this.delegate == null) {
            this.delegate = new ViewComponentManager(this, false);
        }
        return this.delegate.generatedComponent();
    }

    /**
     * Injection runs inside this constructor, after the CardView constructor returns and before
     * any subclass constructor body runs. The instance must be a CompositeSettingItemView, or the
     * cast in attachTo throws ClassCastException.
     */
    public BaseCompositeSettingItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ((CompositeSettingItemAttachListener) generatedComponent()).attachTo((CompositeSettingItemView) this);
    }

    public BaseCompositeSettingItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ((CompositeSettingItemAttachListener) generatedComponent()).attachTo((CompositeSettingItemView) this);
    }
}
