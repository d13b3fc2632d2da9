/*
 * Stores notifications for two apps, one of them from before today, then opens the detail screen
 * with the package and interval arguments the history row passes. It lays out the list and reads
 * each row's title and content. Only a.app's rows from today must appear, newest first, with empty
 * fields filled in.
 */
package com.mobile.oneui.presentation.feature.notification

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.worker.service.DIService
import kotlinx.coroutines.runBlocking
import model.NotificationEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.launchApp
import testutil.screen
import testutil.waitUntil
import usecase.UseCase
import java.time.Duration

/** The per-app detail, opened with the arguments the history row passes. */
@RunWith(RobolectricTestRunner::class)
class ListDetailNotificationFragmentTest {

    @Test
    fun listsOneAppsRowsOfTheIntervalNewestFirst() {
        // Interval type 0 keeps only rows from today: start + 1, + 2 and + 3 stay, while start - 1
        // and the b.app row are left out.
        val start = UseCase.startOfToday()
        runBlocking {
            // The service is only built and created here to reach its notification repository.
            val repository = Robolectric.buildService(DIService::class.java).create().get().notificationRepository
            repository.insert(NotificationEntity("a.app", "first", "one", start + 1))
            repository.insert(NotificationEntity("a.app", "", "", start + 3))
            repository.insert(NotificationEntity("a.app", "second", "two", start + 2))
            repository.insert(NotificationEntity("b.app", "other", "x", start + 4))
            repository.insert(NotificationEntity("a.app", "old", "y", start - 1))
        }
        val activity = launchApp().get()
        activity.screen.findNavController().navigate(
            R.id.listDetailNotificationFragment, bundleOf("DETAIL_PK_NAME" to "a.app", "DETAIL_INTERVAL_TYPE" to 0)
        )
        // Idling runs the navigation so the detail fragment is on screen.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = activity.screen as ListDetailNotificationFragment
        // Moving the clock 300 ms lets delayed work run before waiting for the loading view to go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { detail.binding.loadingView.visibility == View.GONE }

        val list = detail.binding.recyclerView
        // The RecyclerView creates row views only after measure and layout, and 1000 by 2000 holds
        // all three rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            listOf(R.id.title, R.id.content).joinToString(" ") { row.findViewById<TextView>(it).text }
        }
        // Empty title shows the app name (the package name when not installed), empty content no_content.
        assertEquals(listOf("a.app No content", "second two", "first one"), rows)
    }
}
