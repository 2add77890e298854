/*
 * Abstract binding that hands its root and field count to ViewDataBinding and exposes the layout's
 * TomatoSettingView as a final field set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.ui.setting.widget.TomatoSettingView;

public abstract class TomatoSettingBinding extends ViewDataBinding {
	public final TomatoSettingView tomatoSettingView;

	public TomatoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TomatoSettingView tomatoSettingView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tomatoSettingView = tomatoSettingView;
	}
}
