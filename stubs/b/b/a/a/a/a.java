package b.b.a.a.a;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Stands for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library) under the short
 * name the code uses: q = convert, r = convert with payloads, u = getContext, h = the item click listener (given
 * as the app's own app.list.grid.OnItemClickListener).
 */
public abstract class a<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private app.list.grid.OnItemClickListener h;

    public a(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public a(int layoutResId) {
        super(layoutResId);
    }

    protected abstract void q(VH holder, T item);

    protected void r(VH holder, T item, List<Object> payloads) {
    }

    @Override
    protected void convert(@NonNull VH holder, T item) {
        q(holder, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(@NonNull VH holder, T item, @NonNull List<?> payloads) {
        r(holder, item, (List<Object>) payloads);
    }

    /** getContext */
    public android.content.Context u() {
        return getContext();
    }

    public app.list.grid.OnItemClickListener getH() {
        return h;
    }

    public void setH(app.list.grid.OnItemClickListener listener) {
        h = listener;
        setOnItemClickListener(listener == null ? null
                : (adapter, view, position) -> listener.onItemClick(this, view, position));
    }

    /** setList */
    public void D(java.util.Collection<? extends T> list) {
        setList(list);
    }
}
