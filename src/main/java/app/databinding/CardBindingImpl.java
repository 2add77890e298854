package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;

public class CardBindingImpl extends SimpleBinding {
	public final CardView cardView;

	public long dirtyFlags;

	public CardBindingImpl(t.k.c bindingComponent, View view) {
		// One slot and no id map, so only the root CardView is bound.
		this(bindingComponent, view, ViewDataBinding.k(bindingComponent, view, 1, null, null));
	}

	// bindings holds the root view at index 0
	private CardBindingImpl(t.k.c bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		dirtyFlags = -1;
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		// Stores this binding on its root view under R.id.dataBinding.
		root.setTag(R.id.dataBinding, this);
		h();
	}

	@Override
	public boolean f() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void h() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		n();
	}

	@Override
	public void b() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
