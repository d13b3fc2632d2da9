/*
 * Tests the dashboard against the app's real preference store and Room database. The helpers block
 * on the store and on the notifications table, mark DIService as enabled through secure settings,
 * and find dialogs by their title string used as the fragment tag. The tests cover the welcome and
 * pro-version dialogs, the report row's count wording and its clear, the navigation rows, and the
 * service switch with the accessibility service disabled and enabled. They also cover the switch
 * after recreation, the service reload on accessibility state changes, and that the dashboard's
 * accessibility listener lives exactly as long as its view.
 */
package com.mobile.oneui.presentation.feature.dashboard

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.provider.PreferenceStoreModule
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.data.local.AppDatabase
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.worker.service.DIService
import dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.NotificationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAccessibilityManager
import preference.PreferenceFlow
import repository.AppRepository
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.open
import testutil.screen
import testutil.startBubbleService
import testutil.waitUntil

/** The dashboard as a user meets it: OneUIActivity, the app's own data store and notifications table. */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    @get:Rule val services = ServiceCleanup()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The store comes from the same provider the app's module uses, so these reads see what the
     * screens write.
     */
    private val store = AppRepository(PreferenceStoreModule.providePreferenceStore(app))
    /**
     * lazy opens the database only in tests that touch notifications.
     */
    private val db by lazy { AppDatabase.create(app) }

    private fun stored(flow: PreferenceFlow<Boolean>) = runBlocking { flow.get() }
    /**
     * Since(0) returns every row inserted here, because each one carries the current time.
     */
    private fun storedNotifications() = runBlocking(Dispatchers.IO) { db.notificationDao().getNotificationsSince(0) }
    private fun storeNotifications(n: Int) = runBlocking(Dispatchers.IO) {
        // The second field differs per row, t0, t1 and so on, so the rows are not identical.
        repeat(n) { db.notificationDao().insertNotification(NotificationEntity("a.b", "t$it", "x", System.currentTimeMillis())) }
    }

    /**
     * Puts DIService alone in the enabled accessibility services setting, replacing whatever was
     * there.
     */
    private fun enableService() = Settings.Secure.putString(
        app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        ComponentName(app, DIService::class.java).flattenToString()
    )

    private val OneUIActivity.dashboard get() = screen as DashboardFragment

    /**
     * Dialogs are added with their title string as the fragment tag, so the tag lookup takes a
     * string resource.
     */
    private fun OneUIActivity.dialogOrNull(tag: Int) = dashboard.childFragmentManager.findFragmentByTag(getString(tag))

    private fun OneUIActivity.dialog(tag: Int): AlertDialog {
        waitUntil { dialogOrNull(tag) != null }
        // The found fragment is a ConfirmDialog, and its shown AlertDialog gives access to the
        // buttons.
        return (dialogOrNull(tag) as ConfirmDialog).dialog as AlertDialog
    }

    private fun click(row: View) {
        row.performClick()
        waitUntil { true }
    }

    @Test
    fun dashboardRowsDoWhatTheySay() {
        storeNotifications(1)
        val activity = launchApp().get()
        val binding = activity.dashboard.binding
        // Welcome warning (service disabled, serviceEnabled false): a single OK button.
        val welcome = activity.dialog(R.string.welcome)
        assertTrue(welcome.isShowing)
        // The welcome warning hides the negative button, leaving OK as the only choice.
        assertEquals(View.GONE, welcome.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // The stored unread flag turning true marks the end of the launch work, before the rows
        // are checked.
        waitUntil { stored(store.unreadFlow()) }
        // Report row: one stored notification, singular; a tap clears the table (and opens no dialog).
        waitUntil { binding.extraLayout.visibility == View.VISIBLE }
        // One stored row gives the singular wording.
        assertEquals("Report(1 notification)", binding.tvReport.text.toString())
        click(binding.extraLayout)
        // The clear runs off the main thread, so the table is polled until it is empty.
        waitUntil { storedNotifications().isEmpty() }
        assertNull(activity.dialogOrNull(R.string.pro_version))

        // Request row and about row: the pro-version dialog; OK opens the pro app's store listing.
        for (row in listOf(binding.requestLayout, binding.aboutLayout)) {
            click(row)
            click(activity.dialog(R.string.pro_version).getButton(DialogInterface.BUTTON_POSITIVE))
            // nextStartedActivity removes the recorded intent, so each pass of the loop checks its
            // own start.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=com.mobile.android.ios.pro.dynamic.island", intent.dataString)
            // Waits for the dialog to close before the next row is clicked.
            waitUntil { activity.dialogOrNull(R.string.pro_version) == null }
        }

        // Display, Notification and Actions rows navigate.
        val rows = listOf(
            binding.displayLayout to R.id.displayFragment,
            binding.notificationLayout to R.id.notificationFragment,
            binding.actionsLayout to R.id.actionFragment
        )
        for ((row, destination) in rows) {
            val nav = activity.dashboard.findNavController()
            click(row)
            // The destination is read from the controller right after the click, before going
            // back.
            assertEquals(destination, nav.currentDestination?.id)
            nav.popBackStack()
            // Popping restores the dashboard, and the next pass starts from it.
            waitUntil { activity.screen is DashboardFragment }
        }
    }

    @Test
    fun reportRowCountsInPluralAndHidesWhenEmpty() {
        val empty = launchApp().get()
        waitUntil { stored(store.unreadFlow()) }
        // With an empty table the report row is gone once the launch work has finished.
        assertEquals(View.GONE, empty.dashboard.binding.extraLayout.visibility)
        storeNotifications(2)
        // A fresh launch is needed to read the count after the inserts.
        val binding = launchApp().get().dashboard.binding
        waitUntil { binding.extraLayout.visibility == View.VISIBLE }
        // Two rows give the plural wording.
        assertEquals("Report(2 notifications)", binding.tvReport.text.toString())
    }

    @Test
    fun switchWithServiceDisabledAsksForAccessibilitySettings() {
        val activity = launchApp().get()
        val binding = activity.dashboard.binding
        click(binding.turnOnLayout)
        // The tap stores serviceEnabled true at once, before the user has granted accessibility.
        waitUntil { stored(store.serviceEnabled) }
        click(activity.dialog(R.string.accessibility).getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(stored(store.serviceEnabled))
        // The stored flag stays true while the switch shows off, because the accessibility service
        // is still not enabled.
        assertFalse(binding.turnOnSwitch.isChecked)

        click(binding.turnOnLayout)
        click(activity.dialog(R.string.accessibility).getButton(DialogInterface.BUTTON_NEGATIVE))
        // Cancelling the dialog stores the flag as false again.
        waitUntil { !stored(store.serviceEnabled) }
        // Cancel starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun switchWithServiceEnabledTurnsTheRunningBubbleServiceOnAndOff() {
        enableService()
        val service = startBubbleService()
        val activity = launchApp().get()
        val binding = activity.dashboard.binding
        // With the service enabled, no welcome dialog appears.
        assertNull(activity.dialogOrNull(R.string.welcome))

        click(binding.turnOnLayout)
        // The running service reacts to the switch by adding its small bubble overlay.
        waitUntil { service.isServiceEnabled() && service.isSmallBubbleAdded() && binding.turnOnSwitch.isChecked }
        assertTrue(stored(store.serviceEnabled))

        click(binding.turnOnLayout)
        // Switching off removes the overlay and turns the service's own flag off as well.
        waitUntil { !service.isServiceEnabled() && !service.isSmallBubbleAdded() && !binding.turnOnSwitch.isChecked }
        assertFalse(stored(store.serviceEnabled))
    }

    @Test
    fun switchShowsOnOnlyWhileStoredOnAndServiceEnabled() {
        // Both conditions are set before launch: the stored flag is on and the service is enabled.
        runBlocking { store.serviceEnabled.set(true) }
        enableService()
        val screen = launchApp()
        waitUntil { screen.get().dashboard.binding.turnOnSwitch.isChecked }
        // Not enabled any more: the recreated screen restores the switch on, and reading the stored value turns it off.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "")
        screen.recreate()
        // The switch ends off even though the recreated view first restored it on.
        waitUntil { !screen.get().dashboard.binding.turnOnSwitch.isChecked }
    }

    @Test
    fun accessibilityStateChangeReloadsTheRunningService() {
        val service = startBubbleService()
        launchApp().get()
        runBlocking { store.serviceEnabled.set(true) }
        // The stored flag alone does not enable the running service.
        assertFalse(service.isServiceEnabled())
        val manager = app.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The accessibility state change fires the listener the dashboard registered, which
        // reloads the running service.
        shadowOf(manager).setEnabled(true)
        waitUntil { service.isServiceEnabled() && service.isSmallBubbleAdded() }
    }

    /** The dashboard's listeners in the accessibility manager's registry. */
    private fun dashboardListeners() = ShadowAccessibilityManager::class.java.getDeclaredField("onAccessibilityStateChangeListeners")
        .apply { isAccessible = true }.get(null).let { it as Map<*, *> }.keys.count { it!!.javaClass.name.startsWith(DashboardFragment::class.java.name) }

    @Test
    fun accessibilityListenerGoesWithTheDashboardView() {
        val activity = launchApp().get()
        // One listener while the dashboard view exists.
        assertEquals(1, dashboardListeners())
        activity.open(R.id.displayFragment)
        // Navigating away destroys the dashboard view and removes its listener.
        assertEquals(0, dashboardListeners())
        activity.screen.findNavController().popBackStack()
        waitUntil { activity.screen is DashboardFragment }
        // Returning registers exactly one listener again, not a second one.
        assertEquals(1, dashboardListeners())
    }
}
