/*
 * Shows the panel's timers as a horizontal, snapping pager with an indicator below it.
 * onCreateView inflates the layout, and onViewCreated sets up the RecyclerView and starts
 * observing. TomatoListObserver then fills the adapter and the indicator from
 * mainFragmentViewModel.timerItems. PageAdapter.convert binds each page's TimerView to a drawable
 * and to the TimerController that mainViewModel keeps under the timer's createTime, starting
 * TimerService when there is none. The ACTION_TIMER_CREATE broadcast and changes to timerMap
 * rebind the pages so they pick up new controllers. binding and indicatorHelper exist only from
 * view creation until onDestroyView, and the companion getters throw if called outside that span.
 */
package com.solveno.multitimer.ui.panel.tomato

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.databinding.TimerViewPagerBinding
import app.indicator.anim.IndicatorAnimator
import app.timer.contract.TimerController
import app.tomato.listeners.BackgroundMusicStateListener
import app.tomato.listeners.PageChangeForwarder
import app.tomato.listeners.PageChangeForwarderFactory
import app.tomato.listeners.SnapPageScrollListener
import app.tomato.listeners.TimerActionBinder
import app.tomato.listeners.TimerClickHandler
import app.tomato.listeners.TomatoSharedElementCallback
import app.ui.helpers.getColor
import app.ui.helpers.getDimension
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Panel
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.service.TimerService
import com.solveno.multitimer.ui.MainViewModel
import com.solveno.multitimer.ui.main.MainFragmentViewModel
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawableFactoryImpl
import com.solveno.multitimer.util.alarm.VibratorManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The single-timer pager: the panel's timers one per page, swiped with snapping, with a circle
 * indicator below. A pinch out on a page returns to the grid.
 */
@AndroidEntryPoint
class TomatoFragment : Hilt_TomatoFragment() {

    /**
     * Holds selectedIndex, the controllers keyed by createTime, the clockwise flag and navigation
     * requests, which the pages and the companion helpers read and write.
     */
    lateinit var mainViewModel: MainViewModel

    /**
     * Source of the panel's timer list, which is observed in onViewCreated.
     */
    lateinit var mainFragmentViewModel: MainFragmentViewModel

    /**
     * Passed to each page's TimerClickHandler.
     */
    lateinit var vibratorManager: VibratorManager

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: TimerViewPagerBinding? = null

    /**
     * Wraps the indicator view and is made in onViewCreated, so it lives only as long as the
     * binding does.
     */
    private var indicatorHelper: IndicatorAnimator? = null

    /**
     * Made once per fragment, so it outlives each view. TomatoListObserver fills it through
     * getTimerViewAdapter().
     */
    val timerViewAdapter: TomatoPagesAdapter = PageAdapter()

    /**
     * Built on first use, which is when onViewCreated adds the scroll listener; the factory is
     * given the fragment.
     */
    private val pageChangedListener: PageChangeForwarder by lazy(PageChangeForwarderFactory(this))

    /**
     * Rebinds the pages once TimerService has made a controller for one of them.
     */
    private val timerCreateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Rebinds every page. For a page already showing the same timer, convert only attaches
            // the controller that is now in timerMapLive.
            timerViewAdapter.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered for the whole time the fragment is attached, not just while its view exists,
        // and removed in onDetach.
        context.registerReceiver(timerCreateReceiver, IntentFilter("ACTION_TIMER_CREATE"))
    }

    override fun onDetach() {
        // Unregisters before super.onDetach, while requireContext still returns the context the
        // receiver was registered on.
        requireContext().unregisterReceiver(timerCreateReceiver)
        super.onDetach()
    }

    /**
     * Needs the view, so it only works between onCreateView and onDestroyView; TomatoListObserver
     * uses it to colour the indicator circles.
     */
    fun getIndicatorColor(): Int = requireView().getColor(R.color.primaryLightColor)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<TimerViewPagerBinding>(
            inflater, R.layout.fragment_tomato_panel, container, false
        )
        this.binding = binding
        // Set before the view is returned, so the enter shared element transition into this
        // fragment goes through this callback.
        setEnterSharedElementCallback(TomatoSharedElementCallback(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Created before the list is wired, so page changes reported by the scroll listener find
        // the indicator ready.
        indicatorHelper = IndicatorAnimator(binding.indicator)
        val snapHelper = PagerSnapHelper()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = timerViewAdapter
            snapHelper.attachToRecyclerView(this)
            // The listener gets the snap helper to find the settled page, the current
            // selectedIndex value (an Int, so copied at this point) and the forwarder for page
            // changes.
            addOnScrollListener(
                SnapPageScrollListener(snapHelper, mainViewModel.selectedIndex, pageChangedListener)
            )
        }
        // Both observers use viewLifecycleOwner, so they stop at onDestroyView. A new timer list
        // rebuilds the pages and the indicator, and a new controller map rebinds the pages.
        mainFragmentViewModel.timerItems.observe(viewLifecycleOwner, TomatoListObserver(this))
        mainViewModel.timerMap.observe(viewLifecycleOwner) { timerViewAdapter.notifyDataSetChanged() }
    }

    override fun onDestroyView() {
        // Each page still attached to the list has its state machine release its timer, so no
        // drawable of the dying view stays bound to a controller.
        binding?.recyclerView?.let { recyclerView ->
            for (index in 0 until recyclerView.childCount) {
                recyclerView.getChildAt(index).findViewById<TimerView>(R.id.circle_view)
                    ?.drawable?.stateMachine?.setTimer(null)
            }
        }
        super.onDestroyView()
        // Cleared after super.onDestroyView; from then on getBinding and getIndicatorHelper throw
        // until a new view is created.
        binding = null
        indicatorHelper = null
    }

    /**
     * One page: the timer's view, its tap handling, background music while it runs, and the pinch
     * back to the grid.
     */
    private inner class PageAdapter :
        TomatoPagesAdapter(this@TomatoFragment, R.layout.item_tomato_page) {
        /**
         * Has two paths: a page already showing this timer keeps its drawable, and any other page
         * gets a new drawable built for the item.
         */
        override fun convert(holder: BaseViewHolder, item: TimerItemWithAlarmItemList) {
            val timerView = holder.getView<TimerView>(R.id.circle_view)
            val current = timerView.drawable
            // Pages are matched on createTime, which also keys the controller map and names the
            // transition.
            if (current != null && current.itemWithAlarms.timerItem.createTime == item.timerItem.createTime) {
                // The same timer again: only its controller may be new.
                mainViewModel.timerMapLive.value?.get(item.timerItem.createTime)?.let { current.bindTimer(it) }
                return
            }
            // A recycled page that showed a different timer releases that timer before its
            // drawable is replaced.
            current?.stateMachine?.setTimer(null)
            val padding = timerView.getDimension(R.dimen.timer_drawable_padding).toInt()
            timerView.setPadding(padding, padding, padding, padding)
            // Built with the circle background colour and the view model's clockwise setting.
            val drawable = TimerDrawableFactoryImpl(
                timerView,
                item,
                timerView.getColor(R.color.circleBackgroundColor),
                null,
                mainViewModel.isClockwise,
                false,
                null
            ).createTimerDrawable()
            // Inserted at index 0, ahead of the layers the factory added.
            drawable.layers.add(0, TimerClickHandler(item.timerItem.type, vibratorManager))
            drawable.stateListener = BackgroundMusicStateListener(timerView, item.timerItem, this, item)
            drawable.touchCallback = TimerActionBinder(this@TomatoFragment, timerView)
            timerView.drawable = drawable
            // A view that has not been laid out yet has zero size and is skipped here.
            if (timerView.width > 0 && timerView.height > 0) {
                // A recycled view keeps its size, so the new drawable gets its bounds here.
                drawable.updateBounds(
                    RectF(timerView.left.toFloat(), timerView.top.toFloat(), timerView.right.toFloat(), timerView.bottom.toFloat())
                )
            }
            timerView.invalidate()
            // The transition name is the createTime as text, for example 42 becomes "42", so a
            // shared element transition can match this page to the same timer elsewhere.
            ViewCompat.setTransitionName(holder.itemView, item.timerItem.createTime.toString())
            val controller: TimerController? = mainViewModel.timerMapLive.value?.get(item.timerItem.createTime)
            // With no controller yet, the service is started for this item. When the receiver or
            // the timerMap observer rebinds the page later, convert takes the same-timer path and
            // binds the new controller.
            if (controller != null) {
                drawable.bindTimer(controller)
            } else {
                TimerService.launchService(requireContext(), item)
            }
        }
    }

    companion object {
        /**
         * Exposes the private binding to Java callers; the !! throws when no view exists.
         */
        @JvmStatic
        fun getBinding(fragment: TomatoFragment): TimerViewPagerBinding = fragment.binding!!

        @JvmStatic
        fun getIndicatorHelper(fragment: TomatoFragment): IndicatorAnimator = fragment.indicatorHelper!!

        /**
         * A pinch out on a page leaves the pager for the grid.
         */
        @JvmStatic
        fun handleTimerAction(fragment: TomatoFragment, timerView: TimerView) {
            // Uses the adapter position of the page that holds timerView, for example 2 for the
            // third page. NO_POSITION (-1), or a null binding, keeps the old index, and navigation
            // is requested in every case.
            fragment.mainViewModel.selectedIndex =
                fragment.binding?.recyclerView?.getChildAdapterPosition(timerView.parent as View)
                    ?.takeIf { it >= 0 } ?: fragment.mainViewModel.selectedIndex
            fragment.mainViewModel.requestNavigation()
        }

        fun newInstance(panel: Panel) = TomatoFragment().apply {
            // Fragment arguments survive the fragment being recreated, so the panel stays
            // available under "PANEL_KEY".
            arguments = Bundle().apply { putParcelable("PANEL_KEY", panel) }
        }
    }
}
