/*
 * Base binder with item and footer lists, each created on first access without locking; subclasses
 * create the view holders and bind items into them.
 */
package app.adapter.binder

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ItemBinder<T, VH : BaseViewHolder> {
    val items by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

    val footers by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

    abstract fun convert(holder: VH, item: T)

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH
}
