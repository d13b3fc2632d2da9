/*
 * Drives the demo screen and checks that its horizontal list moves exactly one item per swipe,
 * with the dot indicator marking the current page. The test navigates there through the host's
 * NavController, reads the list and dots from the fragment's binding, and counts opaque dots after
 * each swipe. swipeLeft sends a synthetic drag to the list and then runs the main looper long
 * enough for the fling and snap to finish, so positions are read only once they have settled.
 */
package com.mobile.oneui.presentation.feature.demo

import android.os.SystemClock
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.android.ios.dynamic.island.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testutil.launchApp
import testutil.screen

@RunWith(RobolectricTestRunner::class)
class DemoFragmentTest {

    @Test
    fun pagesThroughFourItemsOnePerSwipeWithTheDotsFollowing() {
        val app = launchApp().get()
        (app.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(R.id.demoFragment)
        // Idling runs the pending navigation, so app.screen is already the DemoFragment when its
        // binding is read.
        ShadowLooper.idleMainLooper()
        val b = (app.screen as DemoFragment).binding
        val list = b.recyclerView
        val dots = b.dotIndicator
        // The selected dot is drawn opaque, the others half transparent.
        fun selectedDots() = (0 until dots.childCount).filter { dots.getChildAt(it).alpha == 1f }
        // Four items and four dots, one dot per page, and only the first dot is opaque before any
        // swipe.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(4, dots.childCount)
        assertEquals(listOf(0), selectedDots())

        // Each swipe must advance exactly one page: after the swipe for page 2, both the first
        // fully visible item and the single opaque dot must be index 2.
        for (page in 1..3) {
            swipeLeft(list)
            assertEquals(page, (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
            assertEquals(listOf(page), selectedDots())
        }
        swipeLeft(list) // past the last page nothing moves
        assertEquals(listOf(3), selectedDots())
    }

    /** A quick finger swipe from right to left over a third of the list, then the snap settles. */
    private fun swipeLeft(list: RecyclerView) {
        // All events share the down time t and are stamped t + dt, so the velocity tracker sees a
        // drag of 32% of the width in 50 ms.
        val t = SystemClock.uptimeMillis()
        val y = list.height / 2f
        val from = list.width * 0.6f
        fun event(action: Int, dt: Long, x: Float) = MotionEvent.obtain(t, t + dt, action, x, y, 0)
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, from))
        // Four moves of 8% each take the finger from 0.6 to 0.28 of the width, which is where the
        // up event lands, so the release adds no jump.
        for (i in 1..4) list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, i * 10L, from - i * list.width * 0.08f))
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, from - list.width * 0.32f))
        // Two seconds of looper time let the fling and the snap animation run to the end before
        // the caller checks the position.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }
}
