/*
 * Shows the ring tone list and previews tones as they are picked. RingToneViewModel supplies the
 * list, selection changes and a click event. The fragment feeds the list to RingToneAdapter,
 * refreshes only the rows whose selection changed, and on a click event writes the view model's
 * currentItem into the previous back stack entry's saved state. Row clicks go to the view model
 * with playTone as its callback, and playback runs through the injected MediaPlayPool keyed by
 * startTime.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.ringTone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarConfirmListBinding as FragmentRingtoneListBinding
import app.ui.ringtone.list.NavigateUpClickListener
import app.ui.ringtone.list.UpdateIndex
import app.ui.common.EventObserver
import app.media.MediaPlayPool
import app.media.RepeatedMediaPlayer
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.observeScrollState
import app.ui.helpers.setEnterTransition
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.model.RingToneItem.PathType as RingToneResourceType
import com.solveno.multitimer.model.TitleSubTitleCheckItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RingToneListFragment : Hilt_RingToneListFragment() {

    /**
     * Holds the one tone being previewed; playTone and onStop stop it before replacing or dropping
     * it.
     */
    private var currentPlayer: RepeatedMediaPlayer? = null
    private lateinit var binding: FragmentRingtoneListBinding
    private val viewModel by viewModels<RingToneViewModel>()
    /**
     * Set once when the fragment is created and used as the pool key for every play call and for
     * the release in onDestroyView, so both sides use the same value.
     */
    private var startTime: Long = System.currentTimeMillis()
    private val adapter by lazy {
        RingToneAdapter(null) { _: View, _: Int, titleSubTitleCheckItem: TitleSubTitleCheckItem ->
            viewModel.onItemClick(titleSubTitleCheckItem) { playTone(it) }
        }
    }

    @Inject
    lateinit var mediaPlayPool: MediaPlayPool

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentRingtoneListBinding.inflate(inflater, container, false)
        setEnterTransition(null)
        // Delayed until the first layout after the list arrives, through the listener registered
        // in onViewCreated.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayPool.releasePlayer(startTime)
    }

    override fun onStop() {
        super.onStop()
        currentPlayer?.stop()
        currentPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            backButton.setOnClickListener(NavigateUpClickListener.INSTANCE)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = this@RingToneListFragment.adapter
                observeScrollState {
                    // A reported value of 0 removes the toolbar's elevation; any other value lifts
                    // it by 3 dp converted to pixels.
                    val elevation = if (it == 0) 0f else dpToPxSystem(3)
                    ViewCompat.setElevation(binding.rootLayout, elevation)
                }
            }
        }
        viewModel.run {
            listItems.observe(viewLifecycleOwner, Observer {
                adapter.setList(it)
                // Each list emission adds a one-shot listener that removes itself after its first
                // layout.
                binding.recyclerView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The enter transition waits until the list has been laid out.
                            startPostponedEnterTransition()
                            binding.recyclerView.removeOnLayoutChangeListener(this)
                        }
                    }
                )
            })

            // Passing the UpdateIndex as payload lets the adapter rebind just the newly and
            // previously selected rows.
            newSelectionChanges.observe(viewLifecycleOwner, EventObserver<UpdateIndex> { adapter.notifyItemChanged(it.index, it) })
            oldSelectionChanges.observe(viewLifecycleOwner, EventObserver<UpdateIndex> { adapter.notifyItemChanged(it.index, it) })

            clickEvent.observe(
                viewLifecycleOwner,
                EventObserver<RingToneItem> {
                    // The result is the view model's currentItem, not the event's own item, stored
                    // under RING_TONE_ITEM_KEY for the screen below; nothing is set when there is
                    // no previous entry.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "RING_TONE_ITEM_KEY",
                        currentItem
                    )
                }
            )
        }
    }

    private fun playTone(action: RingToneItem) {
        currentPlayer?.stop()
        currentPlayer =
            when (action.pathType) {
                RingToneResourceType.Assets -> mediaPlayPool.playAsset(
                    startTime,
                    action.path,
                    0
                )

                RingToneResourceType.Local -> mediaPlayPool.playUri(
                    startTime,
                    action.uri!!,
                    0
                )
            }
    }

}
