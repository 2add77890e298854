/*
 * Binds each IconItem to a row: the None entry shows only the text view, while any other entry
 * shows only the image view, filled with the drawable for its resource id.
 */
package com.solveno.multitimer.ui.setting.icon

import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.ui.helpers.getDrawable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R

class IconPickerAdapter(
    @LayoutRes layoutResId: Int,
) : BaseQuickAdapter<IconItem, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder, item: IconItem) {
        holder.getView<TextView>(R.id.text_view).isVisible = item == IconItem.None
        val imageView = holder.getView<ImageView>(R.id.icon_image_view)
        imageView.isGone = item == IconItem.None
        if (item != IconItem.None) {
            // If the drawable lookup returns null, the image view keeps whatever drawable the
            // recycled holder last showed.
            holder.itemView.getDrawable(item.resId)?.let {
                holder.setImageDrawable(R.id.icon_image_view, it)
            }
        }
    }
}
