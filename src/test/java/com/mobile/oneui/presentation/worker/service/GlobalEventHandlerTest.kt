/*
 * Drives DIService directly through handleGlobalEvent, system broadcasts and performShortcut under
 * Robolectric, then checks the shadow window manager's views, the bubble's layout params and
 * drawable, receiver registrations and the recorded global actions. Each test gets a fresh service
 * from start, which waits until the small binding exists, and the ServiceCleanup rule clears the
 * static instances afterwards. send idles the main looper after every event, so work the handler
 * posts to the main thread has run before any assertion. The shown property compares by identity,
 * so a rebuilt bubble counts only once that new view itself is added.
 */
package com.mobile.oneui.presentation.worker.service

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.mobile.oneui.presentation.feature.overlay.BubbleSmall
import model.BubbleItem
import ui.SettingsUpdaterImpl
import model.SettingsUpdate.SettingsUpdateParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowWindowManagerImpl
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.startBubbleService
import testutil.waitUntil
import theme.bubbleColors

/** Each branch of the settings event handler, the screen receiver's rules and the shortcut codes. */
@RunWith(RobolectricTestRunner::class)
class GlobalEventHandlerTest {
    /**
     * Runs after every test to clear the static service instances, so no later test sees this
     * test's service.
     */
    @get:Rule val services = ServiceCleanup()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: DIService

    @Before
    fun start() {
        // startBubbleService returns once the service is the static instance; the small binding
        // may not exist yet, hence the second wait.
        service = startBubbleService()
        waitUntil { service.getSmallBinding() != null }
    }

    /**
     * True only while the current small binding's root is among the window manager's views; a null
     * binding gives false, and an equal but different view does not count.
     */
    private val shown: Boolean
        get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
            .any { it === service.getSmallBinding()?.root }

    private fun send(event: SettingsUpdateParams) {
        service.handleGlobalEvent(event)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Builds a BubbleItem.Message for pkg; only the package and the text fields are set, the other
     * arguments are fixed empty values.
     */
    private fun message(pkg: String = "com.chat") = BubbleItem.Message("k$pkg", "Ann", "hi", null, null, emptyList(), false,
        null, null, null, null, 0L, pkg)

    @Test
    fun enablingShowsAndDisablingResetsTheBubbleAndItsQueue() {
        send(SettingsUpdateParams(serviceEnabled = true))
        assertTrue(shown)
        // The queued message checks that disabling empties msgItems as well as removing the bubble
        // window.
        service.msgItems += message()
        send(SettingsUpdateParams(serviceEnabled = false))
        assertFalse(shown)
        assertTrue(service.msgItems.isEmpty())
    }

    @Test
    fun keepOnScreenOffHidesAtOnceAndOnShowsOnlyWhileEnabled() {
        send(SettingsUpdateParams(serviceEnabled = true))
        // keepOnScreen false hides at once; true shows again only because serviceEnabled is still
        // true, and after disabling the same true leaves it hidden.
        send(SettingsUpdateParams(keepOnScreen = false))
        assertFalse(shown)
        send(SettingsUpdateParams(keepOnScreen = true))
        assertTrue(shown)
        send(SettingsUpdateParams(serviceEnabled = false))
        send(SettingsUpdateParams(keepOnScreen = true))
        assertFalse(shown)
    }

    @Test
    fun sizeCornerAndColourAreRedrawnAtOnceWhileShownAndMovementSwitchesTheTouchMode() {
        send(SettingsUpdateParams(serviceEnabled = true))
        // Sizes and the radius are given in dp, so expected pixels are dp times density, truncated
        // by toInt: at density 2.0, 150 by 50 becomes 300 by 100.
        val density = service.resources.displayMetrics.density
        send(SettingsUpdateParams(bubbleWidth = 150, bubbleHeight = 50, cornerRadius = 10, colorIndex = 4, allowMovement = false))
        val params = service.smallBubble!!.viewParams!!
        assertEquals(listOf((150 * density).toInt(), (50 * density).toInt()), listOf(params.width, params.height))
        val drawable = service.getSmallBinding()!!.smallContainer.background as GradientDrawable
        // colorIndex 4 is the fifth entry of bubbleColors(), read back as the GradientDrawable's
        // solid colour.
        assertEquals(bubbleColors()[4], drawable.color!!.defaultColor)
        assertEquals(10 * density, drawable.cornerRadius)
        // allowMovement false is expected to turn dragging off and touch animation on together.
        assertFalse(service.smallBubble!!.supportMove)
        assertTrue(service.smallBubble!!.supportAnimationWhenTouch)
    }

    @Test
    fun refreshReloadsTheStoredSettingsIntoANewBubble() {
        send(SettingsUpdateParams(serviceEnabled = true))
        // Kept to check by identity that refresh builds a new root view rather than reusing this
        // one.
        val old = service.getSmallBinding()!!.root
        runBlocking { service.dataStoreManager.serviceEnabled.set(true); service.dataStoreManager.bubbleWidth.set(150) }
        // refresh goes through SettingsUpdaterImpl on a launched activity instead of send, so the
        // test waits on the stored values being loaded rather than one looper idle.
        SettingsUpdaterImpl(launchApp().get()).refresh()
        waitUntil { service.getSmallBinding()!!.root !== old && shown }
        // Exactly one BubbleSmall: the old bubble has to be removed, not left beside the new one.
        assertEquals(1, Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.count { it is BubbleSmall })
        assertEquals((150 * service.resources.displayMetrics.density).toInt(), service.smallBubble!!.viewParams!!.width)
    }

    @Test
    fun screenOffKeepsTheBubbleOnlyWithTheScreenOffOptionAndScreenOnNeedsShowWhenLocked() {
        // Only showOnScreenOff is on, so the screen-off broadcast leaves the view visible.
        send(SettingsUpdateParams(serviceEnabled = true, showOnScreenOff = true, showOnScreenOn = false))
        val small = service.getSmallBinding()!!.root
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF)); ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, small.visibility)
        send(SettingsUpdateParams(showOnScreenOff = false))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF)); ShadowLooper.idleMainLooper()
        // With showOnScreenOff off too, screen off sets GONE, screen on alone keeps it GONE, and
        // only ACTION_USER_PRESENT brings it back.
        assertEquals(View.GONE, small.visibility)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON)); ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, small.visibility)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT)); ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, small.visibility)
    }

    @Test
    fun recreatingTheReceiverKeepsOneRegistrationAndShowOverlayIsStored() {
        send(SettingsUpdateParams(recreateReceiver = true, showOverlay = true))
        // Counts registrations of that exact receiver object; one means recreating left no
        // duplicate.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver === service.screenReceiver })
        assertTrue(service.isShowOverlay())
    }

    @Test
    fun shortcutCodesPerformTheirActions() {
        // Ten codes give eight global actions, recorded in the order performed, lock screen twice;
        // the other codes perform none, and one of them must empty msgItems.
        service.msgItems += message()
        (0..9).forEach { service.performShortcut(it) }
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_RECENTS,
                AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS, AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN, AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT,
                AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
            Shadow.extract<ShadowAccessibilityService>(service).globalActionsPerformed
        )
        assertTrue(service.msgItems.isEmpty())
    }
}
