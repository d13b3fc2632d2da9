/*
 * Exercises the running bubble service's overlay windows with synthetic touches: taps, double
 * taps, swipes, long touches and drags on the small bubble, expanded panel, message and ongoing
 * panels and trash. A window counts as shown when the shadow WindowManager holds exactly that view
 * once, and global actions are read from the accessibility service's shadow. The gesture helpers
 * build timed MotionEvents and then advance the main looper, so handlers and delayed work run
 * before the asserts. Every test starts from start(), which waits for the small bubble and enables
 * the service.
 */
package com.mobile.oneui.presentation.worker.service

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.BubbleItem
import model.SettingsUpdate.SettingsUpdateParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import testutil.ServiceCleanup
import testutil.startBubbleService
import testutil.waitUntil
import java.time.Duration

/** A user's touches on the running service's bubbles and panels. */
@RunWith(RobolectricTestRunner::class)
class BubbleInteractionTest {
    @get:Rule val services = ServiceCleanup()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: DIService

    @Before
    fun start() {
        service = startBubbleService()
        // Every accessor below dereferences the bindings with !!, so the small bubble must exist
        // before any test body runs.
        waitUntil { service.getSmallBinding() != null }
        // Enables the service through the same event the settings send, then drains the looper so
        // the bubble is displayed before the test.
        service.handleGlobalEvent(SettingsUpdateParams(serviceEnabled = true))
        ShadowLooper.idleMainLooper()
    }

    private val overlays: List<View> get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
    /**
     * An identity count of exactly one: a view added twice, or not at all, counts as not shown.
     */
    private val View.shown: Boolean get() = overlays.count { it === this } == 1
    private val small get() = service.getSmallBinding()!!.root
    private val expanded get() = service.getExpandedBinding()!!.root
    private val msgPanel get() = service.getMsgBinding()!!.root
    private val ongoingPanel get() = service.getOngoingBinding()!!.root
    private val trash get() = service.getTrashBinding()!!.root
    /**
     * The global actions performed so far, in order; tests compare whole lists or the last entry.
     */
    private val actions get() = Shadow.extract<ShadowAccessibilityService>(service).globalActionsPerformed
    private val store get() = service.dataStoreManager

    /**
     * Advances the main looper by ms, running the work that falls due within that time.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    /** Dispatches a touch sequence: (action, x, y, ms after the down), at screen points when [origin] is the window's. */
    private fun View.touch(vararg steps: Triple<Int, Float, Float>, gap: Long = 50, origin: IntArray = IntArray(2)) {
        // All events share this down time, and step i gets the event time down + i * gap, so with
        // the default 50 ms a down and its up are 50 ms apart.
        val down = SystemClock.uptimeMillis()
        steps.forEachIndexed { i, (action, x, y) ->
            MotionEvent.obtain(down, down + i * gap, action, x, y, 0).also {
                // Subtracting the origin turns screen points into the view's own, and the default
                // zero origin leaves points as given; each event is recycled once it has been
                // dispatched.
                it.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat()); dispatchTouchEvent(it); it.recycle()
            }
        }
    }

    /** Where a user touches a panel's row [i]: on its icon, in the panel's coordinates. */
    private fun View.row(i: Int = 0): Pair<Float, Float> {
        // Waits for the row to be laid out, then maps its icon's bounds into the panel's
        // coordinates and returns the icon's centre; the cast requires the panel root to be a
        // ViewGroup.
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        val icon = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.icon)
        val r = Rect(0, 0, icon.width, icon.height).also { (this as ViewGroup).offsetDescendantRectToMyCoords(icon, it) }
        return r.exactCenterX() to r.exactCenterY()
    }

    /**
     * Down and up 50 ms apart at one point, then 400 ms of looper time for delayed reactions.
     */
    private fun View.tap(at: Pair<Float, Float> = 4f to 4f) { val (x, y) = at; touch(Triple(DOWN, x, y), Triple(UP, x, y)); idle(400) }
    /**
     * Four events 50 ms apart at the same point.
     */
    private fun View.doubleTap() { touch(Triple(DOWN, 4f, 4f), Triple(UP, 4f, 4f), Triple(DOWN, 4f, 4f), Triple(UP, 4f, 4f)); idle(400) }
    /**
     * Events are 20 ms apart with the move halfway: dx -300 from (4, 4) moves to x -146 and lifts
     * at -296, a left swipe.
     */
    private fun View.swipe(dx: Float, at: Pair<Float, Float> = 4f to 4f) {
        val (x, y) = at
        touch(Triple(DOWN, x, y), Triple(MOVE, x + dx / 2, y), Triple(UP, x + dx, y), gap = 20); idle(50)
    }
    /**
     * Two separate touch calls with 1000 ms of looper time between the down and the up.
     */
    private fun View.longTouch(at: Pair<Float, Float> = 4f to 4f) { val (x, y) = at; touch(Triple(DOWN, x, y)); idle(1000); touch(Triple(UP, x, y)); idle(100) }
    /** A slow drag from window point [from] that is released at screen point x, y. */
    private fun View.dragTo(x: Float, y: Float, from: Pair<Float, Float> = 4f to 300f) {
        // from is in window points and is shifted to screen points by the window's location, which
        // touch subtracts again. Moves 300 ms apart go 100 px up first, then twice onto the
        // target, so the drag is slow and rests there before the release.
        val origin = IntArray(2).also { getLocationOnScreen(it) }
        val (fx, fy) = from.first + origin[0] to from.second + origin[1]
        touch(Triple(DOWN, fx, fy), Triple(MOVE, fx, fy - 100), Triple(MOVE, x, y), Triple(MOVE, x, y), Triple(UP, x, y), gap = 300, origin = origin)
        ShadowLooper.idleMainLooper()
    }
    /** The middle of the trash as it shows on screen. */
    private fun trashMiddle(): Pair<Float, Float> {
        // The trash window's on-screen location plus half its size.
        val at = IntArray(2).also { trash.getLocationOnScreen(it) }
        return at[0] + trash.width / 2f to at[1] + trash.height / 2f
    }
    /** Runs [gesture], then waits until the coroutines it started in the service's scope have ended. */
    private fun settled(gesture: () -> Unit) {
        // Snapshots the scope job's children; after the gesture it waits until no child outside
        // that snapshot remains, so coroutines the gesture launched have finished. It fails with a
        // null pointer error if the service has no scope.
        val job = service.scope!!.coroutineContext[Job]!!
        val before = job.children.toList()
        gesture()
        waitUntil { job.children.all { it in before } }
    }
    /**
     * ACTION_OUTSIDE is what a window receives for a touch beyond its bounds; tests use it to
     * dismiss panels.
     */
    private fun View.outside() = touch(Triple(MotionEvent.ACTION_OUTSIDE, 0f, 0f))

    /**
     * The key is pkg|n and the title is "Ann n"; the PendingIntent uses n as request code and
     * open.n as action, so a started activity's action tells which row was opened.
     */
    private fun message(pkg: String, n: Int = 1, ongoing: Boolean = false) = BubbleItem.Message("$pkg|$n", "Ann $n", "hi", null,
        PendingIntent.getActivity(app, n, Intent("open.$n"), PendingIntent.FLAG_IMMUTABLE), emptyList(), ongoing, null, null, null, null, 0L, pkg)
    private fun ongoing(pkg: String) = BubbleItem.Ongoing("$pkg|o", null, contentIntent = null, remoteViews = null, category = "call", packageName = pkg)

    @Test
    fun tapOpensTheNewestMessageElseOngoingElseTheExpandedPanelOnceEach() {
        // With an instant battery item active, a tap leaves the small bubble on screen.
        service.setActiveItem(BubbleItem.Instant("BATTERY", "50%", 50))
        small.tap()
        assertTrue(small.shown)
        service.setActiveItem(null)

        // With nothing queued, a tap swaps the small bubble for the expanded panel.
        small.tap()
        assertTrue(expanded.shown); assertFalse(small.shown)
        expanded.outside()
        assertFalse(expanded.shown); assertTrue(small.shown)

        service.ongoingItems += ongoing("com.phone")
        small.tap()
        showOngoing(service)
        // The ongoing panel shows together with the trash window, and both leave on an outside
        // touch.
        assertTrue(ongoingPanel.shown); assertTrue(trash.shown)
        ongoingPanel.outside()
        assertFalse(ongoingPanel.shown); assertFalse(trash.shown); assertTrue(small.shown)

        // Messages win over the ongoing item; curPos 1 is the second of the two, message 2.
        service.msgItems += listOf(message("com.chat", 1), message("com.chat", 2))
        small.tap()
        assertTrue(msgPanel.shown); assertEquals(1, service.getMsgBubble()!!.curPos)
        msgPanel.outside()
        assertFalse(msgPanel.shown); assertTrue(small.shown)
    }

    @Test
    fun onALockedDeviceMessagesStayHiddenBehindAToast() {
        // With the keyguard locked, a tap only shows a toast and keeps the messages hidden.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        service.msgItems += message("com.chat")
        small.tap()
        assertEquals(app.getString(R.string.unlock_to_read_notifications), ShadowToast.getTextOfLatestToast())
        assertTrue(small.shown); assertFalse(msgPanel.shown)
    }

    @Test
    fun expandedPanelButtonsLockOpenTheAppAndTakeAScreenshot() {
        small.tap()
        service.getExpandedBinding()!!.lockButton.performClick()
        assertFalse(expanded.shown)
        // The panel is gone at once; the lock action is asserted only after 200 ms of looper time.
        idle(200)
        assertEquals(listOf(GLOBAL_ACTION_LOCK_SCREEN), actions); assertTrue(small.shown)

        small.tap()
        service.getExpandedBinding()!!.appButton.performClick()
        // The app button starts an activity in this package and closes the panel.
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.component!!.packageName)
        assertFalse(expanded.shown); assertTrue(small.shown)

        small.tap()
        service.getExpandedBinding()!!.screenshotButton.performClick()
        idle(300)
        // When the screenshot action has run the small bubble is hidden, and it is back after a
        // further 300 ms.
        assertEquals(GLOBAL_ACTION_TAKE_SCREENSHOT, actions.last()); assertFalse(small.shown)
        idle(300)
        assertTrue(small.shown)
    }

    @Test
    fun messagePanelOpensClearsShowsAllAndCollapses() {
        // Message 3 is ongoing, which decides what survives the double tap below.
        service.msgItems += listOf(message("com.chat", 1), message("com.chat", 2), message("com.mail", 3, ongoing = true))
        small.tap()
        // Over the rows a tap opens the row's message; swipe and long touch are the panel's.
        msgPanel.tap(msgPanel.row(1))
        // open.2 shows that the tap on row 1 fired message 2's intent, and the panel stays open.
        assertEquals("open.2", shadowOf(app).nextStartedActivity.action)
        assertTrue(msgPanel.shown)

        // A left swipe over row 1 removes only that message, leaving Ann 1 and Ann 3.
        msgPanel.swipe(-300f, msgPanel.row(1))
        assertEquals(listOf("Ann 1", "Ann 3"), service.msgItems.map { it.title })
        assertTrue(msgPanel.shown)

        msgPanel.longTouch(msgPanel.row())
        val deepLink = shadowOf(app).nextStartedActivity
        // The started intent carries navigation ids whose last is the unread screen, and no second
        // activity is started.
        assertEquals(R.id.unreadFragment, deepLink.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
        assertNull(shadowOf(app).nextStartedActivity)

        // A tap at (4, 4), away from the rows, collapses the panel and keeps both messages.
        msgPanel.tap()
        assertFalse(msgPanel.shown); assertTrue(small.shown); assertEquals(2, service.msgItems.size)
        small.tap()
        // A double tap closes the panel and removes the messages except Ann 3, the one made with
        // ongoing = true.
        msgPanel.doubleTap()
        assertFalse(msgPanel.shown)
        assertEquals(listOf("Ann 3"), service.msgItems.map { it.title })
        small.tap()
        // A right swipe removes the last message, and an empty list closes the panel.
        msgPanel.swipe(300f, msgPanel.row())
        assertTrue(service.msgItems.isEmpty()); assertFalse(msgPanel.shown); assertTrue(small.shown)
    }

    @Test
    fun ongoingPanelSwipeRemovesTheItemAndCloses() {
        service.ongoingItems += ongoing("com.phone")
        small.tap()
        // A swipe on the single ongoing item removes it and closes both the panel and the trash.
        ongoingPanel.swipe(300f, ongoingPanel.row())
        assertTrue(service.ongoingItems.isEmpty())
        assertFalse(ongoingPanel.shown); assertFalse(trash.shown); assertTrue(small.shown)
    }

    @Test
    fun panelDroppedOnTheTrashBlocksItsAppThenAsksOrOpensTheBlockList() {
        // Windows placed by size and gravity, as on a device: the trash is not at the screen's corner.
        System.setProperty(REQUESTED_SIZE, "true")
        // The property is cleared in finally, so a failing drop does not leave this window
        // placement set for later tests.
        try { dropPanelsOnTheTrash() } finally { System.clearProperty(REQUESTED_SIZE) }
    }

    private fun dropPanelsOnTheTrash() {
        service.msgItems += listOf(message("com.chat", 1), message("com.mail", 2))
        small.tap()
        val (tx, ty) = trashMiddle()
        // The trash must sit away from the screen's corner, so a drop read in window coordinates
        // would miss it.
        assertTrue(tx > trash.width && ty > trash.height)
        msgPanel.dragTo(tx, ty, msgPanel.row())
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val dialog = shadowOf(app).nextStartedActivity
        assertEquals(OneUIDialogActivity::class.java.name, dialog.component!!.className)
        // The dialog activity is asked to block com.mail, and only that package's message leaves
        // the list.
        assertEquals("com.mail", dialog.getStringExtra("BLOCK_PK_NAME"))
        assertEquals(listOf("com.chat"), service.msgItems.map { it.packageName })
        assertFalse(msgPanel.shown); assertFalse(trash.shown); assertTrue(small.shown)

        small.tap()
        // A tap on the trash itself only closes the panel and the trash; the remaining message
        // stays.
        trash.tap()
        assertFalse(msgPanel.shown); assertFalse(trash.shown); assertTrue(small.shown)
        assertEquals(1, service.msgItems.size)

        // With skipBlockDialog stored true, a drop blocks at once and opens the block list screen
        // instead of the dialog activity.
        runBlocking { store.skipBlockDialog.set(true) }
        service.msgItems.clear()
        service.ongoingItems += ongoing("com.phone")
        small.tap()
        ongoingPanel.dragTo(tx, ty, ongoingPanel.row())
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(R.id.blockNotificationFragment,
            shadowOf(app).nextStartedActivity.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
        // The exceptions hold com.mail as well, so the first drop stored it while the dialog was
        // still opened.
        assertEquals(setOf("com.mail", "com.phone"), runBlocking { service.exceptionRepository.observeExceptions().first() }.map { it.packageName }.toSet())
        assertTrue(service.ongoingItems.isEmpty())
        assertFalse(ongoingPanel.shown); assertFalse(trash.shown); assertTrue(small.shown)
    }

    @Test
    fun smallBubbleGesturesSpinRunShortcutsOpenThePanelAndStoreThePosition() {
        // With the stored defaults, a double tap ends with spinForward false.
        small.doubleTap()
        waitUntil { !service.spinForward }
        // Spin off, the left swipe set to action 3 and long touch off.
        runBlocking { store.spinEnabled.set(false); store.swipeLeftAction.set(3); store.longTouchEnabled.set(false) }
        // settled waits for the double tap's coroutines, so the assert sees their outcome rather
        // than an unfinished state.
        settled { small.doubleTap() }
        assertFalse(service.spinForward)

        small.swipe(-300f)
        // The stored 3 is expected to select Recents for a left swipe; the right swipe then
        // performs Home.
        waitUntil { actions == listOf(GLOBAL_ACTION_RECENTS) }
        small.swipe(300f)
        waitUntil { actions == listOf(GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_HOME) }

        // With long touch disabled, nothing expands even after its coroutines finish.
        settled { small.longTouch() }
        assertFalse(expanded.shown)
        runBlocking { store.longTouchEnabled.set(true) }
        small.longTouch()
        waitUntil { expanded.shown && !small.shown }
        expanded.outside()

        // Without the requested-size property the window sits at the screen's origin, so a drag
        // from window y 300 to screen y 250 moves it by -50, the bubbleY expected in the store.
        val startY = service.smallBubble!!.viewParams!!.y
        small.dragTo(4f, 250f)
        waitUntil { runBlocking { store.bubbleY.get() } == startY - 50 }
        assertEquals(service.smallBubble!!.viewParams!!.x, service.getWindowX())
    }

    private companion object {
        const val DOWN = MotionEvent.ACTION_DOWN
        const val MOVE = MotionEvent.ACTION_MOVE
        const val UP = MotionEvent.ACTION_UP
        /**
         * The system property the shadow WindowManager reads to place windows by their requested
         * size and gravity.
         */
        const val REQUESTED_SIZE = "robolectric.windowManager.useRequestedSize"
    }
}
