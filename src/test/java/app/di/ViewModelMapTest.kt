/*
 * Robolectric checks of the app's dependency wiring, run on the really launched activity. The
 * first test reads the generated component's view-model key set by reflection and fixes its size.
 * It then asks the activity's default ViewModelProvider for each key's class, so a key with no
 * factory entry fails. The second test navigates to four graph destinations, checks each plain
 * screen's toolbar title and that its content rows were added, then confirms the settings and
 * welcome screens received a SettingsUpdaterImpl.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import base.BaseViewBindingFragment
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.PlainFragmentBinding
import com.mobile.oneui.presentation.feature.settings.SettingsFragment
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testutil.launchApp
import testutil.screen
import ui.SettingsUpdaterImpl

@RunWith(RobolectricTestRunner::class)
class ViewModelMapTest {

    @Test
    fun everyViewModelInTheHiltMapIsCreatedByTheAppsOwnFactory() {
        val app = launchApp().get()
        val component = app.generatedComponent()
        @Suppress("UNCHECKED_CAST")
        val keys = component.javaClass.getMethod("getViewModelKeys").apply { isAccessible = true }.invoke(component) as Set<String>
        // This count has to change whenever a view model is added or removed.
        assertEquals(17, keys.size)
        val provider = ViewModelProvider(app) // the activity's default factory: Hilt's, over the app's key set and map
        for (key in keys) {
            // Each key is a class name, so Class.forName turns it back into the type the provider
            // must create.
            val type = Class.forName(key).asSubclass(ViewModel::class.java)
            // The key is the assertion message, so a failure names the view model that could not
            // be created.
            assertTrue(key, type.isInstance(provider[type]))
        }
    }

    @Test
    fun theOtherScreensTheGraphNamesOpenInjected() {
        val app = launchApp().get()
        val nav = (app.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        val titles = mapOf(
            R.id.settingsFragment to R.string.settings, R.id.welcomeFragment to R.string.welcome,
            R.id.supportFragment to R.string.support, R.id.notificationHelper to R.string.review,
        )
        for ((destination, title) in titles) {
            nav.navigate(destination)
            // Navigation commits fragments asynchronously. Idling the main looper makes the new
            // screen's views exist before they are read.
            ShadowLooper.idleMainLooper()
            @Suppress("UNCHECKED_CAST")
            val screen = app.screen as BaseViewBindingFragment<PlainFragmentBinding>
            assertEquals(app.getString(title), screen.binding.appBarCollapse.toolbar.title)
            assertTrue(screen.binding.content.childCount > 0)
        }
        nav.navigate(R.id.settingsFragment)
        ShadowLooper.idleMainLooper()
        // Reopening settings is what makes app.screen a SettingsFragment whose injected field can
        // be checked.
        assertTrue((app.screen as SettingsFragment).settingsUpdater is SettingsUpdaterImpl)
        nav.navigate(R.id.welcomeFragment)
        ShadowLooper.idleMainLooper()
        assertTrue((app.screen as WelcomeFragment).settingsUpdater is SettingsUpdaterImpl)
    }
}
