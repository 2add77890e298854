/*
 * Shows one composite timer list as a card of child rows, and lets the user select rows and act on
 * them. setupView clears the container and adds one row per list element through addSubView.
 * addSubView builds an item row or a list row, tags it with its model and wires its checkbox and
 * click callbacks back to this view. Checking a row records its container position in
 * selectedIndexes. updateActionButtons then picks which of the five action buttons are visible
 * from the selection size and the selected row's tag, and row clicks go out through
 * onCompositeViewClickListener together with the current timerType.
 */
package com.solveno.multitimer.ui.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ActionItemBinding as WidgetCompositeSettingItemViewBinding
import app.store.LocalDataStore
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.setting.listener.BaseCompositeSettingItemView
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.CompositeSettingItem
import com.solveno.multitimer.model.CompositeTimerComponent
import com.solveno.multitimer.model.CompositeTimerItem
import com.solveno.multitimer.model.CompositeTimerList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.ui.setting.widget.composite.CompositeItemView
import com.solveno.multitimer.ui.setting.widget.composite.CompositeListView

class CompositeSettingItemView(
    context: Context,
    attrs: AttributeSet?
) : BaseCompositeSettingItemView(context, attrs, 0) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * card; container holds the timer rows.
     */
    val binding: WidgetCompositeSettingItemViewBinding =
        WidgetCompositeSettingItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Container positions of the checked rows, kept free of duplicates; its size drives
     * updateActionButtons, and setupView empties it.
     */
    val selectedIndexes: MutableList<Int> = mutableListOf()
    var onCompositeViewClickListener: OnCompositeViewClickListener? = null
    private lateinit var timerType: TimerType
    /**
     * The model being shown; its list size decides whether Delete is offered. It stays null until
     * setupView runs, and null is counted as an empty list.
     */
    var timerList: CompositeTimerList? = null
    lateinit var dataSource: LocalDataStore

    init {
        setCardBackgroundColor(getColor(R.color.surfaceColor))
        radius = 8.dpToPxSystem().toFloat()
        cardElevation = 3.dpToPxSystem().toFloat()
        useCompatPadding = true
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Starts with only Add visible, which matches an empty selection.
        updateButtonVisibility(binding = binding)

        // Each action button gets a CompositeActionListener built with its own number, from 0 to
        // 4, and this view.
        binding.uncomposite.setOnClickListener(CompositeActionListener(0, this))

        binding.composite.setOnClickListener(CompositeActionListener(1, this))

        binding.copy.setOnClickListener(CompositeActionListener(2, this))

        binding.add.setOnClickListener(CompositeActionListener(3, this))

        binding.delete.setOnClickListener(CompositeActionListener(4, this))
    }

    /**
     * Maps the toggled row to its position in the container, adds or removes that position without
     * creating a duplicate, then recomputes the buttons.
     */
    private fun onChildSelectionChanged(view: View, isChecked: Boolean) {
        val index = binding.container.indexOfChild(view)
        if (isChecked) {
            if (!selectedIndexes.contains(index)) {
                selectedIndexes.add(index)
            }
        } else {
            if (selectedIndexes.contains(index)) {
                selectedIndexes.remove(index)
            }
        }
        updateActionButtons()
    }

    private fun onCompositeItemClick(view: View, item: CompositeTimerItem) {
        onCompositeViewClickListener?.onItemClick(view, item, timerType)
    }

    private fun updateButtonVisibility(
        binding: WidgetCompositeSettingItemViewBinding,
        showUncomposite: Boolean = false,
        showComposite: Boolean = false,
        showCopy: Boolean = false,
        showDelete: Boolean = false,
        showAdd: Boolean = true
    ) {
        binding.uncomposite.isVisible = showUncomposite
        binding.composite.isVisible = showComposite
        binding.copy.isVisible = showCopy
        binding.delete.isVisible = showDelete
        binding.add.isVisible = showAdd
    }

    /**
     * Builds an edit-mode row for an item or a nested list and inserts it at index in the
     * container; an index of -1 appends it. The model is stored in the view tag, which
     * updateActionButtons later reads back. Any other component type yields no view, and the
     * method returns null.
     */
    fun addSubView(items: CompositeTimerComponent, index: Int): View? {
        var view: View? = null
        when (items) {
            is CompositeTimerItem -> {
                view = CompositeItemView(context).apply {
                    bindTimerItem(items)
                    applyEditMode(true)
                    setOnCheckedChangeListener { parent, _, isChecked ->
                        onChildSelectionChanged(parent, isChecked)
                    }
                    setOnCompositeItemSelected { itemView, item -> onCompositeItemClick(itemView, item) }
                }
            }

            is CompositeTimerList -> {
                view = CompositeListView(context).apply {
                    bindTimerList(items)
                    applyEditMode(true)
                    setOnCheckedChangeListener { parent, _, isChecked ->
                        onChildSelectionChanged(parent, isChecked)
                    }
                    setOnItemClick { itemView, item -> onCompositeItemClick(itemView, item) }
                    setOnCompositeListClick { view, item ->
                        onCompositeViewClickListener?.onListClick(view, item, timerType)
                    }
                }
            }

            else -> {}
        }
        if (view != null) {
            view.tag = items
            binding.container.addView(view, index)
        }
        return view
    }

    /**
     * Chooses buttons by selection size. None shows only Add, one shows Copy plus Uncomposite when
     * the row is a list, and two or more show Composite and Copy. Delete appears only when the
     * selection does not cover the whole list: in a list of 3, selecting all 3 rows hides it, and
     * with no timerList any nonempty selection shows it. The binding is returned for chaining.
     */
    fun updateActionButtons(): WidgetCompositeSettingItemViewBinding {
        return when (selectedIndexes.size) {
            0 -> {
                updateButtonVisibility(
                    binding = binding,
                    showAdd = true,
                    showUncomposite = false,
                    showComposite = false,
                    showCopy = false,
                    showDelete = false
                )
                binding
            }

            1 -> {
                val child = binding.container.getChildAt(selectedIndexes.first())
                when (child.tag as CompositeTimerComponent) {
                    is CompositeTimerItem -> {
                        updateButtonVisibility(
                            binding = binding,
                            showAdd = false,
                            showUncomposite = false,
                            showComposite = false,
                            showCopy = true,
                            showDelete = selectedIndexes.size != (timerList?.list?.size ?: 0)
                        )
                    }

                    is CompositeTimerList -> {
                        updateButtonVisibility(
                            binding = binding,
                            showAdd = false,
                            showUncomposite = true,
                            showComposite = false,
                            showCopy = true,
                            showDelete = selectedIndexes.size != (timerList?.list?.size ?: 0)
                        )
                    }

                    else -> {}
                }
                binding
            }

            else -> {
                updateButtonVisibility(
                    binding = binding,
                    showAdd = false,
                    showUncomposite = false,
                    showComposite = true,
                    showCopy = true,
                    showDelete = selectedIndexes.size != (timerList?.list?.size ?: 0)
                )
                binding
            }
        }
    }

    /**
     * Children replace any views already in the container, and the selection is cleared. timerType
     * is set here, and the click callbacks read it.
     */
    fun setupView(compositeSettingItem: CompositeSettingItem) {
        binding.container.removeAllViews()
        selectedIndexes.clear()
        // Runs right after clearing, so the buttons fall back to Add only before the new rows
        // arrive.
        updateActionButtons()
        timerType = compositeSettingItem.timerType
        val timerList = compositeSettingItem.timerList
        this.timerList = timerList
        timerList.list.forEach { item -> addSubView(item, -1) }
    }

    /**
     * Implemented by the host to handle row clicks; each call also receives the timerType that
     * setupView stored.
     */
    interface OnCompositeViewClickListener {
        fun onListClick(view: View, list: CompositeTimerList, timerType: TimerType)
        fun onItemClick(view: View, item: CompositeTimerItem, timerType: TimerType)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
