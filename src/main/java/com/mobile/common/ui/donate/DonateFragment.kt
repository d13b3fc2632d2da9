/*
 * Builds the donate screen from two text rows. The first row shows paid or unpaid text and follows
 * the paid flow. The second row starts a purchase on click and shows a short toast when purchase
 * returns false.
 */
package com.mobile.common.ui.donate

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.di.HiltBindingFragment
import base.addTextRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import com.mobile.oneui.presentation.OneUIViewModel
import kotlinx.coroutines.flow.collectLatest

/** Shows whether premium is purchased and offers the purchase. */
class DonateFragment : HiltBindingFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    private val viewModel: DonateViewModel by viewModels()

    // The activity's view model stores premium once the billing reports the purchase paid.
    private val oneUIViewModel: OneUIViewModel by activityViewModels()

    override fun setupViews() {
        // Reading the property creates the activity's view model if it doesn't exist yet, so its
        // init starts watching for payment while this screen is open.
        oneUIViewModel
        binding.appBarCollapse.toolbar.title = getString(R.string.donate)
        setupToolbar(binding.appBarCollapse.toolbar)
        // The row starts empty; the flow's current value fills it once collection begins.
        val state = binding.content.addTextRow("")
        collectInFragment {
            viewModel.paid.collectLatest {
                state.text = getString(if (it) R.string.donate_paid else R.string.donate_unpaid)
            }
        }
        binding.content.addTextRow(getString(R.string.purchase)).setOnClickListener {
            if (!viewModel.purchase(requireActivity())) {
                Toast.makeText(requireContext(), R.string.purchase_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
