/*
 * Shows the repeat-count choices and returns the chosen count to the previous screen. The view
 * model builds the rows, and its LiveData fills the adapter once the view exists. A row click
 * reads the count from the clicked item, stores it under REPEAT_TIMES in the previous back-stack
 * entry's saved state, and then navigates up. The enter transition is cleared and postponed while
 * the view is built, and a layout-change listener that receives this fragment is attached with
 * each list update.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.helpers.setEnterTransition
import app.databinding.ToolbarListBinding as FragmentRepeatTimesBinding
import app.timer.factory.ItemTypes
import app.ui.setting.alarmitem.type.repeat.RepeatTimeBackClickListener
import app.timer.core.ui.chart.LayoutChangeListener as RepeatTimeLayoutChangeListener
import com.solveno.multitimer.model.CardRepeatTimesItem
import com.solveno.multitimer.model.RepeatItem

class RepeatTimeFragment : Hilt_RepeatTimeFragment() {

    private val viewModel: RepeatTimesViewModel by viewModels()

    private lateinit var binding: FragmentRepeatTimesBinding

    private val adapter by lazy {
        // Any item that is neither a RepeatItem nor a CardRepeatTimesItem maps to 0, the same
        // value the no-repeat card carries.
        RepeatTimesAdapter { _, item: ItemTypes ->
            val times = when (item) {
                is RepeatItem -> item.times
                is CardRepeatTimesItem -> item.times
                else -> 0
            }
            // Hand the chosen count back through the back stack entry's state, then leave
            findNavController().previousBackStackEntry?.savedStateHandle?.set("REPEAT_TIMES", times)
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRepeatTimesBinding.inflate(
            inflater,
            container,
            false
        )
        setEnterTransition(null)
        // The enter transition stays on hold until startPostponedEnterTransition is called for
        // this fragment.
        postponeEnterTransition()
        return binding.let {
            it.backBtn.setOnClickListener(RepeatTimeBackClickListener(this))
            it.recyclerView.adapter = adapter
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because it is tied to viewLifecycleOwner, updates stop when the view is destroyed. The
        // view model and its built list survive, so a recreated view receives the last list again.
        viewModel.repeatTimesData.observe(viewLifecycleOwner, object : Observer<List<ItemTypes>> {
            override fun onChanged(value: List<ItemTypes>) {
                adapter.setList(value)
                // This runs on every emission after setList, so each new listener sees the layout
                // passes of the refreshed rows.
                binding.recyclerView.addOnLayoutChangeListener(
                    RepeatTimeLayoutChangeListener(
                        this@RepeatTimeFragment
                    )
                )
            }
        })
    }

}
