/*
 * Base for item helpers that give a view type, a layout id and how an item is bound; its two lists
 * are created lazily without locking, and convertPayloads does nothing unless overridden.
 */
package app.adapter.helper

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ItemHelperBase<T>  {
    val lazyItems by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<T>() }
    val lazyPayloads by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Any>() }

    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    abstract fun getViewType(): Int

    abstract fun getLayoutId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    @Suppress("UNUSED_PARAMETER")
    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {
    }
}
