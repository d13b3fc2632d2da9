/*
 * Shows one support row. A tap opens the store listing for this app's own package name, which is
 * read from the context when the tap arrives.
 */
package com.mobile.oneui.presentation.feature.support

import base.addTextRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import extensions.openStoreListing

/** Support: a tap opens the app's store listing. */
class SupportFragment : BaseSupportFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    override fun setupViews() {
        binding.appBarCollapse.toolbar.title = getString(R.string.support)
        setupToolbar(binding.appBarCollapse.toolbar)
        binding.content.addTextRow(getString(R.string.support_sum)).setOnClickListener {
            requireContext().openStoreListing(requireContext().packageName)
        }
    }
}
