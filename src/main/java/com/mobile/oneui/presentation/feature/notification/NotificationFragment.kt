/*
 * Shows and edits notification settings: a master switch that needs notification listener access,
 * automatic or manual clearing, a count of blocked apps, showing on screen off, and Bluetooth
 * battery display. Most settings are values in NotificationViewModel with get, set and asFlow.
 * onDataObserve mirrors their flows onto switches and labels. The click handlers in onUserAction
 * write new values and, for most settings, also pass them to settingsUpdater as a
 * SettingsUpdateParams with one field set. onResume and onViewReady turn settings off when
 * listener access or the Bluetooth connect permission is missing. settingsUpdater is lateinit, so
 * it must be assigned before any handler or collector uses it.
 */
package com.mobile.oneui.presentation.feature.notification

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mobile.android.ios.dynamic.island.R
import app.ui.binding.NotificationSettingsBinding
import com.mobile.oneui.presentation.OneUIViewModel
import com.mobile.oneui.presentation.worker.service.DINotificationService
import dialog.ConfirmDialog
import dialog.GroupRadioDialog
import kotlinx.coroutines.flow.collectLatest
import model.SettingsUpdate
import model.ToggleState
import permission.BluetoothPermissions
import settings.SettingsUpdater
import util.DeviceCapabilities
import util.NotificationAccess

class NotificationFragment :
    BaseNotificationFragment<NotificationSettingsBinding>(NotificationSettingsBinding::inflate) {

    lateinit var settingsUpdater: SettingsUpdater

    private val oneUIViewModel: OneUIViewModel by activityViewModels()

    // The result of the notification listener settings screen is not used
    private val serviceSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Only a grant turns the option on and saves it through settingsUpdater. A denial leaves the
     * stored value as it was.
     */
    private val requestBTPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                launchInFragment {
                    notificationViewModel.showBluetoothBattery.set(true)
                    settingsUpdater.update(SettingsUpdate.SettingsUpdateParams(showBluetoothBattery = true))
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // This runs when the user comes back from the system listener settings. If access is still
        // missing, the master switch is reset to false. The get check avoids writing a value that
        // is already false.
        if (!NotificationAccess.isEnabled(requireContext())) {
            launchInFragment {
                if (notificationViewModel.notificationsEnabled.get())
                    notificationViewModel.notificationsEnabled.set(false)
            }
        }
    }

    override fun onDataObserve() {
        collectInFragment {
            // Every emission, including the first stored value, is also saved through
            // settingsUpdater. That includes the false written by onResume, so both paths store
            // the same value.
            notificationViewModel.notificationsEnabled.asFlow().collectLatest { enabled ->
                binding.turnOnSwitch.isChecked = enabled
                launchInFragment {
                    settingsUpdater.update(SettingsUpdate.SettingsUpdateParams(notificationsEnabled = enabled))
                }
            }
        }

        collectInFragment {
            notificationViewModel.autoClear.asFlow().collectLatest { auto ->
                binding.hideNotificationValue.text =
                    getString(if (auto) R.string.auto else R.string.manual)
            }
        }

        collectInFragment {
            notificationViewModel.exceptions.collectLatest { list ->
                val triggers = list.size
                // For example, an empty list shows the none string, one app uses _app with 1, and
                // three apps use _apps with 3.
                binding.blockNotificationValue.text = when {
                    triggers == 0 -> getString(R.string.none)
                    triggers == 1 -> getString(R.string._app, triggers)
                    else -> getString(R.string._apps, triggers)
                }
            }
        }

        collectInFragment {
            notificationViewModel.showOnScreenOff.asFlow().collectLatest { enabled ->
                binding.screenOffSwitch.isChecked = enabled
            }
        }

        collectInFragment {
            notificationViewModel.showBluetoothBattery.asFlow().collectLatest { enabled ->
                binding.showBTBatterySwitch.isChecked = enabled
            }
        }
    }

    override fun onUserAction() {
        super.onUserAction()

        binding.turnOnNotificationLayout.setOnClickListener {
            // This is the switch state before the tap. The handler stores its inverse.
            val checked = binding.turnOnSwitch.isChecked
            // Without listener access, the handler asks for confirmation first. On OK it opens the
            // system listener screen and sets the value to true before access is known. onResume
            // resets it if access was not granted.
            if (!NotificationAccess.isEnabled(requireContext())) {
                ConfirmDialog.newInstance(
                    title = getString(R.string.permission),
                    content = getString(R.string.notification_permission_sum),
                    positiveButton = getString(R.string.ok),
                    negativeButton = getString(R.string.cancel),
                    onResult = { confirmed ->
                        if (confirmed) {
                            val intent = NotificationAccess.buildListenerIntent(
                                requireContext(),
                                DINotificationService::class.java.name
                            )
                            serviceSettingsLauncher.launch(intent)
                            // This sets the view model value only. The collector at 60 then passes
                            // it on to settingsUpdater.
                            launchInFragment { notificationViewModel.notificationsEnabled.set(true) }
                        }
                    }
                ).show(childFragmentManager, getString(R.string.notification))
            } else {
                launchInFragment {
                    // The collector at 60 also saves this value, so settingsUpdater may receive
                    // the same update twice.
                    notificationViewModel.notificationsEnabled.set(!checked)
                    settingsUpdater.update(SettingsUpdate.SettingsUpdateParams(notificationsEnabled = !checked))
                }
            }
        }

        binding.showBTBatteryLayout.setOnClickListener {
            val on = binding.showBTBatterySwitch.isChecked
            if (BluetoothPermissions.hasConnectPermission(requireContext())) {
                // Only the view model value is toggled here. Unlike the permission callback, this
                // handler does not call settingsUpdater.
                notificationViewModel.runAsync { notificationViewModel.showBluetoothBattery.set(!on) }
            } else {
                // Without the permission, this tap does not toggle the option. The switch changes
                // only if the request is granted.
                requestBTPermission.launch(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        binding.hideNotificationLayout.setOnClickListener {
            launchDelayed {
                GroupRadioDialog.create(
                    title = getString(R.string.delete_notification),
                    items = listOf(
                        getString(R.string.auto_sum),
                        getString(R.string.manual_sum)
                    ).mapIndexed { index, s -> ToggleState(s, index) }.toMutableList(),
                    selectedPosition = if (!notificationViewModel.autoClear.get()) 1 else 0,
                    onItemSelected = { selected ->
                        launchInFragment {
                            val auto = selected.position == 0
                            notificationViewModel.autoClear.set(auto)
                            settingsUpdater.update(SettingsUpdate.SettingsUpdateParams(autoClear = auto))
                        }
                    }
                ).show(childFragmentManager, "GroupRadioDialog")
            }
        }

        binding.blockNotificationLayout.setOnClickListener {
            navigate(R.id.blockNotificationFragment)
        }

        binding.screenOffLayout.setOnClickListener {
            notificationViewModel.runAsync {
                // The next value comes from the stored setting rather than the switch, so this
                // toggle follows the view model even if the switch lags behind.
                val enabled = notificationViewModel.showOnScreenOff.get()
                notificationViewModel.showOnScreenOff.set(!enabled)
                settingsUpdater.update(SettingsUpdate.SettingsUpdateParams(showOnScreenOff = !enabled))
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        val toolbar = binding.appBarCollapse.toolbar

        setupToolbar(toolbar = toolbar)

        // On devices without Bluetooth battery support the row is removed, so the user cannot
        // change the option.
        binding.showBTBatteryLayout.visibility = if (DeviceCapabilities.supportsBluetoothBattery()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (DeviceCapabilities.supportsBluetoothBattery()) {
            val granted = BluetoothPermissions.hasConnectPermission(requireContext())
            // Without the connect permission the Bluetooth battery option cannot stay on
            if (!granted) {
                // A setting saved earlier can outlive a permission the user later revokes. Forcing
                // it off here keeps the switch consistent with what the permission allows.
                notificationViewModel.runAsync {
                    notificationViewModel.showBluetoothBattery.set(false)
                }
            }
        }
    }

    companion object
}
