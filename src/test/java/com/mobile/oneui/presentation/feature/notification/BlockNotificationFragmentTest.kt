/*
 * Tests the block list screen and the app chooser behind its add button, including the premium
 * dialog in between. premiumDialog waits until the PremiumDialog child fragment is showing and
 * returns its AlertDialog, and premiumAsked tells whether one is present. The first test goes from
 * the dashboard through notification settings to the block list, takes the trial button to the
 * chooser, ticks the one app, comes back to find its row, and removes it, checking the repository
 * ends empty. The second covers the upgrade button leading to donate and the paid path that skips
 * the dialog.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.mobile.android.ios.dynamic.island.R
import com.mobile.common.databinding.RowExceptionBinding
import com.mobile.oneui.databinding.RowChooseAppBinding
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import dialog.PremiumDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.ServiceCleanup
import testutil.installLauncherApp
import testutil.launchApp
import testutil.open
import testutil.rows
import testutil.screen
import testutil.screenId
import testutil.startBubbleService
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class BlockNotificationFragmentTest {
    @get:Rule val services = ServiceCleanup()

    /** The premium dialog the add button shows, once it is up. */
    private fun BlockNotificationFragment.premiumDialog(): AlertDialog {
        // The safe cast and firstOrNull keep the wait from throwing before the dialog fragment is
        // added.
        waitUntil { (childFragmentManager.fragments.firstOrNull() as? PremiumDialog)?.dialog?.isShowing == true }
        return (childFragmentManager.fragments.first() as PremiumDialog).dialog as AlertDialog
    }

    /**
     * Used after coming back to show that returning does not open the dialog again.
     */
    private fun BlockNotificationFragment.premiumAsked() = childFragmentManager.fragments.any { it is PremiumDialog }

    @Test
    fun anAppIsAddedThroughChooseAppListedAndRemoved() {
        // One launcher app means the chooser has exactly one row, which single() relies on.
        installLauncherApp("com.example.chat", "Chat")
        val activity = launchApp().get()
        (activity.screen as DashboardFragment).binding.notificationLayout.performClick()
        waitUntil { activity.screen is NotificationFragment }
        (activity.screen as NotificationFragment).binding.blockNotificationLayout.performClick()
        waitUntil { activity.screen is BlockNotificationFragment }
        var list = activity.screen as BlockNotificationFragment
        // An empty block list shows the guide and hides the list.
        waitUntil { list.binding.guideSelectApps.isShown && !list.binding.recyclerView.isShown }

        // Unpaid: the premium dialog's trial button goes on to choose app.
        list.binding.addButton.performClick()
        // The negative button is the trial path, leading to the chooser.
        list.premiumDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { activity.screenId == R.id.chooseAppFragment }
        val choose = activity.screen as ChooseAppFragment
        waitUntil { choose.binding.rvChooseApps.rows().isNotEmpty() }
        (choose.binding.rvChooseApps.rows().single() as RowChooseAppBinding).root.performClick()
        // The checkbox turning on shows the tap was stored as a block.
        waitUntil { (choose.binding.rvChooseApps.rows().single() as RowChooseAppBinding).checkBox.isChecked }

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.screen is BlockNotificationFragment }
        list = activity.screen as BlockNotificationFragment
        assertFalse(list.premiumAsked())
        // The added app appears as one row, and the guide is hidden once the list has a row.
        waitUntil { list.binding.recyclerView.rows().size == 1 }
        val row = list.binding.recyclerView.rows().single() as RowExceptionBinding
        assertEquals("Chat", row.name.text.toString())
        assertFalse(list.binding.guideSelectApps.isShown)

        row.removeButton.performClick()
        waitUntil { list.binding.guideSelectApps.isShown && !list.binding.recyclerView.isShown }
        // The bubble service gives the same exception repository the screen writes, and first()
        // reads its current contents.
        val repository = startBubbleService().exceptionRepository
        assertTrue(runBlocking { repository.observeExceptions().first() }.isEmpty())
    }

    @Test
    fun premiumGoesStraightToChooseAppAndUpgradeLeadsToDonate() {
        val activity = launchApp().get()
        // open goes straight to the block list without clicking through the dashboard.
        val list = activity.open(R.id.blockNotificationFragment) as BlockNotificationFragment
        list.binding.addButton.performClick()
        // The positive button is the upgrade path, leading to the donate screen.
        list.premiumDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.screenId == R.id.donateFragment }

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.screen is BlockNotificationFragment }
        val again = activity.screen as BlockNotificationFragment
        assertFalse(again.premiumAsked())

        // A paid user goes straight to choose app.
        runBlocking { startBubbleService().dataStoreManager.isPremium().set(true) }
        again.binding.addButton.performClick()
        waitUntil { activity.screenId == R.id.chooseAppFragment }
        assertFalse(again.premiumAsked())
    }
}
