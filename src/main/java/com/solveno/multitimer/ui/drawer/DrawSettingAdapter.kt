/*
 * Builds the drawer's settings list by registering four item providers and routing each row to the
 * provider whose item type matches the row's itemType. Provider callbacks read the nullable
 * listener properties at click time, so listeners can be assigned or replaced after construction
 * and a null listener simply ignores the click.
 */
package com.solveno.multitimer.ui.drawer

import androidx.recyclerview.widget.RecyclerView
import app.drawer.setting.item.BlankItemProvider
import app.drawer.setting.item.CardTitleArrowItemProvider
import app.drawer.setting.item.SimpleHeadProvider
import app.timer.factory.ItemTypes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.solveno.multitimer.model.CardTitleArrowItem
import com.solveno.multitimer.model.CommandItem
import com.solveno.multitimer.model.PanelItem
import com.solveno.multitimer.model.SimpleHead
import com.solveno.multitimer.ui.drawer.itemProvider.CardListSectionProvider

class DrawSettingAdapter(
    list: MutableList<ItemTypes>? = null,
    var panelItemListener: ((PanelItem, Int) -> Unit)? = null,
    var commandItemListener: ((CommandItem) -> Unit)? = null,
    var simpleHeadListener: ((SimpleHead) -> Unit)? = null,
    var cardTitleArrowListener: ((CardTitleArrowItem) -> Unit)? = null
) : BaseProviderMultiAdapter<ItemTypes>(list) {
    /**
     * Created once per adapter instance and handed to the section provider.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    val cardListSectionProvider = CardListSectionProvider(
        recycledViewPool = recycledViewPool,
        onPanelItemClick = { panelItem: PanelItem, position: Int ->
            panelItemListener?.invoke(panelItem, position)
        },
        onCommandItemClick = { commandItem ->
            commandItemListener?.invoke(commandItem)
        }
    )

    init {
        // Registration happens in init, so every provider is in place before any row is bound.
        addItemProvider(SimpleHeadProvider {
            simpleHeadListener?.invoke(it)
        })
        addItemProvider(BlankItemProvider())
        addItemProvider(cardListSectionProvider)
        addItemProvider(CardTitleArrowItemProvider {
            cardTitleArrowListener?.invoke(it)
        })
    }

    /**
     * Each row reports its own type, which must equal the itemType of one of the four providers
     * registered above.
     */
    override fun getItemType(data: List<ItemTypes>, position: Int): Int {
        return data[position].itemType
    }
}
