/*
 * Holds a drawer layout and its left container as final fields. DrawerBindingImpl fills them from
 * its bindings slots 0 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

public abstract class DrawerBinding extends ViewDataBinding {
	public final DrawerLayout drawerLayout;

	public final FrameLayout leftContainer;

	public DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, FrameLayout leftContainer, FragmentContainerView navHostFragment) {
		super(_bindingComponent, _root, _localFieldCount);
		this.drawerLayout = drawerLayout;
		this.leftContainer = leftContainer;
	}
}
