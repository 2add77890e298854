/*
 * Forwards a click on a SimpleTitleProvider row to that provider's callback, together with the
 * row's adapter position.
 */
package app.ui.setting.alarmitem.edit;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderPositionClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final SimpleTitleProvider provider;

    public ProviderPositionClickListener(SimpleTitleProvider provider, BaseViewHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        Function2<View, Integer, Unit> itemClickListener = provider.itemClickListener;
        if (itemClickListener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // The position is read at click time, not bind time, so later moves are reflected. It
            // can be NO_POSITION (-1) while the holder is detached or a layout is pending.
            itemClickListener.invoke(it, holder.getAdapterPosition());
        }
    }
}
