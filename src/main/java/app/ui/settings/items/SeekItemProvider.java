/*
 * Binds SeekItem rows in a multi-type list adapter: it sets the title and progress, then attaches
 * a SeekBarChangeListener that reports changes through the constructor's callback.
 */
package app.ui.settings.items;

import android.widget.SeekBar;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.SeekItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekItemProvider extends BaseItemProvider<ItemTypes> {
    public final Function1<SeekItem, Unit> onValueChanged;

    @Override
    public int getItemViewType() {
        // View type 22 routes items to this provider; it must stay distinct from the 23 and 18
        // used by the other providers here.
        return 22;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_switch;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes item) {
        // Items of any other type are skipped, leaving the recycled row showing whatever it held
        // before.
        SeekItem seekItem = item instanceof SeekItem ? (SeekItem) item : null;
        if (seekItem != null) {
            helper.setText(R.id.title_text, seekItem.getTitle());
            SeekBar seekBar = (SeekBar) helper.getView(R.id.seek_bar);
            seekBar.setProgress(seekItem.getProgress());
            // A new listener on each bind ties the recycled SeekBar to the item now shown, not the
            // one it showed before.
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(seekBar, this, seekItem));
        }
    }

    public SeekItemProvider(Function1<? super SeekItem, Unit> onValueChanged) {
        this.onValueChanged = (Function1<SeekItem, Unit>) onValueChanged;
    }
}
