/*
 * Shows the icon list in a RecyclerView. The view model loads items in the background, and the
 * observer hands each list to the adapter. Item taps go to IconClickListener, and tapping the
 * header image navigates up. The enter transition is postponed in onCreateView, and a
 * LayoutChangeListener is attached to the recycler view once items arrive.
 */
package com.solveno.multitimer.ui.setting.icon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController

import app.ui.helpers.setupEnterTransition
import app.ui.helpers.setupExitTransition
import app.ui.setting.icon.binding.IconClickListener
import app.timer.core.ui.chart.LayoutChangeListener

import app.databinding.AbstractBackRecyclerPageBinding as FragmentIconPickerBinding
import com.solveno.multitimer.huawei.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IconPickerFragment : Hilt_IconPickerFragment() {

    private lateinit var binding: FragmentIconPickerBinding
    private val viewModel: IconViewModel by viewModels()

    /**
     * Lazy, so the adapter is built on first use in onViewCreated and then reused by this fragment
     * instance if its view is recreated.
     */
    private val adapter: IconPickerAdapter by lazy {
        IconPickerAdapter(R.layout.dialog_icon_picker_item_layout).apply {
            setOnItemClickListener(IconClickListener(this, this@IconPickerFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_icon_picker,
            container,
            false
        )
        setupEnterTransition(0)
        setupExitTransition(0)
        // Delays the enter transition until startPostponedEnterTransition is called for this
        // fragment.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.iconImage.setOnClickListener(BackClickListener)
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.setList(it)
            // Runs on every emission, so each new list adds another listener to the recycler view.
            binding.recyclerView.addOnLayoutChangeListener(LayoutChangeListener(this))
        }
    }

    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.findNavController().navigateUp()
        }

    }
}
