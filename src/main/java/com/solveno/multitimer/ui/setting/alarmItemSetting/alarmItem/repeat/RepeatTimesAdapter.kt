/*
 * Multi-type adapter that picks a row provider from each item's itemType. Clicks from check rows
 * and from nested card lists all go to one optional listener. CardListProvider builds another
 * RepeatTimesAdapter for each card's inner list, so the same row types work inside cards. The
 * given list is copied into a mutable list.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timer.factory.ItemTypes
import app.drawer.setting.item.BlankItemProvider
import app.ui.setting.alarmitem.edit.InfoItemProvider
import app.ui.setting.alarmitem.type.repeat.SingleCheckCardProvider
import app.ui.setting.alarmitem.type.repeat.SingleCheckProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class RepeatTimesAdapter(
    data: List<ItemTypes>? = null,
    private val itemClickListener: ((View, ItemTypes) -> Unit)? = null
) :
    BaseProviderMultiAdapter<ItemTypes>(data?.toMutableList()) {
    constructor() : this(null, null)

    /**
     * Each adapter owns one pool and passes it to its CardListProvider, so all cards in this list
     * share their inner row views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        addItemProvider(SingleCheckProvider() { view, item ->
            itemClickListener?.invoke(view, item)
        })
        addItemProvider(SingleCheckCardProvider() { view, item ->
            itemClickListener?.invoke(view, item)
        })
        addItemProvider(BlankItemProvider())
        addItemProvider(InfoItemProvider())
        addItemProvider(CardListProvider(recycledViewPool) { view, itemType ->
            itemClickListener?.invoke(
                view,
                itemType
            )
        })
    }

    /**
     * Returns the item's own itemType, which decides the provider; for example, a ListSectionItem
     * reaches CardListProvider only if it reports 11.
     */
    override fun getItemType(data: List<ItemTypes>, position: Int): Int =
        data[position].itemType
}
