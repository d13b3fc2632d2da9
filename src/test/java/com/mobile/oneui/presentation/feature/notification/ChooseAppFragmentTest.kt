/*
 * Checks that the app chooser lists only apps with a launcher entry, ticks apps already in the
 * exception repository, and that tapping a row toggles that app's block in the repository. Mail is
 * blocked before the screen opens, Chat is not, and a third package has no launcher activity.
 * After one tap on each row, only Chat must remain blocked.
 */
package com.mobile.oneui.presentation.feature.notification

import androidx.core.view.isVisible
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.databinding.RowChooseAppBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.ServiceCleanup
import testutil.installLauncherApp
import testutil.launchApp
import testutil.open
import testutil.rows
import testutil.startBubbleService
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChooseAppFragmentTest {
    @get:Rule val services = ServiceCleanup()

    @Test
    fun listsLaunchableAppsMarksBlockedOnesAndATapTogglesTheBlock() {
        installLauncherApp("com.example.mail", "Mail")
        installLauncherApp("com.example.chat", "Chat")
        // A package with no launcher activity must not appear in the list.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.nolauncher" })
        val repository = startBubbleService().exceptionRepository
        // Mail is blocked before the screen opens, so its row must load already ticked.
        runBlocking { repository.add("com.example.mail") }

        val screen = launchApp().get().open(R.id.chooseAppFragment) as ChooseAppFragment
        val list = screen.binding.rvChooseApps
        fun shown() = list.rows().map { (it as RowChooseAppBinding).name.text.toString() to it.checkBox.isChecked }
        // Chat comes before Mail although it was installed second, and the package with no
        // launcher entry is absent.
        waitUntil { shown() == listOf("Chat" to false, "Mail" to true) }
        // The loading view is hidden once the rows are shown.
        assertFalse(screen.binding.loadingView.isVisible)

        list.rows()[0].root.performClick()
        waitUntil { shown() == listOf("Chat" to true, "Mail" to true) }
        list.rows()[1].root.performClick()
        waitUntil { shown() == listOf("Chat" to true, "Mail" to false) }
        // After ticking Chat and unticking Mail, the repository holds only Chat's package.
        assertEquals(listOf("com.example.chat"), runBlocking { repository.observeExceptions().first() }.map { it.packageName })
    }
}
