/*
 * Shows a horizontal pager of four placeholder strings in a RecyclerView that snaps one item at a
 * time, with a dot indicator following the snapped position. The adapter is created lazily and
 * held by the fragment. setupViews wires the snap helper, the indicator and the adapter's data
 * observer before submitting the list, and onDestroyView detaches that observer.
 */
package com.mobile.oneui.presentation.feature.demo

import androidx.recyclerview.widget.PagerSnapHelper
import com.mobile.oneui.databinding.BubbleMsgContentBinding
import app.ui.binding.DemoFragmentBinding
import adapter.ExceptionAdapter as DemoAdapter

class DemoFragment : DemoHiltFragment<DemoFragmentBinding>(
    DemoFragmentBinding::inflate
) {
    private val listAdapter by lazy {
        // areItemsTheSame compares by string equality, so two equal strings would count as the
        // same item when lists are diffed.
        DemoAdapter<String>(
            listOf(BubbleMsgContentBinding::inflate),
            areItemsTheSame = { oldItem, newItem -> oldItem == newItem },
            bind = { binding, item, position ->
                (binding as BubbleMsgContentBinding).apply {

                }
            }
        )
    }

    @JvmName("demoListAdapter") // the private lazy property already takes getListAdapter() on the JVM
    fun getListAdapter(): DemoAdapter<String> = listAdapter

    override fun setupViews() {
        super.setupViews()

        binding.recyclerView.adapter = getListAdapter()

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        binding.dotIndicator.attachToRecyclerView(binding.recyclerView, snapHelper)
        // Registered before submitList below, so the indicator is told when the four items arrive.
        listAdapter.registerAdapterDataObserver(binding.dotIndicator.adapterDataObserver)

        listAdapter.submitList(listOf("1", "2", "3", "4"))
    }

    // The adapter outlives the view, so this view's indicator stops observing it.
    override fun onDestroyView() {
        // Runs before super.onDestroyView(), while binding still reaches this view's indicator.
        listAdapter.unregisterAdapterDataObserver(binding.dotIndicator.adapterDataObserver)
        super.onDestroyView()
    }
}
