/*
 * Renders a composite timer list as a container of child views, one per component, beneath a
 * repeat badge and an edit-mode checkbox. Assigning compositeTimerList, through bindTimerList or
 * applyCompositeTimerList, runs setupView, which rebuilds the children. Timer items become
 * CompositeItemView and nested lists become CompositeListView, recursively. Each child forwards
 * selections to this view's callbacks, so a click at any depth reaches the outermost listeners.
 * Clicks on the whole view and checkbox changes go to listener objects built with this view.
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
import app.databinding.CheckableListBinding as WidgetCompositeListViewBinding
import app.dialog.input.CompositeListCheckListener
import app.dialog.input.CompositeListClickListener
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.helpers.showRepeatDialog
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.CompositeTimerItem
import com.solveno.multitimer.model.CompositeTimerList

class CompositeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var compositeTimerList: CompositeTimerList? = null
        /**
         * Private so binding goes through the static helper or bindTimerList. A null value leaves
         * the existing children and badge untouched.
         */
        private set(value) {
            field = value
            if (value != null) {
                setupView(value)
            }
        }

    @JvmField val binding: WidgetCompositeListViewBinding

    var onCheckedChanged: ((View, View, Boolean) -> Unit)? = null
    var onItemSelected: ((View, CompositeTimerItem) -> Unit)? = null
    var onCompositeListSelected: ((View, CompositeTimerList) -> Unit)? = null

    init {
        val padding = 3.dpToPxSystem().toInt()
        setPadding(0, padding, 0, padding)
        binding = WidgetCompositeListViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.checkbox.setOnCheckedChangeListener(CompositeListCheckListener(this))
        setOnClickListener(CompositeListClickListener(this))
    }

    private fun setupView(compositeTimerList: CompositeTimerList) {
        // Unlike in CompositeItemView, the badge's visibility is not changed here for a count of
        // 1. The dialog writes its result back into the list model.
        binding.repeatTimes.text = compositeTimerList.repeatTimes.toString()
        val drawable = ContextCompat.getDrawable(context, R.drawable.round_rect_ring_bg)
        drawable?.let {
            DrawableCompat.setTintList(
                it,
                ColorStateList.valueOf(getColor(R.color.repeat_timers_round_ring_color))
            )
        }
        binding.repeatTimes.background = drawable
        binding.repeatTimes.setOnClickListener {
            context.showRepeatDialog { repeatCount ->
                compositeTimerList.repeatTimes = repeatCount
                binding.repeatTimes.text = repeatCount.toString()
            }
        }

            // Clearing first keeps a rebind from stacking the old children alongside the new ones.
            binding.container.removeAllViews()
            compositeTimerList.list.forEach {
            binding.container.addView(when (it) {
                is CompositeTimerItem -> {
                    CompositeItemView(context, null).apply {
                        CompositeItemView.applyTimerItem(this, it)
                        // Children are built in view mode with no check callback.
                        CompositeItemView.applyEditMode(this, false)
                        this.onCheckedChanged = null
                        this.onCompositeItemSelected = { view, compositeListItem ->
                            this@CompositeListView.onItemSelected?.invoke(view, compositeListItem)
                        }
                    }
                }

                is CompositeTimerList -> {
                    CompositeListView(context, null).apply {
                        // Set directly because the private setter is visible inside the class. The
                        // recursion mirrors the model's nesting: a list holding a list holding an
                        // item yields three levels of views.
                        this.compositeTimerList = it
                        this.setEditMode(false)
                        this.onCheckedChanged = null
                        this.onItemSelected = { view, compositeListItem ->
                            this@CompositeListView.onItemSelected?.invoke(view, compositeListItem)
                        }
                        // List selections are forwarded the same way, so the outermost view learns
                        // which nested list was picked.
                        this.onCompositeListSelected = { view, compositeListItem ->
                            this@CompositeListView.onCompositeListSelected?.invoke(
                                view,
                                compositeListItem
                            )
                        }
                    }
                }

                // Components of any other type are skipped
                else -> return@forEach
            })
        }
    }

    private fun setEditMode(isEditMode: Boolean) {
        binding.checkbox.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }

    constructor(context: Context) : this(context, null)

    // The names the composite setting card calls these members under.
    fun bindTimerList(timerList: CompositeTimerList) = applyCompositeTimerList(this, timerList)

    fun applyEditMode(isEditMode: Boolean) = setEditMode(isEditMode)

    fun setOnCheckedChangeListener(listener: (View, View, Boolean) -> Unit) {
        onCheckedChanged = listener
    }

    /**
     * Replacing onItemSelected here also affects children already built, because their lambdas
     * read it on each call.
     */
    fun setOnItemClick(listener: (View, CompositeTimerItem) -> Unit) {
        onItemSelected = listener
    }

    fun setOnCompositeListClick(listener: (View, CompositeTimerList) -> Unit) {
        onCompositeListSelected = listener
    }

    /**
     * Static forms of the binding and edit-mode calls, for callers outside the class, since the
     * setter and setEditMode are private.
     */
    companion object {
        @JvmStatic
        fun applyCompositeTimerList(compositeListView: CompositeListView, compositeTimerList: CompositeTimerList?) {
            compositeListView.compositeTimerList = compositeTimerList
        }

        @JvmStatic
        fun applyEditMode(compositeListView: CompositeListView, isEditMode: Boolean) {
            compositeListView.setEditMode(isEditMode)
        }
    }
}
