/*
 * Shows the app settings as a RecyclerView list and handles each row's arrow click, slider change
 * or switch toggle by comparing the row title with localized strings. Theme and ring direction
 * choices are written to preference storage, to the view model's cached row item and to the row's
 * visible subtitle. The default ringtone row opens a picker, and a returned item is read from this
 * screen's back stack entry under the same key string. Volume changes replay the current ringtone
 * through an injected player pool keyed by the fragment's creation time. onPause stops playback,
 * vibration and flashlight, and onDestroy releases the pool entry.
 */
package com.solveno.multitimer.ui.appSetting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.observeScrollState
import app.ui.helpers.showPopupMenu
import app.ui.helpers.setEnterTransition
import app.ui.helpers.setExitTransition
import app.databinding.RecyclerPageBinding as FragmentAppSettingBinding
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.RingToneItem.PathType as MediaPathType
import com.solveno.multitimer.model.RingDirection
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.SkinType
import com.solveno.multitimer.ui.MainViewModel
import app.ui.common.EventObserver
import app.media.FlashlightController
import app.media.MediaPlayPool
import app.media.RepeatedMediaPlayer
import com.solveno.multitimer.util.alarm.VibratorManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppSettingFragment : Hilt_AppSettingFragment() {
    lateinit var binding: FragmentAppSettingBinding
    private val viewModel by viewModels<AppSettingViewModel>()

    @Inject
    lateinit var shareViewModel: MainViewModel

    @Inject
    lateinit var mediaPlayPool: MediaPlayPool
    private var currentPlayer: RepeatedMediaPlayer? = null

    @Inject
    lateinit var vibratorManager: VibratorManager

    @Inject
    lateinit var flashManager: FlashlightController
    /**
     * Set once when the fragment is built and passed to every play call and to releasePlayer, so
     * previews started here are tied to the release in onDestroy.
     */
    private val startTimeMillis = System.currentTimeMillis()
    /**
     * Lazy so getString and the injected fields are used only after the fragment is attached. Rows
     * are matched by exact title text, so a title that matches none of these strings does nothing.
     */
    private val settingAdapter by lazy {
        AppSettingAdapter(
            onTitleArrowClick = { view, item ->
                when (item.title) {
                    getString(R.string.tutorial) -> {
                        findNavController().navigate(R.id.action_appSettingFragment_to_tutorialFragment)
                    }

                    getString(R.string.background_manager) -> {
                        findNavController().navigate(R.id.action_appSettingFragment_to_preSettingFragment)
                    }

                    getString(R.string.theme) -> {
                        showPopupMenu(
                            view,
                            SkinType.values().map { it.nameRes }.toIntArray(),
                            Gravity.END
                        ) { index, _ ->
                            val skinType = SkinType.values()[index]
                            // The three writes keep stored preference, cached view model item and
                            // the shared skin value in step. The TextView is set directly so the
                            // row shows the new name without rebinding the list.
                            viewModel.preferenceStorage.skinType = skinType
                            viewModel.themeItem?.subTitle =
                                viewModel.resourceHandler.getString(skinType.nameRes)
                            shareViewModel.skinType.value = skinType
                            view.findViewById<TextView>(R.id.sub_title).text =
                                getString(skinType.nameRes)
                            true
                        }
                    }

                    // Same pattern as the theme menu, but the choice only goes to storage and the
                    // cached row item, with no shared view model update.
                    getString(R.string.timer_ring_direction) -> showPopupMenu(
                        view,
                        RingDirection.values().map { it.nameRes }.toIntArray(),
                        Gravity.END
                    ) { index, _ ->
                        val direction = RingDirection.values()[index]
                        viewModel.preferenceStorage.ringDirection = direction
                        viewModel.ringDirectionItem?.subTitle =
                            viewModel.resourceHandler.getString(direction.nameRes)
                        view.findViewById<TextView>(R.id.sub_title).text =
                            getString(direction.nameRes)
                        true
                    }

                    getString(R.string.default_ringtone) -> {
                        // The current ringtone is passed as a Parcelable under the key that
                        // onViewCreated observes for the picker's result.
                        findNavController().navigate(
                            R.id.action_appSettingFragment_to_ringToneSelectedFragment,
                            Bundle().apply {
                                putParcelable(
                                    "RING_TONE_ITEM_KEY",
                                    viewModel.getRingToneItem()
                                )
                            }
                        )
                    }
                }
            },
            onSeekChange = { item ->
                when (item.title) {
                    getString(R.string.volume) -> {
                        // The new level goes to the view model and to the player pool, so the
                        // preview below plays at the level just chosen.
                        viewModel.onVolumeChanged(item.progress)
                        mediaPlayPool.volume = item.progress
                        // Stops the previous preview first so that repeated seek changes do not
                        // leave several players running at once.
                        currentPlayer?.stop()
                        // Preview the current ringtone at the new volume
                        currentPlayer = when (viewModel.getRingToneItem().pathType) {
                            // Asset tones are played by path.
                            MediaPathType.Assets -> mediaPlayPool.playAsset(
                                startTimeMillis,
                                viewModel.getRingToneItem().path,
                                0
                            )

                            // Local tones are played by uri, so a Local item is expected to carry
                            // a non-null uri.
                            MediaPathType.Local -> mediaPlayPool.playUri(
                                startTimeMillis,
                                viewModel.getRingToneItem().uri!!,
                                0
                            )
                        }
                    }
                }
            },
            onSwitchChange = { item, checked ->
                when (item.title) {
                    getString(R.string.vibrate) -> {
                        // The view model field and the stored preference are both updated. Turning
                        // the switch on vibrates once as immediate feedback, and turning it off
                        // cancels any vibration still running.
                        viewModel.vibrateEnabled = checked
                        viewModel.preferenceStorage.vibrateEnabled = checked
                        if (checked) vibratorManager.vibrate()
                        else vibratorManager.cancel()
                    }

                    getString(R.string.led_signal) -> {
                        // Mirrors the vibrate case: the switch state is stored, and the flashlight
                        // is turned on or off as a live preview.
                        viewModel.ledSignalEnabled = checked
                        viewModel.preferenceStorage.ledSignalEnabled = checked
                        if (checked) flashManager.turnOn()
                        else flashManager.turnOff()
                    }
                }
            }
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnterTransition()
        setExitTransition(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppSettingBinding.inflate(inflater, container, false)

        // The enter transition is held until the list has been laid out, as set up in
        // onViewCreated.
        postponeEnterTransition()

        binding.imageView.setOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.adapter = settingAdapter
        binding.recyclerView.observeScrollState { scrollY ->
            val elevation: Number = if (scrollY == 0) 0 else 3.dpToPxSystem()
            ViewCompat.setElevation(binding.rootLayout, elevation.toFloat())
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the pool entry is released here. Stopping the current player and clearing it
        // happens earlier, in onPause.
        mediaPlayPool.releasePlayer(startTimeMillis)
    }

    /**
     * Ensures that no preview sound, vibration or flashlight keeps running after the screen leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        currentPlayer?.stop()
        currentPlayer = null

        vibratorManager.cancel()

        flashManager.turnOff()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.items.observe(viewLifecycleOwner) {
            settingAdapter.setList(it)
            // The postponed transition starts on the recycler's first layout after the new list is
            // set.
            binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                startPostponedEnterTransition()
            }
        }
        viewModel.ringToneChangeEvent.observe(viewLifecycleOwner, EventObserver {
            // Redraws only the ringtone row at the index the event carries, rather than the whole
            // list.
            settingAdapter.notifyItemChanged(it.index)
        })

        // A value set under this key on this entry's saved state, such as the picker's result,
        // reaches onRingToneItemChanged while the view is alive.
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.getLiveData<RingToneItem>(
            "RING_TONE_ITEM_KEY"
        )?.observe(viewLifecycleOwner) { ringToneItem ->
            viewModel.onRingToneItemChanged(ringToneItem)
        }
    }
}
