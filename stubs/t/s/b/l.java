package t.s.b;

import androidx.recyclerview.widget.DiffUtil;

/** Stands for androidx.recyclerview.widget.DiffUtil.ItemCallback under the short name the code uses. */
public abstract class l<T> extends DiffUtil.ItemCallback<T> {
}
