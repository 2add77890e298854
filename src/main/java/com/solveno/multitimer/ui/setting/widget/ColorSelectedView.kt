/*
 * Shows a rounded card holding a horizontal strip of circular color swatches plus a palette icon
 * that opens a color chooser dialog. The adapter draws each swatch from its color int and shows a
 * selection marker only on the row whose layout position equals selectedPosition. Picking a color
 * in the dialog tints the icon, reports the color to onColorSelectedListener, stores it in
 * selectedColor and clears selectedPosition. The strip and the dialog therefore share these two
 * fields as the current choice.
 */
package com.solveno.multitimer.ui.setting.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.ColorPickerBinding as WidgetColorPickerViewBinding
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.helpers.setOnClickBlock
import app.ui.setting.listener.ColorItemClickListener
import app.ui.setting.listener.ColorSelectedListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.colorChooser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.ColorPickItem
import java.util.ArrayList

class ColorSelectedView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    CardView(context, attrs, 0) {

    /**
     * Runs before binding is inflated, because Kotlin runs property initializers and init blocks
     * in declaration order; it only styles the card itself, at full width and content height.
     */
    init {
        setCardBackgroundColor(getColor(R.color.surfaceColor))
        radius = dpToPxSystem(8)
        cardElevation = dpToPxSystem(3)
        useCompatPadding = true
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    var onColorSelectedListener: ColorSelectedListener? = null

    val binding: WidgetColorPickerViewBinding =
        WidgetColorPickerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    @JvmField var selectedColor: Int? = null
    /**
     * A value of -1 matches no layout position, so no swatch shows its marker; selectedColor may
     * hold a color that is not in the strip, such as a custom ARGB value from the dialog.
     */
    @JvmField var selectedPosition: Int = -1

    /**
     * If the icon drawable cannot be loaded, the icon is left unchanged.
     */
    fun setIconColor(color: Int) {
        ContextCompat.getDrawable(context, R.drawable.ic_color_lens_24)?.apply {
            DrawableCompat.setTint(this, color)
            binding.colorPickerView.setImageDrawable(this)
        }
    }

    /**
     * Items are ARGB color ints; the list starts as null, so the strip stays empty until data is
     * set.
     */
    @JvmField val colorAdapter = object :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.setting_item_color_item_layout, null) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            val background = holder.getView<ImageView>(R.id.background)
            // Each full bind builds a fresh oval, fills it with this item's color and uses it as
            // the swatch background.
            val shape = ShapeDrawable(OvalShape())
            shape.paint.apply {
                color = item
            }
            shape.bounds = Rect(
                0,
                0,
                dpToPxSystem(32).toInt(),
                dpToPxSystem(32).toInt()
            )
            background.background = shape
            updateSelection(holder)
        }

        // This is a partial rebind: payload 1 refreshes only the selection marker and keeps the
        // existing swatch shape, while any other payload leaves the row unchanged. The
        // notifyItemChanged(..., 1) call in the dialog callback relies on this.
        override fun convert(holder: BaseViewHolder, item: Int, payloads: List<Any>) {
            val payload = payloads.first() as Int
            if (payload == 1) {
                updateSelection(holder)
            }
        }

        // Reads selectedPosition at bind time, so changing selectedPosition shows nothing until
        // the affected rows are rebound.
        private fun updateSelection(holder: BaseViewHolder) {
            holder.getView<ImageView>(R.id.selected_view).apply {
                visibility =
                    if (holder.layoutPosition == selectedPosition) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Must stay below binding and colorAdapter, which it reads; if placed earlier, it would see
     * them still null.
     */
    init {
        binding.apply {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                colorAdapter.setOnItemClickListener(ColorItemClickListener(colorAdapter, this@ColorSelectedView))
                adapter = colorAdapter
            }
            colorPickerView.setOnClickBlock {
                val colors =
                    ColorPickItem.colorList.toIntArray()

                // Captured when the icon is tapped, so the dialog opens on the last chosen color,
                // or with no preselection while it is null.
                val initialSelection = selectedColor
                // Resets the strip to no marked swatch: with swatch 3 marked, previousPosition is
                // 3, selectedPosition becomes -1, and rebinding row 3 with payload 1 hides its
                // marker.
                val selectionCallback: (MaterialDialog, Int) -> Unit = { _, color ->
                    setIconColor(color)
                    onColorSelectedListener?.onColorSelected(color)
                    this@ColorSelectedView.selectedColor = color
                    val previousPosition = selectedPosition
                    selectedPosition = -1
                    colorAdapter.notifyItemChanged(previousPosition, 1)
                }

                MaterialDialog(context).show {
                    // Offers the preset list, allows a custom ARGB value without an alpha slider,
                    // and passes the chosen color to selectionCallback.
                    colorChooser(
                        colors,
                        initialSelection = initialSelection,
                        allowCustomArgb = true,
                        showAlphaSelector = false,
                        selection = selectionCallback
                    )
                    positiveButton()
                }
            }
        }
    }
}
