/*
 * Runs a dashboard screen that toggles an accessibility-backed service, opens sub-screens, offers
 * a store dialog and reports how many notifications are stored. The serviceEnabled preference in
 * DashboardViewModel is the shared state: the toggle click writes it, a flow collector mirrors it
 * onto the switch, and a start-time check reads it to decide on a welcome warning. Changes reach
 * SettingsUpdater directly through update, or through refresh when the system accessibility state
 * changes. That path uses a listener added in onSetupView and removed in onDestroyView.
 */
package com.mobile.oneui.presentation.feature.dashboard

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mobile.android.ios.dynamic.island.R
import app.ui.binding.DashboardFragmentBinding
import com.mobile.oneui.presentation.OneUIViewModel
import dialog.ConfirmDialog
import extensions.getSettingsIntent
import extensions.isAccessibilityServiceEnabled
import extensions.logAction
import extensions.openStoreListing
import kotlinx.coroutines.flow.collectLatest
import model.SettingsUpdate
import settings.SettingsUpdater

class DashboardFragment : DashboardHiltFragment<DashboardFragmentBinding>(
    DashboardFragmentBinding::inflate
) {

    /**
     * Assigned in onCreate, so reading it before that throws.
     */
    private lateinit var activityManager: ActivityManager

    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onActivityResult(it) }
    private val dashboardViewModel by viewModels<DashboardViewModel>()
    private val oneUIViewModel by activityViewModels<OneUIViewModel>()
    /**
     * The getter looks up the system service on each access, so it needs an attached context;
     * onSetupView and onDestroyView call it while the view exists.
     */
    private val accessibilityManager: AccessibilityManager
        get() = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    lateinit var settingsUpdater: SettingsUpdater
    /**
     * One listener instance is kept so that removal in onDestroyView gets the same object that was
     * added; a fresh lambda at each call would not match.
     */
    private val accessibilityStateListener =
        AccessibilityManager.AccessibilityStateChangeListener { onAccessibilityStateChanged(it) }

    /**
     * Bound to extraLayout, which the allNotifications collector shows only while the list is
     * non-empty.
     */
    private fun onRefreshClick(view: View) {
        logAction("Zo day rui")
        dashboardViewModel.deleteAll()
    }

    private fun onAccessibilityToggleClick(view: View) {
        // The switch's current state picks the direction. Checked means turning off, which writes
        // false to the preference and the updater but leaves system accessibility as it is.
        if (binding.turnOnSwitch.isChecked) {
            launchLifecycle {
                dashboardViewModel.serviceEnabled.set(false)
                settingsUpdater.update(
                    SettingsUpdate.SettingsUpdateParams(
                        serviceEnabled = false
                    )
                )
            }
        } else {
            launchDelayed {
                // The system service state, not the switch, decides whether the user must first be
                // sent to settings.
                val enable = requireContext().isAccessibilityServiceEnabled()
                if (enable.not()) {
                    // Writing true here makes the collector recompute the switch, which stays
                    // unchecked until the system service is also on.
                    dashboardViewModel.serviceEnabled.set(true)
                    ConfirmDialog
                        .newInstance(
                            title = getString(R.string.accessibility),
                            content = getString(R.string.accessibility_sum),
                            positiveButton = getString(R.string.ok),
                            negativeButton = getString(R.string.cancel)
                        ) {
                            if (it) {
                                // The returned result is ignored; any change made in settings
                                // reaches settingsUpdater.refresh through the accessibility state
                                // listener registered in onSetupView.
                                activityResultLauncher.launch(requireContext().getSettingsIntent())
                            } else {
                                // Declining the dialog reverts the preference, so the welcome
                                // warning can show again on the next start.
                                launchLifecycle {
                                    dashboardViewModel.serviceEnabled.set(false)
                                }
                            }
                        }.show(
                            childFragmentManager,
                            getString(R.string.accessibility)
                        )
                } else {
                    // The system service is already on, so no dialog is needed; the collector then
                    // checks the switch because both conditions hold.
                    dashboardViewModel.serviceEnabled.set(true)
                    settingsUpdater.update(
                        SettingsUpdate.SettingsUpdateParams(
                            serviceEnabled = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Bound to aboutLayout; it shows the same dialog as onProVersionButtonClick and opens the
     * store listing only on the positive button.
     */
    private fun onProVersionClick(view: View) {
        ConfirmDialog
            .newInstance(
                title = getString(R.string.pro_version),
                content = getString(R.string.pro_version_sum),
                positiveButton = getString(R.string.ok),
                negativeButton = getString(R.string.cancel)
            ) {
                if (it) {
                    requireContext().openStoreListing("com.mobile.android.ios.pro.dynamic.island")
                }
            }.show(
                childFragmentManager,
                getString(R.string.pro_version)
            )
    }

    private fun onDisplayClick(view: View) {
        navigateTo(R.id.displayFragment)
    }

    private fun onNotificationClick(view: View) {
        navigateTo(R.id.notificationFragment)
    }

    private fun onActionClick(view: View) {
        navigateTo(R.id.actionFragment)
    }

    /**
     * Bound to requestLayout, with the same behaviour as onProVersionClick.
     */
    private fun onProVersionButtonClick(view: View) {
        ConfirmDialog
            .newInstance(
                title = getString(R.string.pro_version),
                content = getString(R.string.pro_version_sum),
                positiveButton = getString(R.string.ok),
                negativeButton = getString(R.string.cancel)
            ) {
                if (it) {
                    requireContext().openStoreListing("com.mobile.android.ios.pro.dynamic.island")
                }
            }.show(
                childFragmentManager,
                getString(R.string.pro_version)
            )
    }

    /**
     * The new state is ignored; any change triggers a refresh.
     */
    private fun onAccessibilityStateChanged(isEnabled: Boolean) {
        settingsUpdater.refresh()
    }

    // The result of the settings screen is not used.
    private fun onActivityResult(activityResult: ActivityResult) {

    }

    override fun onDataObserve() {
        // Sets unreadFlag to true through the view model's own scope.
        launchOnCreate {
            dashboardViewModel.launchInScope {
                dashboardViewModel.unreadFlag.set(true)
            }
        }
        launchOnCreate {
            dashboardViewModel.serviceEnabled.flow.collectLatest {
                // The switch reflects both sources. A preference of true with the system service
                // off gives false, so the switch stays unchecked; only true and on checks it.
                // Comparing first skips writes that would change nothing.
                val enableAccessibility = it && requireContext().isAccessibilityServiceEnabled()
                if (binding.turnOnSwitch.isChecked != enableAccessibility) {
                    binding.turnOnSwitch.isChecked = enableAccessibility
                }
            }
        }
        // On each start, nothing is shown while the system service is on; otherwise the preference
        // decides.
        launchOnStart {
            val enableAccessibility = requireContext().isAccessibilityServiceEnabled()
            if (enableAccessibility) return@launchOnStart
            val clicked = dashboardViewModel.serviceEnabled.get()
            // Shown only while serviceEnabled is false; both enabling paths set it to true first.
            if (!clicked) {
                // Only a positive button is given, so this dialog is informational.
                ConfirmDialog
                    .newInstance(
                        title = getString(R.string.welcome),
                        content = getString(R.string.welcome_warning),
                        positiveButton = getString(R.string.ok),
                    ).show(
                        childFragmentManager,
                        getString(R.string.welcome)
                    )
            }
        }
        launchOnStart {
            // collectLatest drops handling of an older list when a newer one arrives.
            dashboardViewModel.allNotifications.collectLatest { items ->
                if (items.isNotEmpty()) {
                    items.forEach {
                        Log.d("DEVLOG", "SHOW ${it.title} ${it.content} ${it.time}")
                    }
                    binding.extraLayout.visibility = View.VISIBLE
                    // The count picks the noun. With 1 item the singular string is used; with 3
                    // items the text becomes the report string followed by "(3 " and the plural
                    // string.
                    if (items.size == 1) {
                        binding.tvReport.setText("${getString(R.string.report)}(${items.size} ${getString(R.string.notification)})")
                    } else {
                        binding.tvReport.setText("${getString(R.string.report)}(${items.size} ${getString(R.string.notifications)})")
                    }
                } else {
                    binding.extraLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onUserAction() {
        binding.apply {
            // Every clickable row is wired here by method reference; the two store-dialog rows use
            // separate handlers.
            extraLayout.setOnClickListener(::onRefreshClick)
            turnOnLayout.setOnClickListener(::onAccessibilityToggleClick)
            aboutLayout.setOnClickListener(::onProVersionClick)
            displayLayout.setOnClickListener(::onDisplayClick)
            notificationLayout.setOnClickListener(::onNotificationClick)
            actionsLayout.setOnClickListener(::onActionClick)
            requestLayout.setOnClickListener(::onProVersionButtonClick)
        }
    }

    override fun onSetupView() {
        binding.appBarExpand.setupAppBar()
        // Paired with the removal in onDestroyView, so each view has exactly one registration.
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateListener)
    }

    // Added again with each new view in onSetupView.
    override fun onDestroyView() {
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so it uses the fragment's context rather than a binding.
        activityManager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    companion object
}
