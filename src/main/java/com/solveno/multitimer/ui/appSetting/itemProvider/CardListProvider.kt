/*
 * Binds a ListSectionItem as a card that holds its own nested RecyclerView, so each settings group
 * renders as one card of rows. Full binds build an AppSettingAdapter over a copy of the section's
 * rows and forward each row callback to the listeners passed in, and all nested lists share one
 * view pool. Partial binds with an UpdateIndex payload only refresh the listed child rows of the
 * existing nested adapter. That is how a changed ringtone subtitle is redrawn without rebuilding
 * the card.
 */
package com.solveno.multitimer.ui.appSetting.itemProvider

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.helpers.dpToPxSystem
import app.timer.factory.ItemTypes
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.CardTitleArrowItem
import com.solveno.multitimer.model.CommandItem
import com.solveno.multitimer.model.ListSectionItem
import com.solveno.multitimer.model.PanelItem
import com.solveno.multitimer.model.SeekItem
import com.solveno.multitimer.model.SimpleHead
import com.solveno.multitimer.model.SimpleSwitchItem
import com.solveno.multitimer.model.TitleArrowItem
import com.solveno.multitimer.ui.appSetting.AppSettingAdapter
import app.decor.DividerItemDecoration
import app.ui.ringtone.list.UpdateIndex

class CardListProvider(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val panelClickListener: ((PanelItem, Int) -> Unit)?,
    private val commandClickListener: ((CommandItem) -> Unit)?,
    var headClickListener: ((SimpleHead) -> Unit)?,
    var cardTitleArrowClickListener: ((CardTitleArrowItem) -> Unit)?,
    var titleArrowClickListener: ((view: View, item: TitleArrowItem) -> Unit)?,
    private val seekChangeListener: ((SeekItem) -> Unit)?,
    private val switchChangeListener: ((SimpleSwitchItem, Boolean) -> Unit)?
) : BaseItemProvider<ItemTypes>() {

    /**
     * Lazy because the provider's context is only usable once the provider is attached to its
     * adapter, which has happened by the first bind; one instance is shared by every nested list.
     */
    private val decor by lazy {
        val divider = AppCompatResources.getDrawable(context, R.drawable.divider_drawable)!!
        return@lazy DividerItemDecoration(divider)
    }

    override val layoutId: Int
        get() = R.layout.setting_item_card_list_section
    /**
     * The multi-type adapter sends items whose type is 11 to this provider.
     */
    override val itemViewType: Int
        get() = 11

    override fun convert(helper: BaseViewHolder, item: ItemTypes) {
        // Any other item type reaching here throws ClassCastException.
        item as ListSectionItem

        val container = helper.getView<CardView>(R.id.container)
        (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = dpToPxSystem(8).toInt()
            marginEnd = dpToPxSystem(8).toInt()
            container.layoutParams = this
        }

        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
        // A shared pool lets row views scrolled out of one card be reused by another card's list.
        recyclerView.setRecycledViewPool(recycledViewPool)
        // A new adapter is made on each full bind. Its list is a copy, so later changes to which
        // rows item.data holds do not reach it, though the row objects themselves are shared.
        recyclerView.adapter = AppSettingAdapter(
            data = item.data.toMutableList(),
            onPanelClick = { panelItem, position ->
                panelClickListener?.invoke(panelItem, position)
            },
            onCommandClick = {
                commandClickListener?.invoke(it)
            },
            onSimpleHeadClick = {
                headClickListener?.invoke(it)
            },
            onCardTitleArrowClick = {
                cardTitleArrowClickListener?.invoke(it)
            },
            onTitleArrowClick = { view, item ->
                titleArrowClickListener?.invoke(
                    view,
                    item
                )
            },
            onSeekChange = {
                seekChangeListener?.invoke(it)
            },
            onSwitchChange = { item, isChecked ->
                switchChangeListener?.invoke(item, isChecked)
            }
        )
        // Removing first keeps a recycled RecyclerView from collecting the same divider more than
        // once.
        recyclerView.removeItemDecoration(decor)
        recyclerView.addItemDecoration(decor)
    }

    override fun convert(helper: BaseViewHolder, item: ItemTypes, payloads: List<Any>) {
        // Only the first payload is examined; any other payload leaves the view unchanged, with no
        // fallback to a full bind.
        val updateIndex = payloads.firstOrNull() as? UpdateIndex
        updateIndex?.apply {
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
            for (childIndex in updateIndex.childIndex) {
                // A range of one means just that row, so for UpdateIndex(5, [0]) this redraws the
                // first row of the nested list.
                recyclerView.adapter?.notifyItemRangeChanged(childIndex, 1)
            }
        }
    }
}
