/*
 * Drives the notification settings screen through the real activity, opening it from the dashboard
 * as a user would. It checks that each row's tap reaches the stored setting, the running bubble
 * service and the screen's labels. Each test first sets the system state the screen reads when it
 * comes up, which is listener access in Settings.Secure or the Bluetooth connect permission, and
 * starts the bubble service before openScreen. Updates arrive after the click rather than during
 * it, so assertions wait on view or service state and read the data store through runBlocking.
 */
package com.mobile.oneui.presentation.feature.notification

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import com.mobile.oneui.presentation.worker.service.DINotificationService
import com.mobile.oneui.presentation.worker.service.handleGlobalEvent
import dialog.ConfirmDialog
import dialog.GroupRadioDialog
import kotlinx.coroutines.runBlocking
import model.SettingsUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.screen
import testutil.startBubbleService
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    /**
     * ServiceCleanup wraps every test as a JUnit rule.
     */
    @get:Rule val services = ServiceCleanup()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same flattened string is what setListenerAccess writes and what the listener settings
     * intent must carry as its component extra.
     */
    private val listener = ComponentName(app, DINotificationService::class.java).flattenToString()

    /**
     * On writes only this app's listener into the enabled list and off writes an empty list, so
     * the app sees access granted or withheld.
     */
    private fun setListenerAccess(on: Boolean) =
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", if (on) listener else "")

    /** Dashboard -> Notification row, as a user opens the screen. */
    private fun openScreen(): Pair<ActivityController<OneUIActivity>, NotificationFragment> {
        // Each call launches a fresh activity, so the dashboard is the first screen before the
        // click.
        val controller = launchApp()
        val activity = controller.get()
        (activity.screen as DashboardFragment).binding.notificationLayout.performClick()
        // The click does not replace the screen synchronously, so the navigation is awaited before
        // the cast.
        waitUntil { activity.screen is NotificationFragment }
        return controller to activity.screen as NotificationFragment
    }

    /**
     * The dialog is shown after the click, so the lookup by tag in the screen's child fragments
     * waits first; the reified cast fails if the fragment is not a T.
     */
    private inline fun <reified T> NotificationFragment.dialog(tag: String): T {
        waitUntil { childFragmentManager.findFragmentByTag(tag) != null }
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun rowsStoreTheirValuesAndReachTheRunningService() {
        setListenerAccess(true)
        val service = startBubbleService()
        val store = service.dataStoreManager
        val (controller, screen) = openScreen()
        val b = screen.binding
        // Starting state: access was granted, so the switch is on, and no app is blocked yet.
        waitUntil { b.turnOnSwitch.isChecked && b.blockNotificationValue.text == "None" }

        b.turnOnNotificationLayout.performClick()
        waitUntil { !b.turnOnSwitch.isChecked }
        // The click must have written false to the store, not only flipped the switch.
        assertFalse(runBlocking { store.notificationsEnabled().get() })

        b.hideNotificationLayout.performClick()
        (screen.dialog<GroupRadioDialog>("GroupRadioDialog").dialog as AlertDialog).listView.performItemClick(null, 1, 1)
        waitUntil { b.hideNotificationValue.text == "Manual" && !service.autoClear }
        assertFalse(runBlocking { store.autoClear.get() })

        b.screenOffLayout.performClick()
        waitUntil { b.screenOffSwitch.isChecked && service.showOnScreenOff }
        assertTrue(runBlocking { store.showOnScreenOff.get() })

        // Blocked apps are added through the service's repository, and the row's count label must
        // follow with singular then plural wording.
        runBlocking { service.exceptionRepository.add("com.example.chat") }
        waitUntil { b.blockNotificationValue.text == "1 app" }
        runBlocking { service.exceptionRepository.add("com.example.mail") }
        waitUntil { b.blockNotificationValue.text == "2 apps" }
        b.blockNotificationLayout.performClick()
        waitUntil { controller.get().screen is BlockNotificationFragment }
    }

    @Test
    fun withoutListenerAccessATapAsksFirstAndResumeResetsTheStoredValue() {
        setListenerAccess(false)
        val store = startBubbleService().dataStoreManager
        val (controller, screen) = openScreen()
        // Opening the screen while access is off first brings the stored enabled flag to false.
        waitUntil { !runBlocking { store.notificationsEnabled().get() } }

        screen.binding.turnOnNotificationLayout.performClick()
        // The confirm dialog is tagged with the notification string, so it is found by that text.
        val ask = screen.dialog<ConfirmDialog>(screen.getString(R.string.notification))
        (ask.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming stores true and checks the switch before access exists, and starts the
        // listener detail settings for this component.
        waitUntil { runBlocking { store.notificationsEnabled().get() } && screen.binding.turnOnSwitch.isChecked }
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS, intent.action)
        assertEquals(listener, intent.getStringExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME))

        // Back from the listener settings with access still off.
        controller.pause().stop().restart().start().resume()
        // Resuming with access still off puts both the stored flag and the switch back to false.
        waitUntil { !runBlocking { store.notificationsEnabled().get() } && !screen.binding.turnOnSwitch.isChecked }
    }

    @Test
    fun bluetoothBatteryFollowsTheConnectPermission() {
        val service = startBubbleService()
        val store = service.dataStoreManager
        runBlocking { store.showBluetoothBattery.set(true) }
        // Denied before the screen opens, so the screen's first check already finds it missing.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val (controller, screen) = openScreen()
        val activity = controller.get()
        val b = screen.binding
        assertEquals(View.VISIBLE, b.showBTBatteryLayout.visibility)
        // A revoked permission clears the stored value when the screen opens.
        waitUntil { !runBlocking { store.showBluetoothBattery.get() } }

        // Without the permission a tap asks for it; the grant stores true and tells the service.
        service.handleGlobalEvent(SettingsUpdate.SettingsUpdateParams(showBluetoothBattery = false))
        // Without the permission the tap launches a request instead of toggling, and the request
        // is captured from the activity's shadow.
        b.showBTBatteryLayout.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // The grant is made in the shadow and the result fed back by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        waitUntil { b.showBTBatterySwitch.isChecked && service.showBluetoothBattery }
        assertTrue(runBlocking { store.showBluetoothBattery.get() })

        // With the permission a tap inverts the stored value.
        b.showBTBatteryLayout.performClick()
        // Once granted, a tap inverts the stored value directly, here from true to false.
        waitUntil { !b.showBTBatterySwitch.isChecked }
        assertFalse(runBlocking { store.showBluetoothBattery.get() })
    }
}
