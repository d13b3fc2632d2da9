/*
 * Builds the gesture settings as rows appended to content. Each row collects its stored preference
 * to show the current value. A click writes the new value and then calls
 * settingsUpdater.refresh().
 */
package com.mobile.oneui.presentation.feature.action

import androidx.fragment.app.viewModels
import app.di.HiltBindingFragment
import base.addSwitchRow
import base.addValueRow
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import dialog.GroupRadioDialog
import kotlinx.coroutines.flow.collectLatest
import model.ToggleState
import preference.PreferenceFlow
import settings.SettingsUpdater

/**
 * Gesture settings of the bubble: long touch, swipe left / right shortcuts (codes 1..9) and spin.
 * Each change is stored; the running service reads the stored values, and refresh() makes it reload.
 */
class ActionFragment : HiltBindingFragment<PlainFragmentBinding>(PlainFragmentBinding::inflate) {

    lateinit var settingsUpdater: SettingsUpdater

    private val actionViewModel: ActionViewModel by viewModels()

    override fun setupViews() {
        binding.appBarCollapse.toolbar.title = getString(R.string.actions)
        setupToolbar(binding.appBarCollapse.toolbar)
        // Array index 0 becomes code 1, so the third label is stored as 3.
        val shortcuts = resources.getStringArray(R.array.shortcutActions)
            .mapIndexed { index, label -> ToggleState(label, index + 1) }

        switchRow(getString(R.string.long_touch), actionViewModel.longTouchEnabled)
        shortcutRow(getString(R.string.swipe_left), actionViewModel.swipeLeftAction, shortcuts)
        shortcutRow(getString(R.string.swipe_right), actionViewModel.swipeRightAction, shortcuts)
        switchRow(getString(R.string.spin), actionViewModel.spinEnabled)
    }

    private fun switchRow(title: String, pref: PreferenceFlow<Boolean>) {
        val (row, switch) = binding.content.addSwitchRow(title)
        // The switch only mirrors the stored value; a click writes the flipped value, and the flow
        // then updates the switch.
        collectInFragment { pref.flow.collectLatest { switch.isChecked = it } }
        row.setOnClickListener {
            runSuspend {
                // Inverts the value read at click time; refresh() is called only after set
                // returns.
                pref.set(!pref.get())
                settingsUpdater.refresh()
            }
        }
    }

    private fun shortcutRow(title: String, pref: PreferenceFlow<Int>, shortcuts: List<ToggleState>) {
        val (row, value) = binding.content.addValueRow(title)
        collectInFragment {
            // A code that matches no position, such as 0 when labels start at 1, shows an empty
            // value.
            pref.flow.collectLatest { code -> value.text = shortcuts.firstOrNull { it.position == code }?.label ?: "" }
        }
        row.setOnClickListener {
            launchDelayed {
                // The dialog opens with the stored code selected and gets its own copy of the
                // list; the chosen code is stored, and then refresh() is called.
                GroupRadioDialog.create(title, shortcuts.toMutableList(), selected = pref.get()) { code: Int ->
                    runSuspend {
                        pref.set(code)
                        settingsUpdater.refresh()
                    }
                }.show(childFragmentManager, "GroupRadioDialog")
            }
        }
    }
}
