/*
 * Drives a multi-type settings list in which each row's itemType selects one of the registered
 * item providers. Every provider's click or change event is forwarded to the nullable callbacks
 * passed to the adapter. The two nested-list providers share one recycled view pool, so their
 * inner lists can reuse row views. Callbacks are read when an event fires, so the ones declared
 * var can be swapped after construction.
 */
package com.solveno.multitimer.ui.appSetting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timer.factory.ItemTypes
import app.drawer.setting.item.BlankItemProvider
import app.drawer.setting.item.CardTitleArrowItemProvider
import app.drawer.setting.item.SimpleHeadProvider
import app.ui.settings.items.SeekItemProvider
import app.ui.settings.items.SwitchItemProvider
import app.ui.settings.items.TitleArrowItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.solveno.multitimer.model.CardTitleArrowItem
import com.solveno.multitimer.model.CommandItem
import com.solveno.multitimer.model.PanelItem
import com.solveno.multitimer.model.SeekItem
import com.solveno.multitimer.model.SimpleHead
import com.solveno.multitimer.model.SimpleSwitchItem
import com.solveno.multitimer.model.TitleArrowItem
import com.solveno.multitimer.ui.appSetting.itemProvider.CardListProvider
import com.solveno.multitimer.ui.drawer.itemProvider.CardListSectionProvider

/**
 * A callback left null turns its events into no-ops, since every forward uses a safe call;
 * onSeekChange and onSwitchChange are fixed at construction.
 */
class AppSettingAdapter(
    data: MutableList<ItemTypes>? = null,
    var onPanelClick: ((PanelItem, Int) -> Unit)? = null,
    var onCommandClick: ((CommandItem) -> Unit)? = null,
    var onSimpleHeadClick: ((SimpleHead) -> Unit)? = null,
    var onCardTitleArrowClick: ((CardTitleArrowItem) -> Unit)? = null,
    var onTitleArrowClick: ((View, TitleArrowItem) -> Unit)? = null,
    val onSeekChange: ((SeekItem) -> Unit)? = null,
    val onSwitchChange: ((SimpleSwitchItem, Boolean) -> Unit)? = null,
) : BaseProviderMultiAdapter<ItemTypes>(data) {

    // Shared by the section provider and the card list provider
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Declared above init because property initializers and init blocks run in source order; moved
     * below init, it would still be null when registered.
     */
    private val cardListSectionProvider = CardListSectionProvider(
        recycledViewPool = recycledViewPool,
        onPanelItemClick = { panelItem, position ->
            this.onPanelClick?.invoke(panelItem, position)
        },
        onCommandItemClick = { commandItem ->
            this.onCommandClick?.invoke(commandItem)
        }
    )

    init {
        // Each lambda reads the callback property when the event fires rather than capturing its
        // value, so assigning onSimpleHeadClick later still takes effect.
        addItemProvider(SimpleHeadProvider { simpleHead -> this.onSimpleHeadClick?.invoke(simpleHead) })
        addItemProvider(BlankItemProvider())
        addItemProvider(cardListSectionProvider)
        addItemProvider(
            CardTitleArrowItemProvider { cardItem ->
                this.onCardTitleArrowClick?.invoke(
                    cardItem
                )
            }
        )
        addItemProvider(TitleArrowItemProvider { view, item ->
            this.onTitleArrowClick?.invoke(
                view,
                item
            )
        })
        addItemProvider(
            SeekItemProvider { seekItem ->
                this.onSeekChange?.invoke(seekItem)
            }
        )
        addItemProvider(
            SwitchItemProvider { switchItem, state ->
                this.onSwitchChange?.invoke(switchItem, state)
            }
        )
        // Receives the same pool as the section provider and repeats every forward, so events from
        // rows inside its inner list reach the same callbacks as top-level rows.
        addItemProvider(
            CardListProvider(
                recycledViewPool,
                panelClickListener = { panelItem, position ->
                    this.onPanelClick?.invoke(panelItem, position)
                },
                commandClickListener = { commandItem ->
                    this.onCommandClick?.invoke(commandItem)
                },
                headClickListener = { this.onSimpleHeadClick?.invoke(it) },
                cardTitleArrowClickListener = { this.onCardTitleArrowClick?.invoke(it) },
                titleArrowClickListener = { view, item -> this.onTitleArrowClick?.invoke(view, item) },
                seekChangeListener = { this.onSeekChange?.invoke(it) },
                switchChangeListener = { simpleSwitchItem, value -> this.onSwitchChange?.invoke(simpleSwitchItem, value) },
            )
        )
    }

    /**
     * Picks the provider by the item's own itemType, so every model class placed in the list needs
     * a type that matches one of the providers registered in init.
     */
    override fun getItemType(data: List<ItemTypes>, position: Int): Int =
        data[position].itemType
}
