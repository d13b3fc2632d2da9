/*
 * Tests the display settings screen against a running bubble service. openDisplay clicks the
 * dashboard entry and waits until the width value has text, which shows the stored settings have
 * loaded; choose clicks a row and picks an item from the list dialog the click opens. The first
 * test changes every control, waits for each change to reach the service, reopens the screen to
 * read the stored values back, and starts a new service to show it loads the same storage. The
 * second puts the stored sizes at their bounds and presses the step buttons past them.
 */
package com.mobile.oneui.presentation.feature.display

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import com.mobile.oneui.presentation.worker.service.DIService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.screen
import testutil.startBubbleService
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class DisplayFragmentTest {
    /**
     * ServiceCleanup is applied around each test as a JUnit rule.
     */
    @get:Rule val services = ServiceCleanup()

    private fun OneUIActivity.openDisplay(): DisplayFragment {
        (screen as DashboardFragment).binding.displayLayout.performClick()
        ShadowLooper.idleMainLooper()
        // The width text stays empty until the stored values arrive, so an empty check would read
        // defaults.
        return (screen as DisplayFragment).also { f -> waitUntil { f.binding.widthValue.text.isNotEmpty() } }
    }

    /** Picks row [index] of the dialog the click opened. */
    private fun DisplayFragment.choose(row: View, index: Int) {
        row.performClick()
        waitUntil { parentFragmentManager.fragments.any { it is DialogFragment } }
        // last() takes the most recently added dialog fragment, so a dialog from an earlier choice
        // is not picked.
        val dialog = parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        val list: ListView = dialog.listView
        // If the row view is not laid out, the list itself is passed as the view; the position and
        // id still pick the item.
        list.performItemClick(list.getChildAt(index) ?: list, index, index.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun eachControlIsStoredShownOnReopenAndReachesTheRunningService() {
        // The service is started first, and its small bubble must exist before settings changes
        // can be seen reaching it.
        val service = startBubbleService()
        waitUntil { service.smallBubble != null }
        // The service holds sizes in pixels, the stored value times density, so width 97 is read
        // as 97 * density.
        val density = service.resources.displayMetrics.density
        val app = launchApp().get()
        val display = app.openDisplay()
        val b = display.binding

        // One press each gives the expected 97 and 31, so width and height start one step away, at
        // 96 and 32.
        b.widthIncrease.performClick()
        waitUntil { service.bubbleWidth == 97 * density }
        b.heightDecrease.performClick()
        waitUntil { service.bubbleHeight == 31 * density }
        drag(b.roundSeekbar, 0.75f)
        val corner = b.roundSeekbar.progress
        // Requiring corner != 32 rejects a drag that left the bar unchanged, so the wait proves a
        // new radius arrived.
        waitUntil { corner != 32 && service.cornerRadius == corner * density }
        b.allowMovementLayout.performClick()
        waitUntil { !service.allowMovement }
        // Turning movement off also turns off supportMove on the bubble itself.
        assertFalse(service.smallBubble!!.supportMove)
        // Row 1 in display mode turns keep on screen off, row 1 under show when locked turns that
        // off, and colour row 2 sets colorIndex 2.
        display.choose(b.displayModeLayout, 1)
        waitUntil { !service.isKeepOnScreen() }
        display.choose(b.showWhenLockLayout, 1)
        waitUntil { !service.isShowOnScreenOn() }
        display.choose(b.shapeColorLayout, 2)
        waitUntil { service.colorIndex == 2 }

        // Back returns to the dashboard, so reopening reads the settings again from storage.
        app.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val again = app.openDisplay().binding
        // Waiting on the corner text first means the reloaded values are in place before the rest
        // are read together.
        waitUntil { again.roundValue.text == "$corner" }
        // The expected texts follow the choices above: off for show when locked,
        // show_when_having_notification for display mode row 1, and red for colour 2.
        assertEquals(listOf("97", "31", app.getString(R.string.off), app.getString(R.string.show_when_having_notification), app.getString(R.string.red)),
            listOf(again.widthValue, again.heightValue, again.showWhenLockValue, again.alwaysShowValue, again.shapeColorValue).map { it.text.toString() })
        assertEquals(listOf(97, 31, corner), listOf(again.widthSeekbar, again.heightSeekbar, again.roundSeekbar).map { it.progress })
        assertFalse(again.allowSwitch.isChecked)

        // The service's own names read the same stored keys: a restart loads what the screen stored.
        DIService.setInstance(null)
        // The new service must load all values from storage, because nothing was sent to it
        // directly.
        val restarted = startBubbleService()
        waitUntil { restarted.smallBubble != null }
        assertEquals(listOf(97 * density, 31 * density, corner * density), listOf(restarted.bubbleWidth, restarted.bubbleHeight, restarted.cornerRadius))
        // Colour 2 and the three turned-off switches must all come back false or 2 in the
        // restarted service.
        assertEquals(listOf(2, false, false, false), listOf(restarted.colorIndex, restarted.allowMovement, restarted.isKeepOnScreen(), restarted.isShowOnScreenOn()))
    }

    @Test
    fun stepButtonsStopAtTheSizeBounds() {
        val app = launchApp().get()
        // The size bounds come from the same integer resources the screen uses.
        val min = app.resources.getInteger(R.integer.bubble_size_min)
        val max = app.resources.getInteger(R.integer.bubble_size_max)
        val display = app.openDisplay()
        val vm = display.displayViewModel
        // Values are written through the view model's stored settings, so width starts at max and
        // height and corner at min.
        runBlocking { vm.bubbleWidth.set(max); vm.bubbleHeight.set(min); vm.cornerRadius.set(min) }
        // The screen must show the bounds before the presses, or a press could act on an older
        // value.
        waitUntil { display.binding.widthValue.text == "$max" && display.binding.heightValue.text == "$min" }
        display.binding.widthIncrease.performClick()
        display.binding.heightDecrease.performClick()
        // Writes are ordered: once a later press off its bound is stored, the bounded ones would be too.
        display.binding.roundIncrease.performClick()
        // Corner reaching min + 1 means the presses before it were handled, so width and height
        // staying at max and min shows the bounded presses stored nothing.
        waitUntil { runBlocking { vm.cornerRadius.get() } == min + 1 }
        assertEquals(listOf(max, min), runBlocking { listOf(vm.bubbleWidth.get(), vm.bubbleHeight.get()) })
    }

    /** A finger drag on the bar to [fraction] of its width. */
    private fun drag(bar: View, fraction: Float) {
        // All three events share time t; only their order and positions matter for the bar.
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        val x = bar.width * fraction
        // The drag starts at the bar's middle and ends at the given fraction, so 0.75 moves it
        // toward the high end.
        listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x).forEach { (action, at) ->
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at, y, 0))
        }
        ShadowLooper.idleMainLooper()
    }
}
