/*
 * Runs DIService through a Robolectric service controller against stored preferences and follows
 * the small bubble window over its life. It is shown at the stored size and colour, switched off
 * and on from the dashboard, hidden on screen off and in landscape, and removed on destroy.
 * Preferences are written through an AppRepository on the same preference store before the service
 * starts, and the shown bubble must reflect them.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.View
import app.provider.PreferenceStoreModule
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import repository.AppRepository
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.screen
import testutil.startBubbleService
import testutil.waitUntil
import theme.bubbleColors
import utils.statusBarHeight
import kotlin.math.roundToInt

/** The bubble service as the system runs it. */
@RunWith(RobolectricTestRunner::class)
class DIServiceTest {
    @get:Rule val services = ServiceCleanup()

    private val app = RuntimeEnvironment.getApplication()
    private val store = AppRepository(PreferenceStoreModule.providePreferenceStore(app))

    /** The views added to the WindowManager. */
    private val overlays: List<View> get() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
    private val DIService.small: View get() = getSmallBinding()!!.root
    /**
     * A missing binding counts as not shown.
     */
    private val DIService.smallShown: Boolean get() = getSmallBinding()?.root.let { r -> overlays.any { it === r } }
    /**
     * The colour is read from the default colour of the small container's GradientDrawable
     * background.
     */
    private fun DIService.color() = (getSmallBinding()!!.smallContainer.background as GradientDrawable).color!!.defaultColor

    @Test
    fun storedBubbleIsShownAndFollowsTheScreensTheScreenAndRotationUntilDestroyed() {
        runBlocking {
            // Width and height are stored in dp, and colour index 3 is the fourth entry of
            // bubbleColors().
            store.serviceEnabled.set(true); store.bubbleWidth.set(120); store.bubbleHeight.set(40); store.colorIndex.set(3)
        }
        val controller = Robolectric.buildService(DIService::class.java)
        val service = startBubbleService(controller)
        waitUntil { service.smallShown }
        val density = service.resources.displayMetrics.density
        val params = service.smallBubble!!.viewParams!!
        // Stored sizes are converted with the display density and rounded: at density 1.5, 120
        // becomes 180.
        assertEquals(listOf((120 * density).roundToInt(), (40 * density).roundToInt()), listOf(params.width, params.height))
        // No stored y: the bubble sits just under the status bar.
        assertEquals(service.resources.getDimensionPixelSize(R.dimen.space_4) - statusBarHeight(service), params.y)
        assertEquals(bubbleColors()[3], service.color())

        // The dashboard switch (the service is enabled in the system settings) turns it off and on again.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, DIService::class.java).flattenToString())
        val dashboard = launchApp().get().screen as DashboardFragment
        waitUntil { dashboard.binding.turnOnSwitch.isChecked }
        dashboard.binding.turnOnLayout.performClick()
        waitUntil { !service.smallShown }
        // Switching it off removes the window and clears the enabled flag.
        assertFalse(service.isServiceEnabled())
        dashboard.binding.turnOnLayout.performClick()
        waitUntil { service.smallShown }

        // Screen off hides it (screen-off option off), screen on brings it back.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // Screen off sets the bubble to GONE, and screen on makes it visible again.
        waitUntil { service.small.visibility == View.GONE }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        waitUntil { service.small.visibility == View.VISIBLE }

        // Landscape hides it, portrait shows it again.
        service.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // Landscape removes the window, and portrait adds it back.
        waitUntil { !service.smallShown }
        service.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        waitUntil { service.smallShown }

        // Destroying the service clears its instance, removes the window and stores serviceEnabled
        // as false.
        controller.destroy()
        waitUntil { DIService.getInstance() == null }
        assertFalse(service.smallShown)
        assertFalse(runBlocking { store.serviceEnabled.get() })
    }
}
