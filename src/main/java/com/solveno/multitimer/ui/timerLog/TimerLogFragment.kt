/*
 * Shows a timer's logged history for one month as a list, with a title the user taps to pick
 * another month. onCreateView inflates the data-binding layout and postpones the enter transition.
 * onViewCreated wires the back button, a top-bar elevation that follows the list's scroll state,
 * and a month picker whose callback stores the chosen year and month in the view model and asks it
 * to reload. The entries and title LiveData then drive the list, the empty message and the
 * heading, and the first layout after a list arrives starts the postponed transition.
 */
package com.solveno.multitimer.ui.timerLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.helpers.observeScrollState
import app.ui.helpers.dpToPxSystem
import app.ui.helpers.setEnterTransition
import app.ui.helpers.setVisible
import app.ui.timerlog.TimerLogDay
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.huawei.databinding.FragmentTimerLogBinding
import com.solveno.multitimer.ui.widget.dialog.MonthPickerDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TimerLogFragment : Hilt_TimerLogFragment() {
    /**
     * Assigned in onCreateView, and any read before that throws, so all view work stays in
     * onViewCreated or later.
     */
    private lateinit var binding: FragmentTimerLogBinding
    private val viewModel: TimerLogViewModel by viewModels()
    /**
     * Created once per fragment instance, so the same adapter is attached again if the view is
     * recreated.
     */
    private val adapter by lazy {
        TimerLogAdapter()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnterTransition(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_timer_log,
            container,
            false
        )
        // The enter transition waits until the list has been laid out
        postponeEnterTransition()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.recyclerView.adapter = adapter

        binding.recyclerView.observeScrollState {
            ViewCompat.setElevation(
                binding.topBar,
                if (it == 0) 0F else 3.dpToPxSystem()
            )
        }

        binding.titleContainer.setOnClickListener {
            MonthPickerDialog(
                viewModel.currentYear,
                viewModel.currentMonth,
                viewModel.year,
            ) { year, month ->
                viewModel.year = year
                viewModel.month = month
                viewModel.setupData(year, month)
            }.show(parentFragmentManager, "")
        }

        viewModel.entries.observe(viewLifecycleOwner, object : Observer<List<TimerLogDay>> {
            override fun onChanged(value: List<TimerLogDay>) {
                // An empty month hides the list and shows the empty description instead; the two
                // visibilities are always opposite.
                binding.emptyDescription.setVisible(value.isEmpty())
                binding.recyclerView.setVisible(value.isNotEmpty())
                adapter.setList(value)
                // Each new list adds a one-shot layout listener that starts the postponed enter
                // transition after the list has been laid out with the submitted items.
                binding.recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        binding.recyclerView.removeOnLayoutChangeListener(this)
                        startPostponedEnterTransition()
                    }
                })
            }

        })

        viewModel.title.observe(viewLifecycleOwner) {
            binding.title.text = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
