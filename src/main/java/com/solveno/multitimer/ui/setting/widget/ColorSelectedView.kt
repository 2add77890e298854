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
import app.databinding.WidgetColorPickerViewBinding
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.helpers.setOnClickBlock
import app.ui.setting.listener.ColorItemClickListener
import app.ui.setting.listener.ColorSelectedListener
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.color.`DialogColorChooserExtKt$colorChooser$2`
import com.afollestad.materialdialogs.color.`DialogColorChooserExtKt$colorChooser$4`
import com.afollestad.materialdialogs.color.`DialogColorChooserExtKt$setupCustomPage$3`
import com.afollestad.materialdialogs.color.view.ObservableSeekBar
import com.afollestad.viewpagerdots.DotsIndicator
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.ColorPickItem
import java.util.ArrayList

class ColorSelectedView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    CardView(context, attrs, 0) {

    init {
        // This init runs before the binding and the adapter are created, because Kotlin runs
        // property initializers and init blocks in the order they are declared.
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

    private val binding: WidgetColorPickerViewBinding =
        WidgetColorPickerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    var selectedColor: Int? = null
    var selectedPosition: Int = -1

    /**
     * If the drawable cannot be loaded, the icon is left unchanged.
     */
    fun setIconColor(color: Int) {
        ContextCompat.getDrawable(context, R.drawable.ic_color_lens_24)?.apply {
            DrawableCompat.setTint(this, color)
            binding.colorPickerView.setImageDrawable(this)
        }
    }

    private val colorAdapter = object :
        b.b.a.a.a.a<Int, BaseViewHolder>(R.layout.setting_item_color_item_layout, null) {
        override fun q(holder: BaseViewHolder, item: Int) {
            val background = holder.getView<ImageView>(R.id.background)
            val shape = ShapeDrawable(OvalShape())
            shape.paint.apply {
                color = item
            }
            // The oval is 32dp square and is filled with the item's color value.
            shape.bounds = Rect(
                0,
                0,
                dpToPxSystem(32).toInt(),
                dpToPxSystem(32).toInt()
            )
            background.background = shape
            updateSelection(holder)
        }

        override fun r(holder: BaseViewHolder, item: Int, payloads: MutableList<Any>) {
            // This expects a non-empty payload list whose first element is an Int. Only payload 1
            // is handled, and it refreshes just the selection mark without rebuilding the oval.
            val payload = payloads.first() as Int
            if (payload == 1) {
                updateSelection(holder)
            }
        }

        // The mark shows only on the item whose layout position equals selectedPosition. Because
        // -1 never matches a position, a value of -1 leaves every item unmarked.
        private fun updateSelection(holder: BaseViewHolder) {
            holder.getView<ImageView>(R.id.selected_view).apply {
                visibility =
                    if (holder.layoutPosition == selectedPosition) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * This block must stay below the binding and colorAdapter declarations, since it uses both and
     * they would still be null if it ran first.
     */
    init {
        binding.apply {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                colorAdapter.h = ColorItemClickListener(colorAdapter, this@ColorSelectedView)
                adapter = colorAdapter
            }
            colorPickerView.setOnClickBlock {
                val colors =
                    ColorPickItem.colorList.toIntArray()

                val dialog = b.a.a.c(context, b.a.a.a.a)
                // This is captured once per click, so changes to selectedColor while the dialog is
                // open do not affect it.
                val initialSelection = selectedColor
                // Picking a color from the dialog clears the list selection. The item that was
                // marked before is refreshed with payload 1, so only its mark is rebound.
                val selectionCallback: (b.a.a.c, Int) -> Unit = { _, color ->
                    setIconColor(color)
                    onColorSelectedListener?.onColorSelected(color)
                    this@ColorSelectedView.selectedColor = color
                    val previousPosition = selectedPosition
                    selectedPosition = -1
                    colorAdapter.notifyItemChanged(previousPosition, 1)
                }

                // Chooser options kept in the dialog's config
                dialog.e["color_wait_for_positive"] = true
                dialog.e["color_custom_argb"] = true
                dialog.e["color_show_alpha"] = false
                dialog.e["color_change_action_button_color"] = false

                b.a.a.g.e.c(
                    dialog,
                    R.layout.md_color_chooser_base_pager,
                    null,
                    false,
                    true,
                    false,
                    false,
                    54
                )

                val pager = dialog.findViewById<ViewPager>(R.id.colorChooserPager)
                pager.adapter = b.a.a.g.c()
                val pageSelection = `DialogColorChooserExtKt$colorChooser$2`(dialog, true)
                val pageSelectedListener = b.a.a.g.f.a(pageSelection)
                // The listener list may not exist yet, so it is created before the first add.
                if (pager.V == null) {
                    pager.V = ArrayList()
                }
                pager.V.add(pageSelectedListener)

                val pageIndicator = dialog.findViewById<DotsIndicator?>(R.id.colorChooserPagerDots)

                if (pageIndicator != null) {
                    // Attach the dots indicator to the pager and build one dot per page
                    pageIndicator.e = pager
                    // Dots are built only when the pager has an adapter. A missing page count
                    // counts as 0, which leaves the indicator empty.
                    if (pager.adapter != null) {
                        pageIndicator.o = -1
                        pageIndicator.removeAllViews()
                        val attachedPager = pageIndicator.e!!
                        val pageCount = attachedPager.adapter?.b() ?: 0
                        for (i in 0 until pageCount) {
                            val dotRes = if (pageIndicator.b() == i) pageIndicator.i else pageIndicator.j
                            val animator = if (pageIndicator.b() == i) pageIndicator.m else pageIndicator.n
                            val orientation = pageIndicator.orientation
                            // A running animator is stopped before it is pointed at the new dot,
                            // so it does not keep animating a dot that has been removed.
                            if (animator.isRunning) {
                                animator.end()
                                animator.cancel()
                            }
                            val dot = View(pageIndicator.context)
                            var dotDrawable: Drawable? =
                                ContextCompat.getDrawable(pageIndicator.context, dotRes)
                            val dotTint = pageIndicator.t_3
                            // A tint of 0 means no tint, and the drawable is used as loaded.
                            if (dotTint != 0) {
                                dotDrawable = if (dotDrawable != null) {
                                    val wrapped = DrawableCompat.wrap(dotDrawable)
                                    DrawableCompat.setTint(wrapped, dotTint)
                                    wrapped
                                } else {
                                    null
                                }
                            }
                            dot.background = dotDrawable
                            pageIndicator.addView(dot, pageIndicator.g_3, pageIndicator.h)
                            val dotParams = dot.layoutParams as LinearLayout.LayoutParams
                            val margin = pageIndicator.f_2
                            // The margin goes on both sides along the indicator's orientation. For
                            // example, a horizontal row with margin m puts 2m between neighbouring
                            // dots.
                            if (orientation == LinearLayout.HORIZONTAL) {
                                dotParams.leftMargin = margin
                                dotParams.rightMargin = margin
                            } else {
                                dotParams.topMargin = margin
                                dotParams.bottomMargin = margin
                            }
                            dot.layoutParams = dotParams
                            animator.setTarget(dot)
                            animator.start()
                        }
                        // Removing before adding keeps the indicator's listener registered only
                        // once on the pager.
                        pager.V?.remove(pageIndicator.u)
                        if (pager.V == null) {
                            pager.V = ArrayList()
                        }
                        pager.V.add(pageIndicator.u)
                        // This syncs the indicator with whatever page is showing right now.
                        pageIndicator.u.c(pager.currentItem)
                    }
                    // Tint the dots with the primary text color
                    val primaryTextContext = dialog.s
                    val primaryAttr: Int? = android.R.attr.textColorPrimary
                    val primaryTextColor: Int =
                        if (primaryAttr != null) {
                            val a = primaryTextContext.theme.obtainStyledAttributes(intArrayOf(primaryAttr))
                            try {
                                // If the theme lacks the attribute, this falls back to 0, which is
                                // fully transparent. The finally block recycles the TypedArray
                                // even when the read throws.
                                a.getColor(0, 0)
                            } finally {
                                a.recycle()
                            }
                        } else {
                            ContextCompat.getColor(primaryTextContext, 0)
                        }
                    pageIndicator.setDotTint(primaryTextColor)
                }

                b.a.a.d.l(dialog, colors, null, initialSelection, true, selectionCallback, true)

                val customPage = b.a.a.g.d(dialog)
                // The alpha seek bar is tinted with the secondary text color
                val secondTextContext = customPage.l.s
                val secondaryAttr: Int? = android.R.attr.textColorSecondary
                val secondTextColor: Int =
                    if (secondaryAttr != null) {
                        val a = secondTextContext.theme.obtainStyledAttributes(intArrayOf(secondaryAttr))
                        try {
                            // Same fallback as above: 0 if the theme has no secondary text color.
                            a.getColor(0, 0)
                        } finally {
                            a.recycle()
                        }
                    } else {
                        ContextCompat.getColor(secondTextContext, 0)
                    }
                b.a.a.d.b(customPage.c, secondTextColor)
                // Seek bars f, h and j get fixed red, green and blue tints.
                b.a.a.d.b(customPage.f, Color.RED)
                b.a.a.d.b(customPage.h, Color.GREEN)
                b.a.a.d.b(customPage.j, Color.BLUE)

                dialog.e["color_custom_page_view_set"] = customPage

                // With a preset color the page starts from it. Otherwise seek bar c and field d
                // start at 255.
                if (initialSelection != null) {
                    customPage.a(initialSelection)
                } else {
                    ObservableSeekBar.b(customPage.c, 255, false, 2)
                    customPage.d.setText(255.toString())
                }

                val resources = dialog.context.resources
                val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                b.a.a.g.e.a(customPage.b, 0)
                b.a.a.g.e.a(customPage.c, 0)
                b.a.a.g.e.a(customPage.d, 0)

                // In portrait, details view e is placed below preview_frame through a
                // RelativeLayout rule. Landscape takes the other branch instead.
                if (!landscape) {
                    // In portrait the details area goes below the preview frame
                    val detailsView = customPage.e
                    val detailsLp = detailsView.layoutParams as RelativeLayout.LayoutParams
                    detailsLp.addRule(
                        RelativeLayout.BELOW,
                        R.id.preview_frame
                    )
                    detailsView.layoutParams = detailsLp
                }

                if (landscape) {
                    b.a.a.g.e.b(customPage.e)
                }

                customPage.a.setOnHexChanged(
                    `DialogColorChooserExtKt$setupCustomPage$3`(
                        dialog,
                        customPage,
                        initialSelection,
                        selectionCallback
                    )
                )
                // Indices 0 to 3 follow the seek bars in the order c, f, h, j. Each listener gets
                // the same initial color and callback as the hex field.
                ObservableSeekBar.a(customPage.c, false, unnamed.m(0, dialog, initialSelection, selectionCallback), 1)
                ObservableSeekBar.a(customPage.f, false, unnamed.m(1, dialog, initialSelection, selectionCallback), 1)
                ObservableSeekBar.a(customPage.h, false, unnamed.m(2, dialog, initialSelection, selectionCallback), 1)
                ObservableSeekBar.a(customPage.j, false, unnamed.m(3, dialog, initialSelection, selectionCallback), 1)

                b.a.a.d.h(dialog, initialSelection != null, selectionCallback)
                b.a.a.d.k(dialog, WhichButton.POSITIVE, false)
                b.a.a.c.c(
                    dialog,
                    null,
                    null,
                    `DialogColorChooserExtKt$colorChooser$4`(dialog, true, selectionCallback),
                    3
                )
                dialog.show()
            }
        }
    }
}
