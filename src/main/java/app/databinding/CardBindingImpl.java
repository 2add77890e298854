package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveno.multitimer.huawei.R;

public class CardBindingImpl extends SimpleBinding {
	public final CardView cardView;

	public long dirtyFlags;

	public CardBindingImpl(DataBindingComponent bindingComponent, View view) {
		// One slot and no id map, so only the root CardView is bound.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
	}

	// bindings holds the root view at index 0
	private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		dirtyFlags = -1;
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		// Stores this binding on its root view under R.id.dataBinding.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	/** The layout declares no variables, so every variable id is rejected. */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	/** No observable is tracked, so a field change never asks for a rebind. */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
