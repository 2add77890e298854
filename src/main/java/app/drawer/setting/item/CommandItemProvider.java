/*
 * Binds command rows of view type 10. Each row shows only a title, with the dot hidden, and its
 * whole itemView invokes the provider's optional onItemClick through a CommandItemClickListener.
 */
package app.drawer.setting.item;

import android.widget.ImageView;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.CommandItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class CommandItemProvider extends BaseItemProvider<ItemTypes> {
    public CommandItemProvider(Function1<? super CommandItem, Unit> onItemClick) {
        this.onItemClick = (Function1<CommandItem, Unit>) onItemClick;
    }

    @Override
    public int getItemViewType() {
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_simple_title_sub_title;
    }

    public final Function1<CommandItem, Unit> onItemClick;

    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemTypes item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // The cast requires that only CommandItem values reach view type 10.
        CommandItem commandItem = (CommandItem) item;
        ((ImageView) baseViewHolder.getView(R.id.dot)).setVisibility(8);
        // Only the title is written; the sub_title view in the shared layout is never set by this
        // provider.
        baseViewHolder.setText(R.id.title, commandItem.getTitle());
        // A new listener replaces the old one on each bind, so a recycled view reports the item it
        // currently shows, not the one it showed before.
        baseViewHolder.itemView.setOnClickListener(new CommandItemClickListener(this, item));
    }
}
