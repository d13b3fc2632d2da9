/*
 * Shows a welcome screen with one warning row. Tapping the row starts the activity described by
 * getSettingsIntent, which is built from the context at tap time.
 */
package com.mobile.oneui.presentation.feature.welcome

import base.addTextRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import extensions.getSettingsIntent
import settings.SettingsUpdater

/** The welcome warning; a tap opens the accessibility settings where the bubble service is turned on. */
class WelcomeFragment : BaseWelcomeFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    lateinit var settingsUpdater: SettingsUpdater

    override fun setupViews() {
        binding.appBarCollapse.toolbar.title = getString(R.string.welcome)
        setupToolbar(binding.appBarCollapse.toolbar)
        binding.content.addTextRow(getString(R.string.welcome_warning)).setOnClickListener {
            // This is the fragment's own startActivity, which launches the intent through its host
            // activity.
            startActivity(requireContext().getSettingsIntent())
        }
    }
}
