/*
 * Follows the message panel's long touch out of the running bubble service and into the app. The
 * touch must start OneUIActivity, and launching that activity with the captured intent must open
 * the unread screen. Only a down event is sent, and the main looper is advanced by a second so the
 * long touch is handled.
 */
package com.mobile.oneui.presentation.feature.unread

import android.view.MotionEvent
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.OneUIActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testutil.ServiceCleanup
import testutil.screen
import testutil.startBubbleService
import testutil.waitUntil
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UnreadFragmentTest {
    @get:Rule val services = ServiceCleanup()

    @Test
    fun theMessagePanelsShowAllDeepLinkOpensTheUnreadScreen() {
        val service = startBubbleService()
        waitUntil { service.getMsgBubble() != null }
        // A long touch on the message panel is its "show all".
        service.getMsgBubble()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // No up follows the down, so a second of looper time is what makes it a long touch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OneUIActivity::class.java.name, intent.component?.className)

        // Building the activity from the captured intent replays the navigation it carries.
        val app = Robolectric.buildActivity(OneUIActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val unread = app.screen as UnreadFragment
        // The toolbar title identifies the screen that was opened.
        assertEquals(app.getString(R.string.unread), unread.binding.appBarCollapse.toolbar.title)
    }
}
