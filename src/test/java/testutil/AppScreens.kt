/*
 * Shared test helpers: launching the activity and navigating its nav host, faking installed
 * launcher apps in the shadow package manager, reading bound RecyclerView rows and starting the
 * bubble service. startBubbleService creates the service, calls its onServiceConnected by
 * reflection and waits for the static instance, which ServiceCleanup resets after each test.
 * waitUntil is the common wait: it keeps idling the main looper, where work from other threads
 * posts back, and throws once 30 s have passed.
 */
package testutil

import adapter.ExceptionAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.navigation.fragment.NavHostFragment
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.worker.service.DINotificationService
import com.mobile.oneui.presentation.worker.service.DIService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/** Starts OneUIActivity as the launcher does (OneApp, the Hilt bases, the nav graph on the dashboard). */
fun launchApp(): ActivityController<OneUIActivity> =
    Robolectric.buildActivity(OneUIActivity::class.java).setup().also { ShadowLooper.idleMainLooper() }

/** The screen the nav host shows now. */
val OneUIActivity.screen: Fragment
    get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

/** Opens [destination] through the app's nav graph and waits until it shows. */
fun OneUIActivity.open(destination: Int): Fragment {
    (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.navigate(destination)
    // Compared by destination id; screen is read only once the controller reports it.
    waitUntil { screenId == destination }
    return screen
}

val OneUIActivity.screenId: Int?
    get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

/** Registers an installed app with a launcher activity and [label] as its name. */
fun installLauncherApp(packageName: String, label: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val info = PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    }
    pm.installPackage(info)
    // Queries for MAIN/LAUNCHER activities then list the package under label, with the activity
    // named as the package plus .Main.
    pm.addResolveInfoForIntent(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main"; applicationInfo = info.applicationInfo } }
    )
}

/** The bound rows a list shows now. */
fun RecyclerView.rows(): List<ViewBinding> =
    (0 until childCount).map { (getChildViewHolder(getChildAt(it)) as ExceptionAdapter.BindingHolder).binding }

/** Starts the bubble service as the system does (through [controller]); its injected repositories are the app's own. */
fun startBubbleService(controller: ServiceController<DIService> = Robolectric.buildService(DIService::class.java)): DIService =
    controller.create().get().also {
        // AccessibilityService.onServiceConnected is protected, so it is reached by reflection;
        // getDeclaredMethod finds it only because DIService declares its own override.
        DIService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(it)
        // Returns only once the service has set itself as the static instance.
        waitUntil { DIService.getInstance() === it }
    }

/** Clears the services' static instances after each test, so none leaks into the next test class. */
class ServiceCleanup : ExternalResource() {
    override fun after() {
        DIService.setInstance(null)
        DINotificationService.instance = null
    }
}

/** Idles the main looper until [done] holds (Room and DataStore work on their own threads); 30 s at most. */
fun waitUntil(done: () -> Boolean) {
    // The limit is wall-clock time, not the looper's virtual time.
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        // Checked after done(), so a condition met on the last pass still succeeds; the 5 ms sleep
        // lets other threads progress.
        check(System.currentTimeMillis() < end) { "condition not met within 30 s" }
        Thread.sleep(5)
    }
}
