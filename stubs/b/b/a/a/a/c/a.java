package b.b.a.a.a.c;

import androidx.annotation.NonNull;

import app.timer.factory.ItemTypes;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Stands for BaseRecyclerViewAdapterHelper's BaseItemProvider (com.chad.library) over the app's
 * list items, under the short name the code uses: d = getItemViewType, e = getLayoutId,
 * a = convert, b = convert with payloads.
 */
public abstract class a extends BaseItemProvider<ItemTypes> {
    public abstract int d();

    public abstract int e();

    public abstract void a(BaseViewHolder helper, Object item);

    public void b(BaseViewHolder helper, Object item, List payloads) {
    }

    @Override
    public int getItemViewType() {
        return d();
    }

    @Override
    public int getLayoutId() {
        return e();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ItemTypes item) {
        a(helper, item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ItemTypes item, @NonNull List<?> payloads) {
        b(helper, item, payloads);
    }
}
