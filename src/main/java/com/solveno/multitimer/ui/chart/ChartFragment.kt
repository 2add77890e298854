/*
 * Shows a chart screen with a tab strip, a two-column grid of chart items, previous/next buttons
 * and a panel filter. All data comes from ChartViewModel through LiveData observers set up in
 * onViewCreated, and user actions go back to it through calls such as onTabSelected and
 * onFilterPanelIndexChanged. A bottom container slides in or out from the scroll direction, the
 * selected tab and the scroll offset. onScrolled and the tab click handler share that offset and
 * an animation flag. The view is rebuilt with each view lifecycle, while the scroll listener stays
 * with the fragment.
 */
package com.solveno.multitimer.ui.chart

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimerListBinding as FragmentChartBinding
import app.ui.common.EventObserver
import app.timer.core.ui.chart.ItemClickHandler
import app.timer.core.ui.chart.LayoutChangeListener
import app.timer.core.ui.chart.tab.TabNavigatorAdapter
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.getColor
import app.ui.helpers.getDimension
import app.ui.helpers.setEnterMaterialSharedAxisTransition
import app.ui.helpers.showPopupMenu
import app.ui.helpers.toast
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.customListAdapter
import com.solveno.multitimer.huawei.R
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@AndroidEntryPoint
class ChartFragment : Hilt_ChartFragment() {

    private lateinit var binding: FragmentChartBinding

    val viewModel: ChartViewModel by viewModels()

    /**
     * Lazy, so the adapter and its click handler are built on first use and then reused by every
     * view the fragment creates.
     */
    private val multipleItemAdapter by lazy {
        MultipleItemQuickAdapter().apply {
            setOnItemClickListener(ItemClickHandler(this))
        }
    }

    /**
     * Used as the translationY that moves the bottom container fully out of sight. Lazy because it
     * needs a context, so it can only be read after the fragment is attached.
     */
    private val bottomContainerHeight by lazy {
        requireContext().getDimension(R.dimen.chart_bottom_container_height)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart, container, false)
        setEnterMaterialSharedAxisTransition(2, false)

        // Holds back the enter transition, which does not run until it is started again.
        postponeEnterTransition()
        return binding.root
    }

    /**
     * scrollListener is a fragment field that outlives each view, so it is taken off the old
     * RecyclerView before that view is dropped.
     */
    override fun onDestroyView() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu entries are built from ChartFilter.values() in declaration order, so the
        // clicked position maps straight back to the same filter.
        binding.filterIcon.setOnClickListener {
            showPopupMenu(
                it,
                ChartFilter.values()
                    .map { filter -> filter.nameRes }
                    .toIntArray(),
                Gravity.START
            ) { position, _ ->
                val filter = ChartFilter.values()[position]
                when (filter) {
                    ChartFilter.Panel -> viewModel.showBottomFilterList()
                }
                // Returning true marks the menu click as handled.
                true
            }
        }

        binding.back.setOnClickListener(ChartClickListener(0, this))

        val helper = FragmentContainerHelper(binding.magicIndicator)
        val commonNavigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = true
            // Tab 0 always hides the bottom container. Other tabs show it only when the list is at
            // its top, since scrolling up reveals it otherwise.
            adapter = TabNavigatorAdapter(
                viewData = viewModel.getTabTitles(),
                onClick = {
                    helper.handlePageSelected(it)
                    viewModel.onTabSelected(it)
                    if (it == 0) {
                        hideBottomContainer()
                    } else {
                        if (scrollOffset == 0) {
                            showBottomContainer()
                        }
                    }
                })
        }

        binding.magicIndicator.navigator = commonNavigator

        commonNavigator.titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_NONE
            dividerPadding = 10
        }

        binding.previous.setOnClickListener(ChartClickListener(1, this))
        binding.next.setOnClickListener(ChartClickListener(2, this))

        binding.recyclerView.apply {
            // Two columns per row.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = multipleItemAdapter
            addOnScrollListener(scrollListener)
        }

        viewModel.chartData.observe(viewLifecycleOwner) {
            // Replaces the adapter's items with a new mutable copy of the emitted list. Each
            // emission also adds another layout-change listener to the list.
            multipleItemAdapter.setList(it.toMutableList())
            binding.recyclerView.addOnLayoutChangeListener(LayoutChangeListener(this))
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding.description.text = it
        }

        viewModel.isPast.observe(viewLifecycleOwner) {
            binding.next.run {
                isEnabled = it

                // The next button is enabled and tinted with the surface color only when isPast is
                // true. Otherwise it uses the disabled color.
                val color = if (!it) {
                    getColor(R.color.viewDisableColor)
                } else {
                    getColor(R.color.onSurfaceColor)
                }
                ImageViewCompat.setImageTintList(
                    this,
                    ColorStateList.valueOf(color)
                )
            }
        }

        // Fades the load-more bar in or out instead of changing its visibility, so it keeps its
        // place in the layout.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.loadMoreBar.animate()
                .alpha(if (it) 1f else 0f)
                .start()
        }

        viewModel.filterEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                // Only event value 1 is handled. Any other value does nothing.
                1 -> {
                    if (viewModel.panels.isNotEmpty()) {
                        val dialog = BottomSheet(LayoutMode.WRAP_CONTENT)
                        val edit = MaterialDialog(requireContext(), dialog)

                        val names = viewModel.panels.map { panel -> panel.name }.toMutableList()
                        // The extra entry is put first, so every panel's position in names is one
                        // more than in viewModel.panels.
                        names.add(0, "全部")
                        // indexOfFirst gives -1 when currentPanel is null or no panel matches, so
                        // the +1 selects entry 0. A match at panel index 2 selects entry 3.
                        val selectedIndex =
                            viewModel.panels.indexOfFirst { panel ->
                                viewModel.currentPanel != null &&
                                        panel.createTime == viewModel.currentPanel?.createTime
                            } + 1 // for 全部

                        edit.apply {

                            // The first callback passes the chosen index in names, counting the
                            // prepended entry, to the view model and closes the sheet. The second
                            // only closes it.
                            val adapter = FilterListAdapter(
                                names,
                                selectedIndex,
                                { index ->
                                    viewModel.onFilterPanelIndexChanged(index)
                                    dismiss()
                                },
                                {
                                    dismiss()
                                }
                            )

                            customListAdapter(adapter)
                        }
                        edit.show()
                    } else {
                        toast("列表为空")
                    }
                }
            }
        })
    }

    /**
     * Sum of all vertical scroll deltas since the listener was added, so 0 means the list is at
     * its top.
     */
    private var scrollOffset: Int = INITIAL_VALUE
    /**
     * True while a show or hide animation started by scrolling is running, so further scroll
     * events do not restart it.
     */
    private var animate = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            // No elevation at the top and 3dp otherwise. For example, dy = 30 from offset 0 gives
            // offset 30 and 3dp, and a later dy = -30 brings it back to 0 and no elevation.
            val elevation =
                if (scrollOffset == 0) {
                    0f
                } else {
                    dpToPxSystem(3)
                }
            ViewCompat.setElevation(
                binding.rootLayout,
                elevation
            )
            // On tab 0 the container stays where the tab click put it. Only the elevation follows
            // the scroll.
            if (viewModel.selectedTab == 0) return
            if (dy > 0) {
                // Scrolling down hides the container unless it is already at the hidden offset.
                if (!animate && binding.bottomContainer.translationY != bottomContainerHeight) {
                    animate = true
                    hideBottomContainer {
                        animate = false
                    }
                }
            } else if (dy < 0) {
                // Scrolling up shows the container unless it is already at 0.
                if (!animate && binding.bottomContainer.translationY != 0f) {
                    animate = true
                    showBottomContainer {
                        animate = false
                    }
                }
            }
        }
    }

    /**
     * withEndAction runs the callback only when the animation ends normally, not when it is
     * canceled.
     */
    private fun hideBottomContainer(callback: (() -> Unit)? = null) {
        binding.bottomContainer.animate()
            .translationY(bottomContainerHeight)
            .withEndAction { callback?.invoke() }
            .start()
    }

    private fun showBottomContainer(callback: (() -> Unit)? = null) {
        binding.bottomContainer.animate()
            .translationY(0f)
            .withEndAction { callback?.invoke() }
            .start()
    }

    companion object {
        /**
         * Starting value of scrollOffset, which stands for the list at its top.
         */
        const val INITIAL_VALUE: Int = 0
    }
}
