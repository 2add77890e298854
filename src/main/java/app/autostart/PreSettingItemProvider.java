/*
 * Binds PreSettingItem rows in a multi-type list. A full bind fills in the title, description and
 * action button, and wires the container click to the provider's callback. A partial bind with
 * payload 1 only refreshes the button, through the shared bindActionButton.
 */
package app.autostart;

import android.view.View;
import android.widget.TextView;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.PreSettingItem;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PreSettingItemProvider extends BaseItemProvider<ItemTypes> {

    public final Function1<PreSettingItem, kotlin.Unit> onItemClick;

    // layout of this item
    @Override
    public int getLayoutId() {
        return R.layout.setting_item_card_setting_item;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item) {
        PreSettingItem preSettingItem = (PreSettingItem) item;
        helper.setText(R.id.title, preSettingItem.title);
        helper.setText(R.id.description, preSettingItem.description);
        TextView actionButton = helper.getView(R.id.action_button);
        String actionButtonName = preSettingItem.actionButtonName;
        // A null or empty name hides the button with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        boolean hasActionButtonName = actionButtonName != null && actionButtonName.length() > 0;
        if(hasActionButtonName) {
            helper.setText(R.id.action_button, preSettingItem.actionButtonName);
        }
        actionButton.setVisibility(hasActionButtonName ? View.VISIBLE : View.INVISIBLE);
        // bindActionButton sets the button text again, so a null name is also written. It also
        // enables or disables the whole container together with the button.
        bindActionButton(helper, preSettingItem);
        helper.getView(R.id.container).setOnClickListener(new PreSettingItemClickListener(this, preSettingItem));
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item, List payloads) {
        // payload 1 only refreshes the action button state
        Object payload = CollectionsKt.firstOrNull(payloads);
        // equals(1) compares against a boxed Integer, so only an Integer payload of 1 matches.
        // Empty payloads give null, and any other payload leaves the row as it is.
        if(payload != null && payload.equals(1)) {
            bindActionButton(helper, (PreSettingItem) item);
        }
    }

    public final void bindActionButton(BaseViewHolder helper, PreSettingItem item) {
        helper.getView(R.id.container).setEnabled(item.actionButtonEnabled);
        TextView actionButton = helper.getView(R.id.action_button);
        actionButton.setText(item.actionButtonName);
        actionButton.setEnabled(item.actionButtonEnabled);
    }

    // item view type of this provider
    @Override
    public int getItemViewType() {
        return 13;
    }

    public PreSettingItemProvider(Function1<? super PreSettingItem, kotlin.Unit> onItemClick) {
        super();
        // This unchecked cast stores the wildcard consumer type as one that takes exactly
        // PreSettingItem.
        this.onItemClick = (Function1<PreSettingItem, kotlin.Unit>) onItemClick;
    }
}
