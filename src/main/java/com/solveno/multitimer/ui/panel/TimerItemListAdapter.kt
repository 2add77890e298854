/*
 * Binds timer items into list rows through a quick-adapter. Each row shows a non-touchable preview
 * TimerView and the name of the item's type. The preview's drawable is built once per adapter
 * position and then cached. Tapping a row opens a focusable popup with the type's name and
 * description, centered horizontally just below the row, and dims what lies behind it.
 */
package com.solveno.multitimer.ui.panel

import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.NameDescriptionBaseBinding
import app.ui.helpers.dimPopupBehind
import app.ui.helpers.getColor
import app.ui.helpers.getString2
import app.ui.helpers.getViewDimension
import app.ui.helpers.setOnClickBlock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawableFactoryImpl

class TimerItemListAdapter(
    layoutResId: Int,
    data: MutableList<TimerItemWithAlarmItemList>,
    private val showTimeText: Boolean
) : BaseQuickAdapter<TimerItemWithAlarmItemList, BaseViewHolder>(layoutResId, data) {

    /**
     * Keyed by adapter position, so binding a position again reuses the drawable made the first
     * time that position was bound.
     */
    private val drawableCache = SparseArray<TimerDrawable>()

    override fun convert(holder: BaseViewHolder, item: TimerItemWithAlarmItemList) {
        holder.getView<TimerView>(R.id.circle_view).apply {
            touchable = false
            val drawable = drawableCache[holder.adapterPosition]
                ?: TimerDrawableFactoryImpl(
                    parent = this,
                    itemWithAlarms = item,
                    color = getColor(R.color.circleBackgroundColor),
                    showTimeText = showTimeText,
                    isPreview = true
                ).create().apply {
                    // The factory runs only when the position has no cached drawable, and its
                    // result is stored here on that first bind.
                    drawableCache.put(holder.adapterPosition, this)
                }
            setDrawable(drawable)
        }
        val timerItem = item.timerItem
        val name = holder.itemView.getString2(timerItem.type.typeName)
        holder.getView<ConstraintLayout>(R.id.container).setOnClickBlock { container ->
            val location = intArrayOf(0, 0)
            container.getLocationOnScreen(location)
            // The anchor is the row's horizontal center at its bottom edge, in screen coordinates.
            location[0] += (container.width / 2f).toInt()
            location[1] += container.height
            val width = container.getViewDimension(R.dimen.pop_window_timer_type_width)
            val height = container.getViewDimension(R.dimen.pop_window_timer_type_height)
            val type = timerItem.type
            // Inflated without a parent, so the popup's size comes only from the dimen values read
            // above.
            val view = DataBindingUtil.inflate<NameDescriptionBaseBinding>(
                    container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    R.layout.pop_window_timer_type_info,
                    null,
                    false,
                )
                .apply {
                    nameText.text = root.getString2(type.typeName)
                    contentText.text = root.getString2(type.description)
                }.root
            // The popup's x is the anchor minus half the popup width: an anchor of 200 and a width
            // of 300 give x = 50, which centers the popup under the row.
            PopupWindow(view, width.toInt(), height.toInt(), true).apply {
                animationStyle = R.style.EditPopWindowAnimationStyle
                showAtLocation(container, Gravity.NO_GRAVITY, (location[0] - this.width / 2f).toInt(), location[1])
                dimPopupBehind()
            }
        }
        holder.setText(R.id.timer_name, name)
    }
}
