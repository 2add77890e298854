/*
 * Runs a tutorial screen around a single timer ring. It starts TimerService for the view model's
 * timer and builds a TimerDrawable for the circle view. As the user advances, it hides and shows
 * the intro, ring and finish views. A long press on the ring opens settings only while the shared
 * text provider is at its long-press step, and every stage change sets the drawable's tag from
 * that same provider. A receiver registered in onAttach and unregistered in onDetach rebinds the
 * ring when a timer-creation broadcast names a timer in the shared map.
 */
package com.solveno.multitimer.ui.tutorial

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.animateAppear
import app.ui.helpers.disappear as animateDisappear
import app.ui.helpers.getColor
import app.ui.helpers.setEnterTransition
import app.ui.helpers.toGone as setGone
import app.ui.helpers.toInvisible as setInvisible
import app.databinding.TimerCardBinding as FragmentTutorialBinding
import app.ui.tutorial.LongPressTextProvider
import app.ui.tutorial.SwitchingTextProvider
import app.timer.state.TimerStage
import app.timer.state.ViewClickHandler
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.RingDirection
import com.solveno.multitimer.service.TimerService
import com.solveno.multitimer.ui.MainViewModel
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawableFactoryImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment() {
    private val viewModel: TutorialViewModel by viewModels()
    /**
     * One instance serves both the long-press handler and the stage listener, so the step that
     * allows navigation and the tag text always come from the same provider.
     */
    private val tutorialState = SwitchingTextProvider()
    private lateinit var binding: FragmentTutorialBinding

    @Inject
    lateinit var shareViewModel: MainViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTutorialBinding.inflate(inflater, container, false)
        // The enter transition is held until the doOnLayout callback in onViewCreated resumes it,
        // so it never runs before the views are measured.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the shared view model's data for this tutorial timer, keyed by its createTime,
        // whenever the view is torn down.
        shareViewModel.clearTimerData(viewModel.timerItem.createTime)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach, so the receiver lives exactly as long as the
        // fragment is attached.
        requireContext().unregisterReceiver(timerCreateReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondIconView.setOnClickListener {
            it.findNavController().navigateUp()
        }
        // Tapping the footer hides the intro icon and texts and reveals the ring.
        binding.footerText.setOnClickListener {
            with(binding) {
                appIcon.animateDisappear()
                actionText.animateDisappear()
                desText.animateDisappear()

                startContainer.setInvisible()
                circleView.animateAppear()
            }
        }
        binding.captionText.setOnClickListener {
            findNavController()
                .navigateUp()
        }

        binding.circleView.setUpTimerDrawable(view)

        // Resume the postponed enter transition once the layout is done.
        binding.root.doOnLayout {
            startPostponedEnterTransition()
        }

        val context = requireContext()
        // The service is started with the same timer item that the drawable factory below
        // receives.
        TimerService.launchService(context, viewModel.timerItemWithAlarmItems)

        val navController = NavHostFragment.findNavController(this)
        // The observer never reads the posted Boolean, so any value under FROM_TUTORIAL_KEY, true
        // or false, switches the screen to its finished layout.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("FROM_TUTORIAL_KEY")
            ?.observe(
                viewLifecycleOwner
            ) {
                with(binding) {
                    startContainer.setGone()
                    circleView.setGone()
                    desText.setGone()

                    exitContainer.animateAppear()
                    actionText.animateAppear()
                    appIcon.animateAppear()
                    actionText.setText(getString(R.string.done_tutorial))
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val filter = IntentFilter("ACTION_TIMER_CREATE")
        context.registerReceiver(timerCreateReceiver, filter)
    }

    private val timerCreateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_TIMER_CREATE") {
                // A missing extra reads as 0 and is looked up like any other key. A null map or an
                // absent key ends the handler without rebinding.
                val intExtra =
                    intent.getLongExtra("timer_item_create_time", 0)
                val timer = shareViewModel.timerMapLive.value?.get(intExtra) ?: return
                // The safe call skips the rebind while the circle view has no drawable yet.
                binding.circleView.drawable?.bindTimer(timer)
            }
        }
    }

    private fun TimerView.setUpTimerDrawable(
        view: View
    ) {
        val backgroundColor = view.getColor(R.color.circleBackgroundColor)
        // The ring runs clockwise only when the stored direction equals RingDirection.Clockwise.
        // Any other value makes it counter-clockwise.
        val factory = TimerDrawableFactoryImpl(
            this,
            timerItem = viewModel.timerItemWithAlarmItems,
            backgroundColor = backgroundColor,
            shouldClockwiseRing = viewModel.preferenceStorage.getRingDirection() == RingDirection.Clockwise
        )

        // run returns the drawable itself, so also assigns it to the view only after the click
        // handler and the stage listener are attached.
        factory.create().run {
            this.clickHandlers.add(object : ViewClickHandler {
                override fun onLongClick(view: View): Boolean {
                    // Returning true consumes the long press only at the long-press step. At every
                    // other step false lets the press fall through.
                    return when (tutorialState.currentProvider) {
                        is LongPressTextProvider -> {
                            view
                                .findNavController()
                                .navigate(
                                    R.id.action_tutorialFragment_to_settingFragment,
                                    bundleOf(
                                        "TIMER_ITEM_WIT_ALARM_ITEM_LIST_KEY" to viewModel.timerItemWithAlarmItems,
                                        "IS_FROM_TUTORIAL_FRAGMENT" to true
                                    )
                                )
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }

                override fun onClick(view: View): Boolean {
                    // Plain clicks are always left unhandled by this handler.
                    return false
                }
            })
            this.stateListener = TimerDrawableStateListener(
                drawable = this,
                fragment = this@TutorialFragment,
                view
            )

            this
        }.also { drawable = it }
    }

    /**
     * The view argument is accepted but never stored or read.
     */
    private class TimerDrawableStateListener(
        private val drawable: TimerDrawable,
        private val fragment: TutorialFragment,
        @Suppress(
            "UNUSED_PARAMETER"
        ) view: View
    ) : TimerStage.StageListener {
        override fun onStageChanged(
            current: TimerStage, currentTime: TimerStage?
        ) {
            // Only the new stage drives the tag text. The second argument is ignored.
            drawable.setTag(fragment.run {
                tutorialState.getStateText(current)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any enter transition that was set on this fragment before the postponed one in
        // onCreateView.
        setEnterTransition(null)
    }
}
