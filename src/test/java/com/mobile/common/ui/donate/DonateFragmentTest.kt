/*
 * Tests the donate screen while the bubble service runs, so that service's data store can be read.
 * The first test expects the unpaid label, a purchase-failed toast after tapping the second row,
 * and premium still false in the store. The second test reaches the view model's private billing
 * field by reflection, marks it paid through its test call, and waits until both the screen label
 * and the stored premium flag change.
 */
package com.mobile.common.ui.donate

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mobile.android.ios.dynamic.island.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.open
import testutil.startBubbleService
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class DonateFragmentTest {
    @get:Rule val services = ServiceCleanup()

    /**
     * Each content child is a row group whose first child holds the row's text.
     */
    private fun DonateFragment.row(i: Int) = (binding.content.getChildAt(i) as android.view.ViewGroup).getChildAt(0) as TextView

    @Test
    fun showsUnpaidAndAPurchaseIsAnsweredUnpaid() {
        val store = startBubbleService().dataStoreManager
        val screen = launchApp().get().open(R.id.donateFragment) as DonateFragment
        // The label is filled asynchronously from the store, so the test polls for it instead of
        // asserting right away.
        waitUntil { screen.row(0).text == screen.getString(R.string.donate_unpaid) }

        screen.row(1).performClick()
        assertEquals(screen.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.donate_unpaid), screen.row(0).text)
        // runBlocking reads the persisted flag, not the screen's copy of it.
        assertFalse(runBlocking { store.isPremium().get() })
    }

    /** Only a completed purchase (the stand-in's test call) turns premium on. */
    @Test
    fun aCompletedPurchaseShowsPaidAndStoresPremium() {
        val store = startBubbleService().dataStoreManager
        val screen = launchApp().get().open(R.id.donateFragment) as DonateFragment
        val viewModel = ViewModelProvider(screen)[DonateViewModel::class.java]
        // billing is a private field, so it is made accessible before it is read.
        val billing = DonateViewModel::class.java.getDeclaredField("billing").apply { isAccessible = true }.get(viewModel) as DonateBilling

        billing.setPaidForTest(true)
        // The label and the store update separately, so both are checked inside one wait.
        waitUntil { screen.row(0).text == screen.getString(R.string.donate_paid) && runBlocking { store.isPremium().get() } }
    }
}
