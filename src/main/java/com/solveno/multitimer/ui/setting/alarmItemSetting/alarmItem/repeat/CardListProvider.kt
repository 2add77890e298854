/*
 * Renders a list-section item as a card that holds its own nested list. Each bind casts the item
 * to ListSectionItem, sets the card's side margins and gives the inner RecyclerView a new
 * RepeatTimesAdapter over the section's data. Clicks from the nested rows are passed to the
 * listener given at construction. Every inner list uses the view pool handed in, so row views can
 * be reused across cards.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.dp
import app.timer.factory.ItemTypes
import app.decor.DividerItemDecoration as DrawableDividerDecoration
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.ListSectionItem

class CardListProvider(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val itemClickListener: ((View, ItemTypes) -> Unit)?
) : BaseItemProvider<ItemTypes>() {

    /**
     * Created on first bind and then kept, so every bind removes and re-adds this one decoration
     * instance.
     */
    private val divider by lazy {
       DrawableDividerDecoration(
           AppCompatResources.getDrawable(context,R.drawable.divider_drawable)!!
       )
    }

    override fun convert(holder: BaseViewHolder, item: ItemTypes) {
        // Only ListSectionItem is expected here; any other item type throws ClassCastException at
        // this cast.
        item as ListSectionItem
        val container = holder.getView<CardView>(R.id.container)
        val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = 8.dp.toInt()
        layoutParams.marginEnd = 8.dp.toInt()
        container.layoutParams = layoutParams
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.setRecycledViewPool(recycledViewPool)
        recyclerView.adapter =
            RepeatTimesAdapter(item.data) { view, itemType ->
                itemClickListener?.invoke(
                    view,
                    itemType
                )
            }
        // Removing first keeps a recycled row that is bound again from getting a second copy of
        // the divider.
        recyclerView.removeItemDecoration(divider)
        recyclerView.addItemDecoration(divider)
    }

    override val layoutId: Int
        get() = R.layout.setting_item_card_list_section

    /**
     * ListSectionItem rows reach this provider because RepeatTimesAdapter routes each item by its
     * itemType, and 11 is the type this provider answers to.
     */
    override val itemViewType: Int
        get() = 11

}
