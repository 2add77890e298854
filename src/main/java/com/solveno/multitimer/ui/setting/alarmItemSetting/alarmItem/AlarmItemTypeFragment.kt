/*
 * Lets the user set an alarm item's type and repeat count, showing both rows from the view model's
 * LiveData titles. Picking a type from the menu edits the view model's alarmItem in place, clears
 * fields the new type does not use, refreshes the ringtone title and, for a ringtone, opens
 * ringtone selection with the current item. Results from other screens return through this back
 * stack entry's SavedStateHandle under "RING_TONE_ITEM_KEY" and "REPEAT_TIMES". Both lazily built
 * players get a callback that clears the play button's selected state, so binding must exist
 * before either player is first used.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.media.AlarmPlayer
import app.media.MediaPlayPool
import app.databinding.TitleCardPageBinding as FragmentAlarmItemTypeBinding
import app.ui.setting.alarmitem.type.PlayButtonClickListener
import app.ui.helpers.setEnterTransition
import app.ui.helpers.setExitTransition
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showAlarmTypeMenu
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmType
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.TimerType
import com.solveno.multitimer.util.alarm.VibratorManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlarmItemTypeFragment : Hilt_AlarmItemTypeFragment() {
    lateinit var binding: FragmentAlarmItemTypeBinding

    @Inject
    lateinit var mediaPlayerManager: MediaPlayPool
    val viewModel: AlarmItemTypeViewModel by viewModels()

    /**
     * Creating baseAlarm also creates vibratorManager, which calls requireContext(), so the first
     * access must happen while the fragment is attached.
     */
    val baseAlarm: AlarmPlayer by lazy {
        AlarmPlayer(
            vibratorManager,
            mediaPlayerManager
        ) {
            binding.playButton.isSelected = false
        }
    }
    private val vibratorManager: VibratorManager by lazy {
        VibratorManager(requireContext()) {
            binding.playButton.isSelected = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen transitions
        setEnterTransition(null)
        setExitTransition(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_alarm_item_type, container, false
        )
        binding.setupView()
        return binding.root
    }

    /**
     * Wires the back button, the type row, the repeat row and the preview button, and sets the
     * repeat row's first visibility from the stored alarm type.
     */
    private fun FragmentAlarmItemTypeBinding.setupView() {
        backButton.setOnClickListener(AlarmItemTypeClickListener(0, this@AlarmItemTypeFragment))
        updateRepeatVisibility(alarmType = viewModel.alarmItem.alarmType)
        alarmItemContainer.root.findViewById<ConstraintLayout>(R.id.container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View) {
                clickedView.showAlarmTypeMenu { type ->
                    // Update alarmItem type
                    viewModel.alarmItem.apply {
                        alarmType = type
                        // Only the first matching branch runs. For a ringtone type with no
                        // ringtone, or for any type whose ringtone is NONE, a default ringtone is
                        // filled in. For NONE and VIBRATE, that ringtone is cleared again further
                        // down.
                        when {
                            type == AlarmType.RINGTONE && ringToneItem == null -> {
                                ringToneItem = viewModel.dataSource.getDefaultRingTone()
                            }

                            ringToneItem == RingToneItem.NONE -> {
                                ringToneItem = viewModel.dataSource.getDefaultRingTone()
                            }
                        }
                    }
                    // This runs before the resets below, which is harmless because the title shows
                    // a ringtone name only for RINGTONE.
                    viewModel.updateRingtoneTitle()

                    // reset other properties
                    when (type) {
                        AlarmType.NONE -> {
                            viewModel.alarmItem.ringToneItem = null
                            // A NONE type also sets repeatTimes to 0, because the repeat row is
                            // hidden for it.
                            viewModel.alarmItem.repeatTimes = 0
                        }

                        AlarmType.VIBRATE -> {
                            viewModel.alarmItem.ringToneItem = null
                        }

                        AlarmType.RINGTONE -> Unit
                    }
                    // Visibility is recomputed after the resets so the repeat row matches the new
                    // type.
                    updateRepeatVisibility(alarmType = type)
                    if (type == AlarmType.RINGTONE) {
                        // The current ringtone is sent to the selection screen, and its choice
                        // comes back under the same key, which onViewCreated observes.
                        findNavController().navigate(
                            R.id.action_alarmItemTypeFragment_to_ringToneSelectedFragment,
                            Bundle().apply {
                                putParcelable("RING_TONE_ITEM_KEY", viewModel.alarmItem.ringToneItem)
                            }
                        )
                    }
                }
            }
        })
        binding.repeatContainer.root.findViewById<ConstraintLayout>(R.id.container)
            .setOnClickListener(AlarmItemTypeClickListener(1, this@AlarmItemTypeFragment))
        playButton.setOnClickListener(PlayButtonClickListener(this, this@AlarmItemTypeFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.ringtoneTitle.observe(viewLifecycleOwner, {
            binding.alarmItemContainer.root.findViewById<TextView>(R.id.title_text).text = it.title
            binding.alarmItemContainer.root.findViewById<TextView>(R.id.sub_title).text = it.subTitle
        })

        viewModel.repeatTitle.observe(viewLifecycleOwner, {
            binding.repeatContainer.root.findViewById<TextView>(R.id.title_text).text = it.title
            binding.repeatContainer.root.findViewById<TextView>(R.id.sub_title).text = it.subTitle
        })

        // Each result is cleared once applied, so a recreated view does not apply it again.
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<RingToneItem>("RING_TONE_ITEM_KEY").observe(viewLifecycleOwner, {
                // The null check skips the value emitted when the key is cleared below, and the
                // case where no result has been set.
                if (it == null) return@observe
                viewModel.alarmItem.ringToneItem = it
                viewModel.updateRingtoneTitle()
                set<RingToneItem>("RING_TONE_ITEM_KEY", null)
            })
            getLiveData<Int>("REPEAT_TIMES").observe(viewLifecycleOwner, {
                if (it == null) return@observe
                viewModel.alarmItem.repeatTimes = it
                viewModel.updateRepeatTitle()
                set<Int>("REPEAT_TIMES", null)
            })
        }
    }

    /**
     * Stops any preview still playing when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The button is cleared here directly, so its state is reset even when no player callback
     * fires.
     */
    fun stopPreview() {
        baseAlarm.stopAlarm()
        binding.playButton.isSelected = false
    }

    /**
     * Composite timers never show the repeat row. Other timers show it unless the type is NONE.
     * For example, a VIBRATE type on a non-Composite timer shows the row.
     */
    private fun updateRepeatVisibility(alarmType: AlarmType) {
        if (viewModel.timerType != TimerType.Composite) {
            binding.repeatContainer.root.setVisibleOrGone(alarmType != AlarmType.NONE)
        } else {
            binding.repeatContainer.root.setVisibleOrGone(false)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
