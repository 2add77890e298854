/*
 * Binds one drawer row type, view type 11, that holds a nested RecyclerView of command and panel
 * items. Each bind builds a fresh ListAdapter seeded with selectedIndex, and all nested lists
 * share one recycled view pool. ListAdapter tracks the highlighted panel row: a panel tap at a new
 * index moves the highlight through setSelected and then forwards the item and index to
 * onPanelItemClick, while command taps go straight to onCommandItemClick.
 */
package com.solveno.multitimer.ui.drawer.itemProvider

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.timer.factory.ItemTypes
import app.decor.DividerItemDecoration
import app.drawer.setting.item.CommandItemProvider
import app.drawer.setting.item.PanelItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.CommandItem
import com.solveno.multitimer.model.ListSectionItem
import com.solveno.multitimer.model.PanelItem

class CardListSectionProvider(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val onPanelItemClick: ((PanelItem, Int) -> Unit)? = null,
    private val onCommandItemClick: ((CommandItem) -> Unit)? = null
) : BaseItemProvider<ItemTypes>() {
    /**
     * Read on every convert, so a change shows up only when the section is rebound.
     */
    var selectedIndex: Int = 0

    override val layoutId: Int
        get() = R.layout.setting_item_card_list_section

    override val itemViewType: Int
        get() = 11

    override fun convert(helper: BaseViewHolder, item: ItemTypes) {
        item as ListSectionItem
        helper.getView<RecyclerView>(R.id.recycler_view).apply {
            setRecycledViewPool(recycledViewPool)
            // The item list is copied, so the nested adapter never changes item.data.
            adapter = ListAdapter(item.data.toMutableList()).apply { setSelected(selectedIndex) }

            // Drop the divider first so rebinding does not stack it
            removeItemDecoration(dividerDecoration)
            addItemDecoration(dividerDecoration)
        }
    }

    private val dividerDecoration by lazy {
        // Lazy so context is read at the first bind, after the provider is attached; throws if the
        // drawable cannot be loaded.
        DividerItemDecoration(AppCompatResources.getDrawable(context, R.drawable.divider_drawable)!!)
    }

    inner class ListAdapter(data: MutableList<ItemTypes>) :
        BaseProviderMultiAdapter<ItemTypes>(data) {
        var selectedPosition: Int = 0

        private val panelItemProvider = PanelItemProvider(selectedPosition,
            { item: PanelItem, index: Int ->
                if (this@ListAdapter.selectedPosition != index) {
                    setSelected(index)
                    onPanelItemClick?.invoke(item, index)
                }
            })

        init {
            addItemProvider(CommandItemProvider {
                onCommandItemClick?.invoke(it)
            })
            addItemProvider(panelItemProvider)
        }


        fun setSelected(selectedPosition: Int) {
            panelItemProvider.selectedPosition = selectedPosition
            // The old row is refreshed before the field changes, then the new one with payload 1;
            // for example moving from 0 to 2 rebinds row 0 fully and row 2 with the payload.
            this.notifyItemChanged(this@ListAdapter.selectedPosition)
            this@ListAdapter.selectedPosition = selectedPosition
            this.notifyItemChanged(this@ListAdapter.selectedPosition, 1)
        }

        override fun getItemType(data: List<ItemTypes>, position: Int): Int {
            // The item's own type picks which of the two providers binds the row.
            return data[position].itemType
        }
    }
}
