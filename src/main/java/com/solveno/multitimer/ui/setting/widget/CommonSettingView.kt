/*
 * Shows a rounded card for one item's common settings: a tag, an icon and an alarm list, all read
 * from and written to commonSettingItem. Tapping the tag opens a text-input dialog whose result
 * updates the label, the stored tag and its color, then goes to onCommonSettingChangeListener.
 * Tapping the alarm area forwards the view and the item to the same listener, and icon taps go to
 * IconPickerClickListener. setupContentColor records the text color that later tag edits reuse.
 */
package com.solveno.multitimer.ui.setting.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import app.databinding.TagItemBinding as WidgetCommonSettingViewBinding
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getAlarmItemDescription
import app.ui.helpers.getColor
import app.ui.helpers.getString2
import app.ui.setting.listener.CommonSettingItemListener
import app.ui.setting.listener.IconPickerClickListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.CommonSettingItem

class CommonSettingView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    CardView(context, attrs, 0) {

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

    val binding: WidgetCommonSettingViewBinding = WidgetCommonSettingViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onCommonSettingChangeListener: CommonSettingItemListener? = null
    /**
     * Used for the tag, the alert text and the icon; it stays black until setupContentColor runs,
     * and each tag edit reuses it.
     */
    var contentColor: Int = Color.BLACK

    /**
     * Must be assigned before any tap, and before any call to updateAlertName, updateTagColor or
     * setupContentColor, since all of them read it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonSettingItem: CommonSettingItem

    init {
        binding.tagContainer.setOnClickListener {
            // Dialog asking for the tag text, empty input allowed
            val dialog = MaterialDialog(context)
            dialog.title(R.string.tag_name_is)
            dialog.input(
                allowEmpty = true,
                callback = { _: MaterialDialog, text: CharSequence ->
                    binding.tagContent.text = getTagOrDefault(text)
                    commonSettingItem.commonSetting.tag = text.toString()
                    updateTagColor(contentColor)
                    onCommonSettingChangeListener?.onValueChanged(text.toString())
                }
            )
            dialog.positiveButton(R.string.confirm)
            dialog.show()
        }

        binding.iconContainer.setOnClickListener(IconPickerClickListener(this, context))

        binding.alarmContainer.setOnClickListener { v ->
            onCommonSettingChangeListener?.onItemClick(v, commonSettingItem)
        }
    }

    /**
     * Joins each alarm's description with a bare comma, such as "A,B"; an empty alarm list leaves
     * the label empty.
     */
    fun updateAlertName() {
        binding.alertName.text =
            commonSettingItem.alarmItemList.joinToString(
                separator = ",",
                transform = {
                    it.getAlarmItemDescription(context)
                })
    }

    /**
     * isBlank is also true for empty text, so the text is returned whenever it has a
     * non-whitespace character. For example, "Work" stays "Work", while "" or "   " gives the
     * R.string.no string.
     */
    fun getTagOrDefault(text: CharSequence): String {
        return if (text.isNotEmpty() && !text.isBlank()) {
            text.toString()
        } else {
            getString2(R.string.no)
        }
    }

    /**
     * An empty stored tag is drawn in colorInvalidate, whatever color is passed.
     */
    fun updateTagColor(color: Int) {
        binding.tagContent.setTextColor(
            if (commonSettingItem.commonSetting.tag.isEmpty()) getColor(R.color.colorInvalidate) else color
        )
    }

    /**
     * Stores the color first, so tag edits made later keep it.
     */
    fun setupContentColor(color: Int) {
        contentColor = color
        updateTagColor(color)
        binding.alertName.setTextColor(color)
        // API 21 and above tint through imageTintList. Older versions tint a wrapped copy of the
        // current drawable and set it back, so a drawable set later does not carry the tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.iconImageView.imageTintList = ColorStateList.valueOf(color)
        } else {
            val drawable = DrawableCompat.wrap(binding.iconImageView.drawable)
            DrawableCompat.setTint(drawable, color)
            binding.iconImageView.setImageDrawable(drawable)
        }
    }
}
