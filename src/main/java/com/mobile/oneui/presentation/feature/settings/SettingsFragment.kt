/*
 * Builds the settings screen as three text rows (display, notification settings and actions), each
 * navigating to its own destination. The rows appear top to bottom in the order they are added.
 */
package com.mobile.oneui.presentation.feature.settings

import app.di.HiltBindingFragment
import base.addTextRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import settings.SettingsUpdater

/** Links to the settings screens. */
class SettingsFragment : HiltBindingFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    lateinit var settingsUpdater: SettingsUpdater

    override fun setupViews() {
        binding.appBarCollapse.toolbar.title = getString(R.string.settings)
        setupToolbar(binding.appBarCollapse.toolbar)
        // The click listener goes on the view that addTextRow returns, so that view is the row's
        // tap target.
        binding.content.addTextRow(getString(R.string.display)).setOnClickListener { navigate(R.id.displayFragment) }
        binding.content.addTextRow(getString(R.string.notification_settings)).setOnClickListener { navigate(R.id.notificationFragment) }
        binding.content.addTextRow(getString(R.string.actions)).setOnClickListener { navigate(R.id.actionFragment) }
    }
}
