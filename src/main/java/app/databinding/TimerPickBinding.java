/*
 * Abstract base for TimerPickBindingImpl, which binds a card holding a TimerPickView; construction
 * is passed on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.ui.setting.widget.TimerPickView;

public abstract class TimerPickBinding extends ViewDataBinding {
	public TimerPickBinding(Object _bindingComponent, View _root, int _localFieldCount, TimerPickView timerPickView) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
