/*
 * Shows the drawer's settings list in a vertical RecyclerView and turns taps on its rows into
 * commands on the shared MainViewModel. The adapter is built lazily with four listeners, each of
 * which acts only when a row's title matches a string resource, except the panel and command
 * listeners. A panel tap first stores the chosen panel's create time and list index in
 * DrawerSettingViewModel, then posts that stored time through deleteCommand. onCreateView must
 * create the binding before onViewCreated wires the list, and onDestroyView clears it, so every
 * access goes through safe calls.
 */
package com.solveno.multitimer.ui.drawer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AboutBinding as FragmentDrawerSettingBinding
import app.ui.common.ConsumableEvent
import app.ui.common.EventObserver
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.PanelItem
import com.solveno.multitimer.ui.MainViewModel
import com.solveno.multitimer.util.alarm.VibratorManager
import javax.inject.Inject

class DrawerSettingFragment : Hilt_DrawerSettingFragment() {

    @Inject
    lateinit var shareViewModel: MainViewModel
    private val viewModel: DrawerSettingViewModel by viewModels()

    @Inject
    lateinit var vibratorManager: VibratorManager

    private var binding: FragmentDrawerSettingBinding? = null

    companion object {
        /**
         * Zero: resets the shared selectedIndex after a panel tap, and plus one gives the value 1
         * sent through dialogCommand when the panel header is tapped.
         */
        const val initialPosition = 0
    }

    private val drawerSettingAdapter by lazy {
        DrawSettingAdapter(
            panelItemListener = { panelItem: PanelItem, index: Int ->
                // Remember the chosen panel and where it sits in the drawer list
                val panel = viewModel.panelByItem[panelItem]
                if (panel != null) {
                    // Runs only when the tapped item maps to a panel; otherwise the previously
                    // stored create time is kept and still posted below.
                    viewModel.preferenceStorage.currentPanelCreateTime = panel.createTime
                    viewModel.panelItems.value?.let {
                        // indexOf gives -1 if the item is not in the current list value; the index
                        // is later handed to the card section on the next drawerItems update.
                        viewModel.selectedPanelIndex = it.indexOf(panelItem)
                    }
                }
                val value = viewModel.preferenceStorage.currentPanelCreateTime
                shareViewModel.deleteCommand.postValue(ConsumableEvent(value))
                shareViewModel.selectedIndex = initialPosition
            },
            commandItemListener = {
                vibratorManager.vibrate()
                if (it.title == getString(R.string.stop_all_timers)) shareViewModel.stopAllTimers()
            },
            simpleHeadListener = {
                if (it.title == getString(R.string.panel)) shareViewModel.dialogCommand.value =
                    ConsumableEvent(initialPosition.plus(1))
            },
            cardTitleArrowListener = {
                if (it.title == getString(R.string.setting)) {
                    // Posted with the value false before navigating to the app settings screen.
                    shareViewModel.drawerCommand.value = ConsumableEvent(false)
                    findNavController()
                        .navigate(R.id.action_mainFragment_to_appSettingFragment)
                }
            },
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fixed literal text, which is why SetTextI18n is suppressed above.
        binding?.versionText?.text = "v1.1.0"

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = drawerSettingAdapter
        }

        viewModel.drawerItems.observe(viewLifecycleOwner) {
            // Set before setList so the card section bound from the new list highlights the stored
            // panel index.
            drawerSettingAdapter.cardListSectionProvider.selectedIndex = viewModel.selectedPanelIndex
            drawerSettingAdapter.setList(it)
        }

        viewModel.scrollEvents.observe(viewLifecycleOwner, EventObserver {
            // The pair's first value is the start position and the second is passed as the item
            // count.
            drawerSettingAdapter.notifyItemRangeChanged(it.first, it.second)
        })

        viewModel.commands.observe(viewLifecycleOwner, EventObserver {
            drawerSettingAdapter.notifyItemChanged(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated binding is kept in the field so onViewCreated, which runs after this
        // returns, can reach its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer_setting, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        binding = null
    }
}
