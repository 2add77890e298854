package com.solveno.multitimer.ui.panel

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AbstractTimerListBinding
import app.panel.AlphaUpdateListener
import app.panel.PanelClickListener
import app.panel.PanelLayoutListener
import app.panel.PanelSharedElementCallback
import app.panel.TimerItemPositionComparator
import app.panel.TimerViewListener
import app.timer.contract.TimerController
import app.timer.factory.TimerItemFactory
import app.ui.common.EventObserver
import app.ui.helpers.getColor
import app.ui.helpers.getDimension
import app.ui.helpers.toast
import app.ui.touch.TimerTouchListenerFactory
import app.ui.widget.timerView.gesture.GestureHandler
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Panel
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.service.TimerService
import com.solveno.multitimer.ui.MainViewModel
import com.solveno.multitimer.ui.main.MainFragmentViewModel
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawableFactoryImpl
import com.solveno.multitimer.util.alarm.VibratorManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The timers of one panel on a grid (TimerViewLayout). In edit mode the grid shrinks below a list
 * of the timer types, which can be dragged into the grid; grid timers are then locked, so a tap
 * opens the edit popup and a drag sorts them or drags them out.
 */
@AndroidEntryPoint
class PanelFragment : Hilt_PanelFragment() {

    lateinit var mainViewModel: MainViewModel

    lateinit var mainFragmentViewModel: MainFragmentViewModel

    lateinit var vibratorManager: VibratorManager

    private val viewModel: PanelFragmentViewModel by viewModels()

    /**
     * Read by the Java listeners of app.panel; null while there is no view.
     */
    @JvmField
    var binding: AbstractTimerListBinding? = null

    lateinit var touchListener: TimerTouchListenerFactory

    private val panel: Panel
        get() = requireArguments().getParcelable(PANEL_KEY)!!

    fun getShareViewModel(): MainViewModel = mainViewModel

    /**
     * Binds a grid timer to the controller that TimerService made for it.
     */
    private val timerCreateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val createTime = intent?.getLongExtra("timer_item_create_time", 0) ?: return
            val controller = mainViewModel.timerMapLive.value?.get(createTime) ?: return
            findTimerView(createTime)?.drawable?.bindTimer(controller)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.registerReceiver(timerCreateReceiver, IntentFilter("ACTION_TIMER_CREATE"))
    }

    override fun onDetach() {
        requireContext().unregisterReceiver(timerCreateReceiver)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<AbstractTimerListBinding>(
            inflater, R.layout.fragment_panel, container, false
        )
        this.binding = binding
        setExitSharedElementCallback(PanelSharedElementCallback(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val layout = binding.circleContainer
        touchListener = TimerTouchListenerFactory(this, layout, panel.createTime, vibratorManager, null, 0)
        layout.editEventListener = TimerViewListener(binding, this)
        binding.emptyDescription.setOnClickListener(PanelClickListener(this))
        binding.timerItemRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = TimerItemListAdapter(R.layout.item_timer_type, createTypePreviews(), false)
            onViewDrawListener = EditViewDragViewListener(panel.createTime, this, layout, vibratorManager)
        }

        mainFragmentViewModel.timerItems.observe(viewLifecycleOwner) { items -> showTimers(items) }
        mainViewModel.timerMap.observe(viewLifecycleOwner) { map -> bindTimers(map) }
        mainViewModel.focusModeEnabled.observe(viewLifecycleOwner) { editMode ->
            setEditMode(editMode == true, true)
        }
        viewModel.abnormalExitEvent.observe(viewLifecycleOwner, EventObserver<String> {
            toast(it)
            // fixData has reset the running timers: the grid loads them again and hands them on.
            mainFragmentViewModel.updateTimerData(panel)
        })
    }

    override fun onDestroyView() {
        unbindTimers()
        super.onDestroyView()
        binding = null
    }

    /**
     * Detaches the grid's drawables from their controllers, so views that are gone get no more
     * updates.
     */
    private fun unbindTimers() {
        val layout = binding?.circleContainer ?: return
        for (index in 0 until layout.childCount) {
            (layout.getChildAt(index) as? TimerView)?.drawable?.stateMachine?.setTimer(null)
        }
    }

    /**
     * Rebuilds the grid from the panel's timers in their sorted order; each view fades in.
     */
    private fun showTimers(items: List<TimerItemWithAlarmItemList>) {
        val binding = binding ?: return
        val layout = binding.circleContainer
        unbindTimers()
        layout.removeAllViews()
        layout.sortViewList.clear()
        binding.emptyDescription.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val editMode = mainViewModel.isFocusModeOn
        items.sortedWith(TimerItemPositionComparator()).forEach { item ->
            val timerView = createTimerView(item)
            timerView.drawable?.let { drawable ->
                drawable.isLocked = editMode
                drawable.layers.add(0, touchListener.createTouchListener(item.timerItem.type))
                drawable.touchCallback = TouchCallback(timerView)
            }
            ViewCompat.setTransitionName(timerView, item.timerItem.createTime.toString())
            timerView.alpha = 0f
            layout.addView(timerView)
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(AlphaUpdateListener(timerView))
            }.start()
        }
        layout.editMode = editMode
        // The cells are laid out for all views at once on the next pass.
        layout.keepOldLayoutInfo = false
        layout.requestLayout()
        bindTimers(mainViewModel.timerMapLive.value)
        // The service takes the loaded items too: a known timer takes the saved settings (an edit
        // made in the editor) and keeps its running state; its broadcast binds the view again.
        // A running timer it does not hold is left out, as in bindTimers.
        val map = mainViewModel.timerMapLive.value ?: return
        items.filter { map.containsKey(it.timerItem.createTime) || !it.timerItem.timerStateItem.isActive }
            .forEach { TimerService.launchService(requireContext(), it) }
    }

    /**
     * Binds every grid timer that has a controller; the others are handed to TimerService, whose
     * broadcast binds them once their controller exists. A running timer that the service does
     * not hold was loaded before fixData reset it after an abnormal exit: it is handed on as
     * reset when the grid reloads.
     */
    private fun bindTimers(map: HashMap<Long, TimerController>?) {
        val items = mainFragmentViewModel.timerItems.value ?: return
        items.forEach { item ->
            val controller = map?.get(item.timerItem.createTime)
            if (controller != null) {
                findTimerView(item.timerItem.createTime)?.drawable?.bindTimer(controller)
            } else if (map != null && !item.timerItem.timerStateItem.isActive) {
                TimerService.launchService(requireContext(), item)
            }
        }
    }

    private fun findTimerView(createTime: Long): TimerView? {
        val layout = binding?.circleContainer ?: return null
        for (index in 0 until layout.childCount) {
            val child = layout.getChildAt(index) as? TimerView ?: continue
            if (child.drawable?.timerItemValue?.createTime == createTime) {
                return child
            }
        }
        return null
    }

    private fun createTimerView(item: TimerItemWithAlarmItemList): TimerView {
        val timerView = TimerView(requireContext(), null)
        val padding = timerView.getDimension(R.dimen.timer_drawable_padding).toInt()
        timerView.setPadding(padding, padding, padding, padding)
        timerView.drawable = TimerDrawableFactoryImpl(
            timerView,
            item,
            timerView.getColor(R.color.circleBackgroundColor),
            null,
            mainViewModel.isClockwise,
            false,
            null
        ).createTimerDrawable()
        return timerView
    }

    /**
     * Shows the type list above the shrunk grid in edit mode, and hides it again outside it.
     */
    private fun setEditMode(editMode: Boolean, animate: Boolean) {
        val binding = binding ?: return
        val layout = binding.circleContainer
        layout.editMode = editMode
        for (index in 0 until layout.childCount) {
            (layout.getChildAt(index) as? TimerView)?.drawable?.isLocked = editMode
        }
        val list = binding.timerItemRecyclerView
        if (editMode) {
            list.visibility = View.VISIBLE
            binding.rootLayout.addOnLayoutChangeListener(PanelLayoutListener(binding, animate))
            binding.rootLayout.requestLayout()
        } else {
            val hiddenY = -list.height.toFloat()
            if (animate) {
                list.animate().translationY(hiddenY).start()
                layout.animate().translationY(0f).scaleX(1f).scaleY(1f).start()
            } else {
                list.translationY = hiddenY
                layout.translationY = 0f
                layout.scaleX = 1f
                layout.scaleY = 1f
            }
        }
    }

    /**
     * One preview of each timer type, in the type order, for the list shown in edit mode.
     */
    private fun createTypePreviews(): MutableList<TimerItemWithAlarmItemList> {
        val context = requireContext()
        val factory = TimerItemFactory(context)
        val now = System.currentTimeMillis()
        val panelId = panel.createTime
        val ringTone = mainViewModel.dataSource.getDefaultRingTone()
        fun name(type: TimerType) = context.getString(type.typeName)
        return mutableListOf(
            TimerItemFactory.createDefaultTimer(factory, panelId, now, 2 * 60 * 1000L, 0, 0,
                name(TimerType.Default), null, ringTone, 80),
            TimerItemFactory.createOneShotTimer(factory, panelId, now + 1, 0L, 1, 0,
                name(TimerType.OneShot), null, ringTone, 80),
            TimerItemFactory.createCountTimeTimer(factory, panelId, now + 2, 0L, 2, 0,
                name(TimerType.CountTime), null, ringTone, 80),
            TimerItemFactory.createTomatoTimer(factory, panelId, now + 3, 3, 0,
                name(TimerType.Tomato), null, ringTone, 40),
            TimerItemFactory.createCompositeTimer(factory, panelId, now + 4, 4, 0,
                name(TimerType.Composite), null, ringTone, 40),
            TimerItemFactory.createCompositeStepTimer(factory, panelId, now + 5, 5, 0,
                name(TimerType.CompositeStep), null, ringTone, 40)
        )
    }

    /**
     * A pinch on a grid timer: zooming in shows that timer alone in the single-timer pager.
     */
    inner class TouchCallback(private val timerView: TimerView) : GestureHandler.ScaleCallback {
        override fun onZoomIn() {
            val layout = binding?.circleContainer ?: return
            val index = layout.sortViewList.indexOf(timerView)
            mainViewModel.selectedIndex = if (index == -1) layout.indexOfChild(timerView) else index
            mainViewModel.requestNavigation()
        }

        override fun onZoomOut() {
        }
    }

    companion object {
        const val PANEL_KEY = "PANEL_KEY"

        fun newInstance(panel: Panel) = PanelFragment().apply {
            arguments = Bundle().apply { putParcelable(PANEL_KEY, panel) }
        }
    }
}
