/*
 * Binds a mixed ItemTypes list to a RecyclerView through three item providers, picking each row's
 * provider from that row's itemType and passing PreSettingItem clicks to a settable callback.
 */
package com.solveno.multitimer.ui.preSetting

import app.timer.factory.ItemTypes
import app.autostart.PreSettingItemProvider
import app.autostart.SimpleHeadProvider as TipTitleProvider
import app.drawer.setting.item.BlankItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.solveno.multitimer.model.PreSettingItem

class PreSettingAdapter(data: List<ItemTypes>) : BaseProviderMultiAdapter<ItemTypes>(data.toMutableList()) {

    var itemClickListener: ((item: PreSettingItem) -> Unit)? = null

    init {
        addItemProvider(BlankItemProvider())
        addItemProvider(TipTitleProvider())
        // itemClickListener is read when the click happens, so a listener assigned after
        // construction still gets the click.
        addItemProvider(PreSettingItemProvider {
            itemClickListener?.invoke(it)
        })
    }

    override fun getItemType(data: List<ItemTypes>, position: Int): Int {
        return data[position].itemType
    }
}
