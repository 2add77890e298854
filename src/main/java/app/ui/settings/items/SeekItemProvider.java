package app.ui.settings.items;

import android.widget.SeekBar;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.SeekItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeekItemProvider extends b.b.a.a.a.c.a {
    public final Function1<SeekItem, Unit> onValueChanged;

    @Override
    public int d() {
        return 22;
    }

    @Override
    public int e() {
        return R.layout.setting_item_switch;
    }

    @Override
    public void a(BaseViewHolder helper, Object item) {
        // Items that are not a SeekItem leave the row as an earlier bind left it.
        SeekItem seekItem = item instanceof SeekItem ? (SeekItem) item : null;
        if (seekItem != null) {
            helper.setText(R.id.title_text, seekItem.getTitle());
            SeekBar seekBar = (SeekBar) helper.getView(R.id.seek_bar);
            // Setting progress in code does not start or stop tracking touch, so a listener left
            // from an earlier binding does not report this change.
            seekBar.setProgress(seekItem.getProgress());
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(seekBar, this, seekItem));
        }
    }

    public SeekItemProvider(Function1<? super SeekItem, Unit> onValueChanged) {
        this.onValueChanged = (Function1<SeekItem, Unit>) onValueChanged;
    }
}
