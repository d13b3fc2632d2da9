/*
 * Shows the unread screen as a title and one plain text row. This code sets no click listener on
 * the row.
 */
package com.mobile.oneui.presentation.feature.unread

import base.addTextRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import settings.SettingsUpdater

/** Target of the message panel's "show all" deep link. */
class UnreadFragment : BaseUnreadFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    lateinit var settingsUpdater: SettingsUpdater

    override fun setupViews() {
        binding.appBarCollapse.toolbar.title = getString(R.string.unread)
        setupToolbar(binding.appBarCollapse.toolbar)
        binding.content.addTextRow(getString(R.string.unread_sum))
    }
}
