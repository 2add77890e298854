/*
 * Shows a two-list month picker: years from currentYear back ten years, and months 1 to 12
 * labelled with "月". Tapping a year only records it and moves the highlight. Tapping a month
 * records it, calls selection with the year and month, and dismisses. After a state restore the
 * instance dismisses itself, because its callback cannot be restored.
 */
package com.solveno.multitimer.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.TwoRecyclerBinding
import app.ui.helpers.getColor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R

/**
 * selectedYear and selectedMonth start as the initial choice and are overwritten by taps; the
 * month handed to selection is 1-based.
 */
class MonthPickerDialog(
    currentYear: Int,
    private var selectedMonth: Int,
    private var selectedYear: Int,
    private val selection: (year: Int, month: Int) -> Unit
) : DialogFragment() {
    /**
     * Set in onCreateView and read in onViewCreated, so it relies on that lifecycle order.
     */
    private lateinit var binding: TwoRecyclerBinding

    /** The form that Android re-creates a shown picker with; onCreate closes it, as its reply is gone. */
    constructor() : this(0, 0, 0, { _, _ -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The inclusive range yields 11 entries, newest first, so index 0 is currentYear.
     */
    private val years: List<Int> = (currentYear downTo currentYear - 10).toList()
    private val months: List<Int> = (1..12).toList()

    private val yearAdapter by lazy {
        YearAdapter(onYearClick = { position ->
            selectedYear = years[position]
        })
    }
    private val monthAdapter by lazy {
        object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.dialog_month_picker_year_item, null
        ) {

            /**
             * Remains null until onViewCreated assigns it; taps before then do nothing.
             */
            var onMonthClick: ((Int) -> Unit)? = null

            @SuppressLint("ResourceType")
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.title, item)
                holder.getView<FrameLayout>(R.id.container).setOnClickListener {
                    onMonthClick?.invoke(holder.adapterPosition)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_month_picker_view, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Removing the window's default background leaves only the inflated layout visible.
        dialog?.window?.apply {
            setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        yearAdapter.apply {
            // If selectedYear is not in the list this is -1, and no row is highlighted.
            val selectedYearPosition = years.indexOf(selectedYear)
            // The old row is refreshed before the index changes and the new row after it, so both
            // repaint their colour.
            notifyItemChanged(selectedPosition, "UPDATE_COLOR")
            selectedPosition = selectedYearPosition
            notifyItemChanged(selectedPosition, "UPDATE_COLOR")
            setList(years.map { it.toString() }.toMutableList())
            binding.yearRecyclerView.setAdapter(this)
        }
        monthAdapter.apply {
            setList(months.map { "${it}月" }.toMutableList())
            // Month labels are in order, so a position maps to month position+1, for example
            // position 0 to month 1.
            onMonthClick = { position ->
                selectedMonth = months[position]
                selection(selectedYear, selectedMonth)
                dismiss()
            }
            binding.monthRecyclerView.setAdapter(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Highlights the row at selectedPosition with primaryLightColor and all other rows with
     * onSurfaceColor; the click handler reports the tapped position, which the dialog maps to
     * years[position].
     */
    class YearAdapter(
        var onYearClick: ((Int) -> Unit)? = null
    ) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.dialog_month_picker_year_item
    ) {
        @SuppressLint("ResourceType")
        override fun convert(holder: BaseViewHolder, item: String) {
            updateItemColor(holder)
            holder.setText(R.id.title, item)
            holder.getView<FrameLayout>(R.id.container).setOnClickListener {
                val oldPosition = selectedPosition
                selectedPosition = holder.adapterPosition
                onYearClick?.invoke(selectedPosition)
                // Notifying with the "UPDATE_COLOR" payload routes to the payload overload, which
                // repaints the colour without rebinding text or click listeners.
                notifyItemChanged(oldPosition, "UPDATE_COLOR")
                notifyItemChanged(selectedPosition, "UPDATE_COLOR")
            }
        }

        override fun convert(holder: BaseViewHolder, item: String, payloads: List<Any>) {
            // A payload other than "UPDATE_COLOR" leaves the row unchanged.
            if (payloads.firstOrNull() == "UPDATE_COLOR") {
                updateItemColor(holder)
            }
        }

        private fun updateItemColor(holder: BaseViewHolder) {
            holder.setTextColor(
                R.id.title,
                holder.itemView.getColor(if (holder.adapterPosition == selectedPosition) R.color.primaryLightColor else R.color.onSurfaceColor)
            )
        }

        /**
         * Starts at 0, the current year's row, until onViewCreated sets the real selection.
         */
        var selectedPosition = 0
    }
}
