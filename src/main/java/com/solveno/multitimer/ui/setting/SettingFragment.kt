/*
 * Shows a settings list in a RecyclerView whose rows come from SettingViewModel.settingItems and
 * whose edits flow back into viewModel.innerViewModel through the adapter's listeners and lambdas.
 * Values picked on other screens come back through the current back-stack entry's
 * SavedStateHandle. Each returned value is passed to an inner view model setter, and the
 * CommonSettingItem row is then redrawn with a payload. viewModelType decides whether the screen
 * acts as a dialog with close and done buttons, or as a page with a back button.
 */
package com.solveno.multitimer.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DoneListPageBinding as FragmentSettingBinding
import app.decor.FragmentCompositeListener
import app.decor.FragmentItemListener
import app.decor.FragmentTimeListener
import app.decor.FragmentTomatoListener
import app.decor.FragmentTypeListener
import app.timer.core.ui.chart.LayoutChangeListener as ListLayoutChangeListener
import app.ui.common.EventObserver
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.observeScrollState
import app.ui.helpers.setEnterTransition
import app.ui.helpers.setExitTransition
import app.ui.helpers.setOnClickBlock
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showToast
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.CommonSettingItem
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.ui.setting.icon.IconItem
import com.solveno.multitimer.ui.setting.viewModel.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {
    lateinit var binding: FragmentSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing flag default to false, so only navigation that passes
        // true skips the enter animation.
        val isSettingFragmentToSelf =
            arguments?.getBoolean("IS_SETTING_FRAGMENT_TO_SELF") ?: false
        if (isSettingFragmentToSelf) {
            setEnterTransition(
                null
            )
        } else {
            setEnterTransition()
        }
        setExitTransition(null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned only here, so reading it before onCreateView throws.
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        // Resumed once the list has been laid out
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleView.text = viewModel.innerViewModel.title
            closeButton.setOnClickBlock {
                findNavController().popBackStack()
            }
            // viewModelType 0 gives a close icon and a visible done button, while any other value
            // gives a back icon and hides done.
            closeButton.setImageResource(
                if (viewModel.viewModelType == 0) R.drawable.icon_close
                else R.drawable.icon_back
            )
            doneButton.setVisibleOrGone(viewModel.viewModelType == 0)
            doneButton.setOnClickBlock {
                // The screen pops only when the callback reports true; on false it stays open.
                viewModel.innerViewModel.observeSwitch {
                    if (it) {
                        findNavController().popBackStack()
                    }
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = settingAdapter
            // The top bar sits flat only while the list is idle; during dragging or settling it
            // gets 3dp of elevation, converted to pixels.
            recyclerView.observeScrollState {
                ViewCompat.setElevation(
                    binding.topBar,
                    if (it == RecyclerView.SCROLL_STATE_IDLE) 0f else dpToPxSystem(3).toFloat()
                )
            }
            // This writes to the previous entry's handle, so the screen below sees the flag; with
            // no previous entry nothing is written.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("FROM_TUTORIAL_KEY", true)
            // Event 1 redraws the CommonSettingItem row with payload 2, and event 2 shows a toast
            // formatted with 1000; any other code is ignored.
            viewModel.event.observe(viewLifecycleOwner, EventObserver { event ->
                when(event){
                    1 -> {
                        val index = settingAdapter.findItemIndex(CommonSettingItem::class)
                        settingAdapter.refreshItem(index, 2)
                    }
                    2 -> {
                        this@SettingFragment.showToast(getString(R.string.timer_repeat_times_too_big, 1000))
                    }
                }
            })
            viewModel.settingItems.observe(viewLifecycleOwner) { items ->
                settingAdapter.setItems(items.toMutableList())
                // A ListLayoutChangeListener bound to this fragment is added on each emission of
                // the list.
                binding.recyclerView.addOnLayoutChangeListener(ListLayoutChangeListener(this@SettingFragment))
            }
            // The keys below are read from this fragment's own entry, where screens opened from
            // here leave their results.
            val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
            savedStateHandle?.getLiveData<RingToneItem>("RING_TONE_ITEM_KEY")
                ?.observe(viewLifecycleOwner) {
                    viewModel.innerViewModel.setRingToneItem(it)
                    // A new ring tone redraws the CommonSettingItem row with payload 2, the same
                    // as event 1, while the icon result below uses payload 3.
                    settingAdapter.refreshItem(
                        index = settingAdapter.findItemIndex(
                            CommonSettingItem::class
                        ),
                        2
                    )
                }
            savedStateHandle?.getLiveData<List<AlarmItem>>("ALARM_ITEM_LIST_KEY")
                ?.observe(viewLifecycleOwner) {
                    // The alarm list only updates the view model, and no row is explicitly
                    // refreshed here.
                    viewModel.innerViewModel.setAlarmItems(it)
                }
            savedStateHandle?.getLiveData<IconItem>("ICON_ITEM_KEY")
                ?.observe(viewLifecycleOwner) {
                    viewModel.innerViewModel.setIconItem(it)
                    settingAdapter.refreshItem(
                        index = settingAdapter.findItemIndex(
                            CommonSettingItem::class
                        ),
                        3
                    )
                }
        }
    }

    val viewModel: SettingViewModel by viewModels()
    /**
     * The adapter is built lazily because requireContext() and childFragmentManager need an
     * attached fragment; it is first built in onViewCreated.
     */
    private val settingAdapter by lazy {
        SettingAdapter(
            ContextCompat.getColor(requireContext(), R.color.onSurfaceColor),
            childFragmentManager,
            FragmentTypeListener(this),
            FragmentTimeListener(this),
            FragmentItemListener(this),
            FragmentTomatoListener(this),
            { value ->
                viewModel.innerViewModel.setSpanCount(value)
            },
            { title, _ ->
                if (title == getString(R.string.timer_log)) {
                    // Only a row whose title equals the timer_log string navigates, and the second
                    // lambda argument is ignored.
                    findNavController().navigate(
                        R.id.action_settingFragment_to_timerLogFragment,
                        Bundle().apply {
                            // If timerItemWithAlarmItemList is null, the safe call yields null and
                            // !! throws a NullPointerException.
                            putLong("TIMER_ID_KEY", viewModel.timerItemWithAlarmItemList?.timerItem!!.createTime)
                        }
                    )
                }
            },
            FragmentCompositeListener(this)
        )
    }
}
