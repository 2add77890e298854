/*
 * Runs the main timer screen: it inflates the toolbar binding, wires its icons to dialogs, popup
 * menus and shared-view-model commands, and observes both this fragment's own view model and the
 * injected shared one. Panel list, selection, focus-mode and timer-mode changes arrive through
 * LiveData observers bound to the view lifecycle. Those observers drive showTimerFragment, which
 * swaps the child in content_container between the single-timer pager and the panel grid. The
 * binding exists only after onCreateView, so every wiring step runs later, in onViewCreated.
 * focusModeState is set true in onResume and false in onPause.
 */
package com.solveno.multitimer.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.database.MainViewModelProvider
import app.databinding.AbstractTimerMainBinding
import app.main.ui.MainFragmentModeObserver
import app.main.ui.PanelObserver
import app.main.ui.PanelTitleObserver
import app.ui.common.EventObserver
import app.ui.listener.StringMenuItemClickListener
import app.ui.helpers.click
import app.ui.helpers.setExitMaterialSharedAxisTransition
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.BackgroundMusic
import com.solveno.multitimer.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.solveno.multitimer.ui.panel.PanelFragment
import com.solveno.multitimer.ui.panel.tomato.TomatoFragment

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment(), MainViewModelProvider {

    /**
     * Scoped to this fragment by viewModels() and also returned by get() for MainViewModelProvider
     * callers.
     */
    val viewModel: MainFragmentViewModel by viewModels()

    /**
     * Injected by Hilt; the mainViewModel property reads and replaces this same field.
     */
    @Inject
    lateinit var shareViewModel: MainViewModel

    /**
     * Assigned in onCreateView; reading it earlier, including through getBinding, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractTimerMainBinding

    /**
     * Only BackgroundMusic.None shows the off icon; every other track shows the on icon. Runs once
     * with the stored preference and again after each popup choice.
     */
    fun updateBackgroundMusicIcon(backgroundMusic: BackgroundMusic) {
        val iconRes = if (backgroundMusic == BackgroundMusic.None) {
            R.drawable.ic_music_off
        } else {
            R.drawable.ic_music_on
        }
        binding.musicIcon.setImageResource(iconRes)
    }

    fun showAddPanelDialog() {
        MaterialDialog(requireContext()).show {
            title(R.string.panel_name)
            // allowEmpty lets the user confirm without typing, so addNewPanel can receive an empty
            // name.
            input(allowEmpty = true) { _, charSequence ->
                dismiss()
                viewModel.addNewPanel(charSequence.toString())
                shareViewModel.toggleFocusMode()
            }
            positiveButton(R.string.confirm)
        }
    }

    private fun showDeleteDialog() {
        MaterialDialog(requireContext()).show {
            message(R.string.confirm_delete_current_panel)
            // DeleteDialogAction posts the panel's creation time before removing it, so the timer
            // command still identifies the deleted panel.
            positiveButton(R.string.confirm, click = DeleteDialogAction(this@MainFragment))
        }
    }

    override fun get(): MainFragmentViewModel = viewModel

    /**
     * The name the component injects the shared view model under.
     */
    var mainViewModel: MainViewModel
        get() = shareViewModel
        set(value) {
            shareViewModel = value
        }

    /**
     * Shows the current panel in the single-timer pager in single mode, and on the grid again
     * when single mode ends; PanelTitleObserver puts the grid in place for each panel.
     */
    private fun showTimerFragment(timerMode: TimerMode?) {
        // With no current panel nothing is swapped; the panelSelection observer calls this again
        // once a panel is selected.
        val panel = viewModel.getCurrentPanel() ?: return
        val fragmentManager = childFragmentManager
        // The tag lookup is how the method tells whether the single-timer pager is currently
        // showing.
        val singleFragment = fragmentManager.findFragmentByTag(FRAGMENT_SINGLE_TIMER_TAG)
        if (timerMode == TimerMode.Single) {
            // The pager is added only when missing, so repeated Single values do not replace a
            // pager that is already shown.
            if (singleFragment == null) {
                fragmentManager.beginTransaction()
                    .replace(R.id.content_container, TomatoFragment.newInstance(panel), FRAGMENT_SINGLE_TIMER_TAG)
                    .commit()
            }
        } else if (singleFragment != null) {
            fragmentManager.beginTransaction()
                .replace(R.id.content_container, PanelFragment.newInstance(panel), FRAGMENT_MULTIPLE_TIMER_TAG)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractTimerMainBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // These are the starting values only. With focus mode on, the settings icon is
            // selected, the title is enabled and delete is shown, while the menu and chart icons
            // are hidden; with it off, the reverse holds.
            val isFocusModeOn = shareViewModel.isFocusModeOn
            settingIcon.isSelected = isFocusModeOn
            title.isEnabled = isFocusModeOn
            menuIcon.setVisibleOrGone(isFocusModeOn.not())
            chartIcon.setVisibleOrGone(isFocusModeOn.not())
            menuDelete.setVisibleOrGone(isFocusModeOn)
        }
        setExitMaterialSharedAxisTransition(state = false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Marks the screen as in front while it is resumed; onPause clears the flag again.
        shareViewModel.focusModeState.value = true
    }

    override fun onPause() {
        super.onPause()
        shareViewModel.focusModeState.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.addIcon.setOnClickListener { shareViewModel.toggleFocusMode() }
        binding.searchIcon.setOnClickListener { shareViewModel.requestNavigation() }
        updateBackgroundMusicIcon(viewModel.preferenceStorage.getBackgroundMusic())
        binding.focusBack.setOnClickListener(MainFragmentClickListener(1, this))
        binding.musicIcon.setOnClickListener {
            // The selection lambda indexes BackgroundMusic.values() with the clicked item's
            // position, so the titles must be added in the same enum order. The lambda returns
            // true to report that the click was handled.
            val musicStrings = BackgroundMusic.values().map { it.info.title }.toTypedArray()
            val selection = { index: Int, _: android.view.MenuItem ->
                val backgroundMusic = BackgroundMusic.values()[index]
                updateBackgroundMusicIcon(backgroundMusic)
                shareViewModel.onBackgroundMusicSelected(backgroundMusic)
                true
            }

            // The popup anchors to the tapped music icon and aligns to its start edge.
            PopupMenu(requireContext(), it, Gravity.START).apply {
                musicStrings.forEach { menu.add(it) }
                setOnMenuItemClickListener(StringMenuItemClickListener(this, musicStrings, selection))
            }.show()
        }

        viewModel.apply {
            with(binding) {
                menuAddIcon.click {
                    shareViewModel.toggleFocusMode()
                }

                menuIcon.click {
                    MainFragmentDialogAction(0, this@MainFragment)(menuIcon)
                }
                settingIcon.click {
                    shareViewModel.toggleFocusMode()
                }
                chartIcon.click {
                    MainFragmentDialogAction(2, this@MainFragment)(chartIcon)
                }

                menuDelete.click {
                    showDeleteDialog()
                }

                title.click {
                    MainFragmentMenuAction(1, this@MainFragment)(title)
                }
            }
            // Observers registered with viewLifecycleOwner detach when the view is destroyed, so a
            // recreated view never receives duplicate callbacks.
            panels.observe(viewLifecycleOwner, PanelObserver(this, this@MainFragment))
            panelSelection.observe(viewLifecycleOwner, PanelTitleObserver(this@MainFragment))
        }
        shareViewModel.run {
            toastCommand.observe(
                viewLifecycleOwner, EventObserver<String>(
                    { this@MainFragment.toast(it) }
                )
            )

            focusMode.observe(viewLifecycleOwner, MainFragmentObserver(0, this@MainFragment))
            focusModeEnabled.observe(viewLifecycleOwner, MainFragmentObserver(1, this@MainFragment))
            dialogCommand.observe(
                viewLifecycleOwner, EventObserver<Int>(
                    {
                        when (it) {
                            // Command 1 runs inside stopAndNotify: single-timer mode is switched
                            // away first, then the add-panel dialog opens. Other command values
                            // are ignored.
                            1 -> stopAndNotify {
                                if (isSingleTimerMode) {
                                    changeTimerMode()
                                }
                                showAddPanelDialog()
                            }
                            else -> {}
                        }
                    }
                )
            )

            deleteCommand.observe(
                viewLifecycleOwner, EventObserver<Long>(
                    {
                        // The event carries a panel's creation time, which onPanelChanged receives
                        // inside stopAndNotify.
                        val createTime = it
                        stopAndNotify { viewModel.onPanelChanged(createTime) }
                    }
                )
            )

            // timerMode has two observers, added in order: the mode observer first, then the
            // child-fragment swap.
            timerMode.observe(viewLifecycleOwner, MainFragmentModeObserver(this@MainFragment))
            timerMode.observe(viewLifecycleOwner) { showTimerFragment(it) }
            // Re-running the swap on selection covers start-up. If timerMode was already Single
            // while no panel existed, the early return skipped the swap; the first selection then
            // shows the pager.
            viewModel.panelSelection.observe(viewLifecycleOwner) { showTimerFragment(timerMode.value) }

            // 2 leaves focus mode; 3 switches between the grid and the single-timer pager.
            navigationCommand.observe(viewLifecycleOwner, EventObserver<Int> { command ->
                when (command) {
                    // Command 2 leaves focus mode, command 3 switches the timer mode, and any
                    // other value does nothing.
                    2 -> onFocusModeChange(false)
                    3 -> changeTimerMode()
                }
            })
        }

        // The pre-setting screen appears once, after the tutorial. The flag is set in memory and
        // persisted before navigating, so returning to this screen does not navigate again.
        if (viewModel.isTutorialShown && viewModel.isPreSettingShown.not()) {
            viewModel.isPreSettingShown = true
            viewModel.preferenceStorage.setPreSettingShown(true)
            findNavController().navigate(R.id.action_mainFragment_to_preSettingFragment)
        }
    }

    companion object {
        /**
         * Only the single-timer tag is ever looked up; the multiple-timer tag just labels the grid
         * transaction.
         */
        const val FRAGMENT_SINGLE_TIMER_TAG = "FRAGMENT_SINGLE_TIMER_TAG"
        const val FRAGMENT_MULTIPLE_TIMER_TAG = "FRAGMENT_MULTIPLE_TIMER_TAG"

        /**
         * JvmStatic makes this a static method that Java code can call without the Companion
         * qualifier.
         */
        @JvmStatic
        fun getBinding(fragment: MainFragment): AbstractTimerMainBinding = fragment.binding
    }
}
