/*
 * Shows one composite timer step as a ring-framed card with its title, a compact duration and an
 * optional repeat badge. Binding goes through bindTimerItem or the static applyTimerItem. Their
 * assignment to compositeTimerItem triggers setupView, which fills the inflated binding. Edit mode
 * only toggles the checkbox. The checkbox and container listeners are built with this view, and
 * the callback properties can be assigned directly or through the setter methods.
 */
package com.solveno.multitimer.ui.setting.widget.composite

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.databinding.CompositeTimerViewBinding as WidgetCompositeTimerViewBinding
import app.dialog.input.CompositeItemCheckListener
import app.dialog.input.CompositeItemClickListener
import app.timer.factory.Duration
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.helpers.showRepeatDialog
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.CompositeTimerItem
import kotlin.math.roundToLong

// This is Data Binding approach
class CompositeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var compositeTimerItem: CompositeTimerItem? = null
        /**
         * Private so that binding goes through applyTimerItem. A null value is stored without
         * touching the views, so they keep their last contents.
         */
        private set(value) {
            field = value
            if (value != null) {
                setupView(value)
            }
        }

    @JvmField val binding: WidgetCompositeTimerViewBinding

    var onCompositeItemSelected: ((View, CompositeTimerItem) -> Unit)? = null
    var onCheckedChanged: ((View, View, Boolean) -> Unit)? = null

    init {
        val padding = 3.dpToPxSystem().toInt()
        setPadding(0, padding, 0, padding)
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout. It has to run before the listener setup below reads binding.
        binding = WidgetCompositeTimerViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.checkbox.setOnCheckedChangeListener(CompositeItemCheckListener(this))
        binding.container.setOnClickListener(CompositeItemClickListener(this))
    }

    private fun setupView(timerItem: CompositeTimerItem) {
        binding.title.text = timerItem.title
        // Split the time, rounded to whole seconds, into days, hours, minutes and seconds
        val totalSeconds = (timerItem.time.toDouble() / 1000.0).roundToLong()
        // For 90061500 ms, 90061.5 rounds to 90062 s. That gives 1 day and 3662 s of the day, then
        // 1 hour, and the remaining 62 s split into 1 minute and 2 seconds.
        val days = totalSeconds / 86400
        val secondsOfDay = totalSeconds % 86400
        val hours = secondsOfDay / 3600
        val secondsOfHour = secondsOfDay % 3600
        binding.time.text =
            Duration(days, hours, secondsOfHour / 60, secondsOfHour % 60).toCompactString()
        binding.time.setTextColor(timerItem.primaryColor)

        // mutate gives this card its own drawable state, so tinting it with the item color does
        // not recolor other views that use the same resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.round_rect_ring_bg)?.mutate()
        drawable?.let { DrawableCompat.setTintList(it, ColorStateList.valueOf(timerItem.primaryColor)) }
        binding.container.background = drawable

        val repeatTimesTextView = binding.repeatTimes
        val repeatTimesBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.round_rect_ring_bg)?.mutate()
        repeatTimesBackgroundDrawable?.let {
            DrawableCompat.setTintList(it, ColorStateList.valueOf(getColor(R.color.repeat_timers_round_ring_color) ))
        }
        repeatTimesTextView.background = repeatTimesBackgroundDrawable

        // A count of 1 hides the badge and attaches no click listener here. Any other count shows
        // the number and lets a dialog change it.
        if (timerItem.repeatCount != 1) {
            repeatTimesTextView.text = timerItem.repeatCount.toString()

            repeatTimesTextView.setOnClickListener {
                context.showRepeatDialog { repeatCount ->
                    timerItem.repeatCount = repeatCount
                    // The dialog result is written straight into the item, and the badge hides
                    // again if the new count is 1.
                    repeatTimesTextView.text = repeatCount.toString()
                    repeatTimesTextView.visibility = if (repeatCount != 1) View.VISIBLE else View.GONE
                }
            }
            repeatTimesTextView.visibility = View.VISIBLE
        } else {
            repeatTimesTextView.visibility = View.GONE
        }
    }

    private fun setEditMode(isEditMode: Boolean) {
        binding.checkbox.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }

    constructor(context: Context) : this(context, null)

    // The names the composite setting card calls these members under.
    fun bindTimerItem(timerItem: CompositeTimerItem) = applyTimerItem(this, timerItem)

    fun applyEditMode(isEditMode: Boolean) = setEditMode(isEditMode)

    fun setOnCheckedChangeListener(listener: (View, View, Boolean) -> Unit) {
        onCheckedChanged = listener
    }

    /**
     * The JVM name avoids a clash with the setter generated for onCompositeItemSelected, which has
     * the same name and parameter type.
     */
    @JvmName("listenForCompositeItemSelected")
    fun setOnCompositeItemSelected(listener: (View, CompositeTimerItem) -> Unit) {
        onCompositeItemSelected = listener
    }

    /**
     * Static entry points let callers outside the class reach the private setter and setEditMode.
     */
    companion object {
        @JvmStatic
        fun applyTimerItem(compositeItemView: CompositeItemView, timerItem: CompositeTimerItem?) {
            compositeItemView.compositeTimerItem = timerItem
        }

        @JvmStatic
        fun applyEditMode(compositeItemView: CompositeItemView, isEditMode: Boolean) {
            compositeItemView.setEditMode(isEditMode)
        }
    }
}
