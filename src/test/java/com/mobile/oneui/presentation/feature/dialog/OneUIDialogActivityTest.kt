/*
 * Starts OneUIDialogActivity with or without a BLOCK_PK_NAME extra and drives the
 * BlockNotificationDialog it shows. start builds the intent, runs the activity up to resumed, can
 * recreate it to act like a rotation, and returns the activity together with the one dialog
 * fragment after checking that it is showing. The tests check the title and message, that OK
 * finishes the activity and sends a deep link that lands on the block list, that cancel finishes
 * without starting anything, that back leaves the dialog up, and the wording used when no package
 * is given.
 */
package com.mobile.oneui.presentation.feature.dialog

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.navigation.fragment.NavHostFragment
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.notification.BlockNotificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The block dialog as the bubble's trash starts it: OneUIDialogActivity with BLOCK_PK_NAME. */
@RunWith(RobolectricTestRunner::class)
class OneUIDialogActivityTest {

    /**
     * The application context is shared for intents, strings and the shadow package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun start(pkName: String?, rotate: Boolean = false): Pair<OneUIDialogActivity, BlockNotificationDialog> {
        // A null pkName leaves the extra off entirely, which is the generic-question case.
        val intent = Intent(app, OneUIDialogActivity::class.java).apply { pkName?.let { putExtra("BLOCK_PK_NAME", it) } }
        val controller = Robolectric.buildActivity(OneUIDialogActivity::class.java, intent).setup()
        // recreate tears the activity down and builds a new one, so the dialog found next is the
        // one the fragment manager restored.
        if (rotate) controller.recreate()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        // single() fails if the dialog is missing or was added twice, for instance once more after
        // recreation.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BlockNotificationDialog>().single()
        assertTrue(dialog.dialog!!.isShowing)
        return activity to dialog
    }

    @Test
    fun okOpensTheBlockListAndCloses() {
        // A package with a non-localized label gives the dialog the name Chat to put in its
        // message.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.chat"
            applicationInfo = ApplicationInfo().apply { packageName = "com.chat"; nonLocalizedLabel = "Chat" }
        })
        val (activity, dialog) = start("com.chat")
        assertEquals(app.getString(R.string.block_notification), dialog.binding.title.text.toString())
        assertEquals("Block notifications of Chat?", dialog.binding.message.text.toString())

        // The click must finish the dialog activity and start another; nextStartedActivity takes
        // that intent so it can be followed.
        dialog.binding.okButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // The deep link opens the app on the block list.
        val deepLink = shadowOf(app).nextStartedActivity
        // Starting OneUIActivity with the captured intent shows where the deep link lands.
        val main = Robolectric.buildActivity(OneUIActivity::class.java, deepLink).setup().get()
        ShadowLooper.idleMainLooper()
        val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.blockNotificationFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun cancelClosesWithoutOpeningAnything() {
        val (activity, dialog) = start("com.chat")
        // An app that is not installed is named by its package.
        assertEquals("Block notifications of com.chat?", dialog.binding.message.text.toString())
        dialog.binding.cancelButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // Null means the cancel path started no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun afterRotationBackKeepsTheQuestionAndCancelStillCloses() {
        val (activity, dialog) = start("com.chat", rotate = true)
        assertEquals("Block notifications of com.chat?", dialog.binding.message.text.toString())
        // Back is sent to the dialog itself; it is still showing afterward, so only the buttons
        // close it.
        dialog.dialog!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding.cancelButton.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAPackageTheGenericQuestionShows() {
        val (_, dialog) = start(null)
        // With no package to name, the message is the premium_ask1 string.
        assertEquals(app.getString(R.string.premium_ask1), dialog.binding.message.text.toString())
    }
}
