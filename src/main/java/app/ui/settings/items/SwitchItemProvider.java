/*
 * Binds SimpleSwitchItem rows: it sets the title and checked state, then attaches a
 * SwitchCheckedListener that passes user toggles to the constructor's callback.
 */
package app.ui.settings.items;

import androidx.appcompat.widget.SwitchCompat;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.SimpleSwitchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchItemProvider extends BaseItemProvider<ItemTypes> {
    public final Function2<SimpleSwitchItem, Boolean, Unit> onCheckedChange;

    @Override
    public int getItemViewType() {
        return 23;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_simple_switch;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item) {
        // Unlike the seek provider, this provider throws ClassCastException for an item of another
        // type instead of skipping it.
        SimpleSwitchItem simpleSwitchItem = (SimpleSwitchItem) item;
        helper.setText(R.id.title_text, simpleSwitchItem.getTitle());
        SwitchCompat switchCompat = (SwitchCompat) helper.getView(R.id.switch_view);
        // The listener is cleared first so that setChecked cannot fire the listener left on a
        // recycled view. Otherwise it would report the previous item with a change the user never
        // made.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(simpleSwitchItem.isChecked());
        switchCompat.setOnCheckedChangeListener(new SwitchCheckedListener(this, simpleSwitchItem));
    }

    public SwitchItemProvider(Function2<? super SimpleSwitchItem, ? super Boolean, Unit> onCheckedChange) {
        this.onCheckedChange = (Function2<SimpleSwitchItem, Boolean, Unit>) onCheckedChange;
    }
}
