/*
 * Lists a timer's alarm items, each row showing a duration and a description, and lets the user
 * open, add and swipe them. The view model's alarmItemList fills the adapter, and the adapter's
 * data list is handed back as viewModel.rows so both work on one list. An edited item comes back
 * through this entry's saved state and goes to onAlarmItemChanged. The view model's selectedIndex
 * then refreshes that row with payload 1. Every alarmItems emission is written to the previous
 * back stack entry's saved state under "ALARM_ITEM_LIST_KEY", for the screen that opened this one.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoImageRecyclerBinding as FragmentSettingAlarmItemListBinding
import app.decor.DividerItemDecoration
import app.timer.factory.Duration
import app.ui.alarmitem.list.AlarmItemEditClickListener
import app.timer.core.ui.chart.LayoutChangeListener as AlarmItemLayoutChangeListener
import app.ui.alarmitem.list.AlarmItemSwipeCallback
import app.ui.helpers.applyEnterTransition
import app.ui.helpers.applyExitTransition
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getAlarmItemDescription
import app.ui.helpers.getCompatDrawable
import app.ui.helpers.observeScrollState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToLong

@AndroidEntryPoint
class AlarmItemListFragment : Hilt_AlarmItemListFragment() {
    private lateinit var binding: FragmentSettingAlarmItemListBinding
    /**
     * Scoped to this fragment, so the view model survives view recreation but not removal of the
     * fragment.
     */
    val viewModel by viewModels<AlarmItemListViewModel>()

    /**
     * Created with the fragment instance rather than the view, so the same adapter is reattached
     * when the view is rebuilt.
     */
    private val listAdapter =
        object :
            BaseQuickAdapter<AlarmItem, BaseViewHolder>(R.layout.fragment_alarm_list_item_layout) {
            // Uses the same rounding and split as the edit screen, so 90061500 ms shows as 1 day,
            // 1 hour, 1 minute and 2 seconds here too.
            private fun bindTexts(
                holder: BaseViewHolder,
                item: AlarmItem
            ) {
                // Split the rounded number of seconds into days, hours, minutes and seconds.
                val totalSeconds = (item.targetValue / 1000.0).roundToLong()
                val days = totalSeconds / 86400
                val dayRemainder = totalSeconds % 86400
                val hours = dayRemainder / 3600
                val hourRemainder = dayRemainder % 3600
                val minutes = hourRemainder / 60
                val seconds = hourRemainder % 60
                holder.setText(
                    R.id.title_text,
                    Duration(days, hours, minutes, seconds).toDisplayString()
                )
                holder.setText(
                    R.id.sub_title,
                    item.getAlarmItemDescription(context)
                )
            }

            override fun convert(
                holder: BaseViewHolder,
                item: AlarmItem
            ) {
                bindTexts(holder, item)
                // The listener captures this exact item, which is why a changed row needs this
                // full bind again.
                holder.getView<ConstraintLayout>(R.id.container).setOnClickListener(
                    AlarmItemEditClickListener(this@AlarmItemListFragment, item)
                )
            }

            // Only payload 1, sent by the selectedIndex observer, rebinds the two texts and the
            // click listener, so a tap opens the edited item. Any other first payload leaves the
            // row unchanged.
            override fun convert(
                holder: BaseViewHolder,
                item: AlarmItem,
                payloads: List<Any>
            ) {
                // With no payload, firstOrNull is null and nothing is rebound either.
                when (payloads.firstOrNull()) {
                    1 -> {
                        convert(holder, item)
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingAlarmItemListBinding.inflate(inflater, container, false)
        applyEnterTransition(0)
        applyExitTransition(0)
        // The enter transition waits until startPostponedEnterTransition is called for this
        // fragment.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The back and add buttons share one listener class and are told apart by the first
        // argument.
        binding.backButton.setOnClickListener(AlarmItemAddClickListener(0, this))

        binding.addButton.setOnClickListener(AlarmItemAddClickListener(1, this))

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(
                DividerItemDecoration(
                    getCompatDrawable(
                        R.drawable.divider_drawable
                    )!!
                )
            )

            // The header sits flat while the list is idle and lifts by 3 dp during any drag or
            // fling.
            observeScrollState {
                ViewCompat.setElevation(
                    binding.rootLayout,
                    if (it == RecyclerView.SCROLL_STATE_IDLE) 0f else 3.dpToPxSystem.toFloat()
                )
            }

            // Swipes go to AlarmItemSwipeCallback, which gets the fragment so it can reach the
            // view model and adapter.
            ItemTouchHelper(
                AlarmItemSwipeCallback(
                    requireContext(),
                    this@AlarmItemListFragment
                )
            ).attachToRecyclerView(
                this
            )
        }

        viewModel.alarmItemList.observe(viewLifecycleOwner, object : Observer<List<AlarmItem>> {
            override fun onChanged(list: List<AlarmItem>) {
                // The adapter shows the view model's own list, so additions and swipes made on
                // its rows stay when the list screen comes back from the edit screen.
                listAdapter.setNewInstance(list as MutableList<AlarmItem>)
                // Edits, additions and swipes all work on the rows the adapter shows.
                viewModel.rows = listAdapter.data
                // Added after the new data is set, so the listener sees the layout pass that
                // follows it.
                binding.recyclerView.addOnLayoutChangeListener(
                    AlarmItemLayoutChangeListener(this@AlarmItemListFragment)
                )
            }
        })

        // The edit screen's result lands on this entry's handle. getLiveData redelivers a stored
        // value to each new observer, so a rebuilt view receives the last item again.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<AlarmItem>("ALARM_ITEM_KEY").observe(viewLifecycleOwner) {
                viewModel.onAlarmItemChanged(it)
            }
        }

        viewModel.selectedIndex.observe(viewLifecycleOwner) {
            // Payload 1 makes the adapter take the partial convert path above, which rebinds only
            // that row's texts and listener.
            listAdapter.notifyItemChanged(it, 1)
        }

        viewModel.alarmItems.observe(viewLifecycleOwner) {
            // When there is no previous entry, the list is not stored anywhere.
            findNavController().previousBackStackEntry
                ?.savedStateHandle
                ?.set("ALARM_ITEM_LIST_KEY", it)
        }
    }

    /** The list adapter, as the add and swipe handlers reach it. */
    @JvmField
    val adapter: BaseQuickAdapter<AlarmItem, BaseViewHolder> = listAdapter

    companion object {
        @JvmField
        val requestCode = DEFAULT_INDEX

        private const val DEFAULT_INDEX = 0
    }
}
