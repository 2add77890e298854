package app.adapter.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Stands for BaseRecyclerViewAdapterHelper's BaseItemProvider (com.chad.library) under the short
 * name the code uses: a = convert, b = convert with payloads, c = getContext,
 * d = getItemViewType, e = getLayoutId.
 */
public abstract class a<T> extends BaseItemProvider<T> {
    public abstract void a(@NonNull BaseViewHolder holder, T item);

    public void b(@NonNull BaseViewHolder holder, T item, @NonNull List<Object> payloads) {
    }

    public final Context c() {
        return getContext();
    }

    public abstract int d();

    public abstract int e();

    @Override
    public int getItemViewType() {
        return d();
    }

    @Override
    public int getLayoutId() {
        return e();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, T item) {
        a(holder, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(@NonNull BaseViewHolder holder, T item, @NonNull List<?> payloads) {
        b(holder, item, (List<Object>) payloads);
    }
}
