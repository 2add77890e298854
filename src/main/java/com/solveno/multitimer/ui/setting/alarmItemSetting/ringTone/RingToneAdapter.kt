/*
 * Shows a ring tone list through a multi-type RecyclerView adapter. Each item's itemType picks
 * which of four registered providers binds its row: blank, header, checkable item or section. Row
 * clicks from both the check-item provider and the section provider go unchanged to the optional
 * itemClickListener. The passed list is copied into a mutable list for the base adapter.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timer.factory.ItemTypes
import app.ui.ringtone.list.RingToneListAdapter
import app.drawer.setting.item.BlankItemProvider
import app.drawer.setting.item.SimpleHeadProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.solveno.multitimer.model.TitleSubTitleCheckItem

class RingToneAdapter(
    itemList: List<ItemTypes>? = null,
    val itemClickListener: ((View, Int, TitleSubTitleCheckItem) -> Unit)? = null
) : BaseProviderMultiAdapter<ItemTypes>(itemList?.toMutableList()) {

    val checkItemProvider = RingToneListAdapter {
            v: View, i: Int, m: TitleSubTitleCheckItem ->
        itemClickListener?.invoke(v, i, m)
    }

    init {
        this.addItemProvider(BlankItemProvider())
        this.addItemProvider(SimpleHeadProvider(null))
        this.addItemProvider(checkItemProvider)
        this.addItemProvider(
            RingToneSectionProvider(RecyclerView.RecycledViewPool()) { v, i, m ->
                itemClickListener?.invoke(v, i, m)
            }
        )
    }

    override fun getItemType(data: List<ItemTypes>, position: Int): Int {
        return data[position].itemType
    }

}
