/*
 * Tests the notification history screen, opened by its deep link, over five stored notifications:
 * three for a.app and one for b.app today, and one for a.app five minutes before today began. The
 * before hook stores them, open launches the app, follows the link and waits for loading to
 * finish, and rows reads each laid-out row as label, count, percent and last time. The tests check
 * grouping per app with counts and shares for each spinner interval, that a row opens the detail
 * with the selected interval, and that a confirmed delete empties only the interval shown.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.worker.service.DIService
import dialog.ConfirmDialog
import kotlinx.coroutines.runBlocking
import model.NotificationEntity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.launchApp
import testutil.screen
import testutil.waitUntil
import usecase.UseCase
import util.formatTime

/** The notification history: opened from the dashboard by its deep link, over rows stored through NotificationRepository. */
@RunWith(RobolectricTestRunner::class)
class ListNotificationFragmentTest {
    private val start = UseCase.startOfToday()
    /**
     * at(m) is m minutes after today's start, so at(-5) falls on the day before.
     */
    private fun at(minutes: Int) = start + minutes * 60_000L

    @Before
    fun storeNotifications() = runBlocking {
        val repository = Robolectric.buildService(DIService::class.java).create().get().notificationRepository
        // a.app's minutes come out of order, so its last time must be the latest one, minute 3,
        // and not the last stored.
        listOf("a.app" to 1, "b.app" to 4, "a.app" to 3, "a.app" to 2, "a.app" to -5)
            .forEach { (pkg, minutes) -> repository.insert(NotificationEntity(pkg, "t", "c", at(minutes))) }
    }

    private fun open(): Pair<OneUIActivity, ListNotificationFragment> {
        val activity = launchApp().get()
        activity.screen.findNavController().navigate(Uri.parse("dynamicisland://notification/history"))
        // The safe cast lets the wait run while the dashboard is still the screen.
        waitUntil { (activity.screen as? ListNotificationFragment)?.binding?.loadingView?.visibility == View.GONE }
        return activity to activity.screen as ListNotificationFragment
    }

    /** Rows as "label count percent last-time", in the order shown. */
    private fun ListNotificationFragment.rows(): List<String> {
        val list = binding.recyclerView
        // Rows exist as child views only after measure and layout.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.appName).text} ${it.findViewById<TextView>(R.id.appTime).text} " +
                "${it.findViewById<ProgressBar>(R.id.progressBar).progress} ${it.findViewById<TextView>(R.id.appUsage).text}"
        }
    }

    @Test
    fun groupsByAppPerIntervalAndOpensTheDetail() {
        val (activity, list) = open()
        val time = { minutes: Int -> formatTime(list.requireContext(), at(minutes)) }
        // Of 4 notifications today, a.app has 3 (75 percent, last at minute 3) and b.app 1 (25
        // percent, last at minute 4).
        assertEquals(listOf("a.app 3 75 ${time(3)}", "b.app 1 25 ${time(4)}"), list.rows())
        assertEquals("4 notifications", list.binding.totalNotifications.text.toString())

        // Spinner position 1 covers only the minute -5 row, so a.app has 1 of 1, 100 percent.
        list.binding.spinner.setSelection(1)
        waitUntil { list.binding.totalNotifications.text.toString() == "1 notification" }
        assertEquals(listOf("a.app 1 100 ${time(-5)}"), list.rows())

        list.binding.recyclerView.getChildAt(0).performClick()
        waitUntil { activity.screen is ListDetailNotificationFragment }
        val detail = activity.screen as ListDetailNotificationFragment
        assertEquals(R.id.listDetailNotificationFragment, detail.findNavController().currentDestination?.id)
        assertEquals("a.app", detail.requireArguments().getString("DETAIL_PK_NAME"))
        // The detail gets the interval from the spinner selection, here 1.
        assertEquals(1, detail.detailIntervalType)
    }

    @Test
    fun deleteConfirmedEmptiesTheIntervalShownAndGoesBack() {
        val (activity, list) = open()
        // Delete asks through a ConfirmDialog, and its positive button clears the data and goes
        // back to the dashboard.
        list.binding.deleteButton.performClick()
        waitUntil { list.childFragmentManager.fragments.any { it is ConfirmDialog } }
        val dialog = list.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.screen !is ListNotificationFragment }
        assertEquals(R.id.dashboardFragment, activity.screen.findNavController().currentDestination?.id)

        val (_, reopened) = open()
        // Today now shows 0 while interval 1 still shows 1, so the delete cleared only the
        // interval that was shown.
        assertEquals("0 notifications", reopened.binding.totalNotifications.text.toString())
        reopened.binding.spinner.setSelection(1)
        waitUntil { reopened.binding.totalNotifications.text.toString() == "1 notification" }
    }
}
