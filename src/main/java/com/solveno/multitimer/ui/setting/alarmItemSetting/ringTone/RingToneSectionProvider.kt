/*
 * Binds a section item, which holds a list of ring tone rows, into a card that hosts a nested
 * RecyclerView. Row taps go to the optional listener. A full bind sets the card margins, a fresh
 * RingToneAdapter and the divider. A payload bind refreshes only the child rows named by an
 * UpdateIndex.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.decor.DividerItemDecoration
import app.timer.factory.ItemTypes
import app.ui.helpers.dpToPxSystem
import app.ui.ringtone.list.UpdateIndex
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.ListSectionItem
import com.solveno.multitimer.model.TitleSubTitleCheckItem

internal class RingToneSectionProvider(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val itemClickListener: ((View, Int, TitleSubTitleCheckItem) -> Unit)?
) : BaseItemProvider<ItemTypes>() {
    /**
     * Created on first use, so the drawable is read from the provider's context only when a
     * section is first bound. Because one instance is kept, removeItemDecoration can find it
     * again. The !! throws if the drawable cannot be loaded.
     */
    private val divider by lazy {
        DividerItemDecoration(
            AppCompatResources.getDrawable(
                context,
                R.drawable.divider_drawable
            )!!
        )
    }

    override fun convert(holder: BaseViewHolder, item: ItemTypes) {
        // Throws ClassCastException if an item that is not a ListSectionItem reaches this
        // provider.
        item as ListSectionItem
        val containerView = holder.getView<CardView>(R.id.container)
        val params = containerView.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are set to 8dp on every bind, so a recycled card never keeps margins from an
        // earlier use.
        params.marginStart = 8.dpToPxSystem().toInt()
        params.marginEnd = 8.dpToPxSystem().toInt()
        containerView.layoutParams = params
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        with(recyclerView) {
            // One pool is shared by every section's inner list, so child row views can be reused
            // across sections.
            setRecycledViewPool(recycledViewPool)
            // Each full bind builds a new adapter. The listener is checked at tap time, so a null
            // listener turns taps into no-ops.
            adapter = RingToneAdapter(item.data) { view, position, checkItem ->
                itemClickListener?.invoke(view, position, checkItem)
            }

            // Removed first so that rebinding the view does not add the divider twice
            removeItemDecoration(divider)
            addItemDecoration(divider)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ItemTypes, payloads: List<Any>) {
        // Throws NoSuchElementException on an empty payload list, and only the first payload is
        // examined.
        val payload = payloads.first()
        if (payload is UpdateIndex) {
            val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
            // Notifies each listed child position with a non-empty payload. For example,
            // childIndex [0, 3] refreshes rows 0 and 3 of this section.
            payload.childIndex.forEach { index ->
                recyclerView.adapter?.notifyItemChanged(index, 1)
            }
        }
    }

    /**
     * The multi-type adapter uses this value to route items to this provider.
     */
    override val itemViewType: Int get() {
        return 11
    }

    override val layoutId: Int get() {
        return R.layout.setting_item_card_list_section
    }

}
