/*
 * Edits one alarm item, shown as rows in a RecyclerView, and writes the whole item to the previous
 * back-stack entry's saved state under "ALARM_ITEM_KEY" after every change. Changes come from the
 * time listener, from the alarm type menu on a SimpleTitle row, and from a ring tone that the
 * picker returns through this entry's saved state under "RING_TONE_ITEM_KEY". The type and ring
 * tone paths update the view model's alarmSimpleTitleItem subtitle. They then post that row's
 * index to scrollPosition, and the fragment refreshes that row in the adapter. The play button
 * toggles a preview through AlarmPlayer, and its selected state acts as the "playing" flag.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.ui.helpers.setEnterTransition
import app.ui.helpers.setExitTransition
import app.ui.helpers.showAlarmTypeMenu
import app.databinding.PlayListPageBinding as FragmentAlarmItemCreateBinding
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmType
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.SimpleTitle
import app.ui.setting.listener.TimeChangedListener
import app.ui.common.ConsumableEvent
import app.ui.common.EventObserver
import app.media.AlarmPlayer
import app.media.MediaPlayPool
import com.solveno.multitimer.util.alarm.VibratorManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlarmItemEditFragment : Hilt_AlarmItemEditFragment() {

    @Inject
    internal lateinit var mediaPlayerManager: MediaPlayPool

    val viewModel: AlarmItemEditViewModel by viewModels()

    /**
     * Built on first use, so requireContext() needs the fragment to be attached by then; the
     * callback clears the play button when the manager reports the end.
     */
    private val vibratorManager
        by lazy {
            VibratorManager(requireContext()) {
                binding.playButton.isSelected = false
            }
        }

    /**
     * Created on the first play tap; its callback clears the play button, so the button also
     * resets when playback ends without a tap.
     */
    val baseAlarm: AlarmPlayer by lazy {
        AlarmPlayer(vibratorManager, mediaPlayerManager) {
            binding.playButton.isSelected = false
        }
    }

    /**
     * Each time change is saved at once, so the previous screen always holds the latest value
     * without a separate save step.
     */
    private val timeChangedListener = object : TimeChangedListener {
        override fun onTimeChanged(millis: Long) {
            viewModel.onTimeChanged(millis)
            saveAlarmItemResult()
        }
    }

    private val editAdapter: EditAdapter by lazy {
        // The lazy property may refer to itself here because the click lambda only runs on a
        // click, after initialization has finished; rows that are not SimpleTitle ignore clicks.
        EditAdapter(arrayListOf(), timeChangedListener) { view, position ->
            when (editAdapter.items[position]) {
                is SimpleTitle -> {
                    view.showAlarmTypeMenu {
                        onItemSelected(this, it)
                    }
                }
                else -> { /* do nothing */
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; the player callbacks and click handlers read it, so they must not
     * fire before the view exists.
     */
    lateinit var binding: FragmentAlarmItemCreateBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlarmItemCreateBinding.inflate(inflater, container, false)
        setEnterTransition(null)
        setExitTransition(null)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here ends the preview whenever the screen leaves the foreground, including
        // navigation to the ring tone picker.
        stopAlarmPlayback()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { Navigation.findNavController(it).navigateUp() }
        binding.playButton.setOnClickListener {
            if (binding.playButton.isSelected) {
                stopAlarmPlayback()
            } else {
                binding.playButton.isSelected = true
                baseAlarm.play(viewModel.alarmItem)
            }
        }
        binding.recyclerView.adapter = editAdapter
        findNavController().run {
            // The picker sets this key on this entry's saved state, and the LiveData delivers it
            // once this view is active again.
            currentBackStackEntry?.savedStateHandle?.getLiveData<RingToneItem>("RING_TONE_ITEM_KEY")
                ?.observe(viewLifecycleOwner) {
                    with(viewModel) {
                        alarmItem.ringToneItem = it
                        alarmSimpleTitleItem.subTitle = it.title
                        itemTypes.value?.indexOf(alarmSimpleTitleItem)?.let { index ->
                            scrollPosition.value = ConsumableEvent(index)
                        }
                    }
                    saveAlarmItemResult()
                }
        }
        viewModel.itemTypes.observe(viewLifecycleOwner) { data ->
            editAdapter.updateItems(data)
            // After each layout pass, the list jumps back to DEFAULT_POSITION.
            binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                binding.recyclerView.scrollToPosition(DEFAULT_POSITION)
            }
        }
        // The integer payload reaches the adapter's bind call, so it can do a partial update
        // instead of a full rebind; added rows use payload 2.
        viewModel.scrollPosition.observe(viewLifecycleOwner, EventObserver { position ->
            editAdapter.notifyItemChanged(position, 1)
        })
        viewModel.addedPosition.observe(viewLifecycleOwner, EventObserver { position ->
            editAdapter.notifyItemChanged(position, 2)
        })
    }

    private fun saveAlarmItemResult() {
        // Nothing is saved when there is no previous entry, for example when this is the start
        // destination.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "ALARM_ITEM_KEY",
            viewModel.alarmItem
        )
    }

    private fun onItemSelected(create: AlarmItemEditFragment, type: AlarmType) {
        with(viewModel) {
            alarmItem.alarmType = type
            // The subtitle text is derived from the item after its type has been changed.
            val interval = alarmDescription(alarmItem)
            alarmSimpleTitleItem.subTitle = interval
            itemTypes.value?.indexOf(alarmSimpleTitleItem)?.let {
                viewModel.scrollPosition.value = ConsumableEvent(it)
            }
        }
        // A ring tone alarm opens the ring tone picker with the current selection
        if (type == AlarmType.RINGTONE) {
            val bundle = Bundle()
            bundle.putParcelable(
                "RING_TONE_ITEM_KEY",
                viewModel.alarmItem.ringToneItem
            )
            NavHostFragment.findNavController(create)
                .navigate(R.id.action_alarmItemCreateFragment_to_ringToneSelectedFragment, bundle)
        }
        // This save runs even when navigating to the picker, so the previous entry already holds
        // the new type.
        saveAlarmItemResult()
    }

    /** The name the play button's click handler stops the preview under. */
    fun stopPreview() = stopAlarmPlayback()

    fun stopAlarmPlayback() {
        baseAlarm.stop()
        binding.playButton.isSelected = false
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
