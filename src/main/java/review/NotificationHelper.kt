/*
 * A single screen that sets its toolbar title to the review string and adds one text row. Tapping
 * the row opens the store listing for this app's own package name.
 */
package review

import app.di.HiltBindingFragment
import base.addTextRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import extensions.openStoreListing

/** Asks the user to rate the app; a tap opens its store listing. */
class NotificationHelper : HiltBindingFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    override fun setupViews() {
        // ViewModelMapTest checks this title when it opens the screen.
        binding.appBarCollapse.toolbar.title = getString(R.string.review)
        setupToolbar(binding.appBarCollapse.toolbar)
        binding.content.addTextRow(getString(R.string.review_sum)).setOnClickListener {
            requireContext().openStoreListing(requireContext().packageName)
        }
    }
}
