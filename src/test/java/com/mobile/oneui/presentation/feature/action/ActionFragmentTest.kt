/*
 * Drives the gesture settings end to end. With the bubble service running, each gesture check
 * function is launched on the service scope, and the global actions it performs are read from the
 * Robolectric shadow. With defaults, swipe left gives Back, swipe right gives Home, and a long
 * touch expands the bubble. The test then opens the action screen from the dashboard, picks Home
 * and Recents in the choice dialogs, and switches long touch and spin off. It waits for the
 * service to rebuild its overlay, then checks the new actions and that a long touch no longer
 * expands.
 */
package com.mobile.oneui.presentation.feature.action

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.mobile.common.widget.view.switchbutton.OneUISwitch
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import com.mobile.oneui.presentation.worker.service.DIService
import com.mobile.oneui.presentation.worker.service.longTouchCheck
import com.mobile.oneui.presentation.worker.service.swipeLeftCheck
import com.mobile.oneui.presentation.worker.service.swipeRightCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testutil.ServiceCleanup
import testutil.launchApp
import testutil.screen
import testutil.startBubbleService
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class ActionFragmentTest {
    @get:Rule val services = ServiceCleanup()

    /** The gestures the user makes on the small bubble: swipe left, swipe right, long touch. */
    private fun DIService.gesture(check: suspend (DIService) -> Unit, performs: Boolean = true) {
        // The action count is taken first, so the wait can tell that a new action arrived.
        val before = shadowOf(this).globalActionsPerformed.size
        // The check suspends, so it is launched on the service's scope and its completion is
        // polled.
        val job = scope!!.launch(Dispatchers.IO) { check(this@gesture) }
        // With performs false, only the job's completion is awaited, because a long touch performs
        // no global action.
        waitUntil { job.isCompleted && (!performs || shadowOf(this).globalActionsPerformed.size > before) }
    }

    @Test
    fun storesEachGestureSettingAndTheRunningServiceActsOnIt() {
        val service = startBubbleService()
        // No gesture is sent until the small bubble exists.
        waitUntil { service.smallBubble != null }
        service.gesture(::swipeLeftCheck)
        service.gesture(::swipeRightCheck)
        service.gesture(::longTouchCheck, performs = false)
        // The default codes, left 1 and right 2, give Back and then Home.
        assertEquals(listOf(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME), shadowOf(service).globalActionsPerformed)
        // With its default on, the long touch expands the bubble.
        waitUntil { service.isExpanded() }

        val app = launchApp().get()
        (app.screen as DashboardFragment).binding.actionsLayout.performClick()
        ShadowLooper.idleMainLooper()
        val action = app.screen as ActionFragment
        // Rows by position are 0 long touch, 1 swipe left, 2 swipe right and 3 spin, each with its
        // control as child 1.
        val rows = (0 until 4).map { action.binding.content.getChildAt(it) as LinearLayout }
        val longTouch = rows[0].getChildAt(1) as OneUISwitch
        // Waits until the stored values have loaded into the controls, so the later changes are
        // not overwritten by the initial load.
        waitUntil { longTouch.isChecked && (rows[1].getChildAt(1) as TextView).text == "Back" }

        action.choose(rows[1], 1) // swipe left: Home (code 2)
        action.choose(rows[2], 2) // swipe right: Recents (code 3)
        rows[0].performClick()    // long touch off
        rows[3].performClick()    // spin off
        waitUntil { !longTouch.isChecked && !(rows[3].getChildAt(1) as OneUISwitch).isChecked }
        assertEquals(listOf("Home", "Recents"), rows.subList(1, 3).map { (it.getChildAt(1) as TextView).text.toString() })
        waitUntil { !service.isExpanded() } // refresh() rebuilt the overlay

        service.gesture(::swipeLeftCheck)
        service.gesture(::swipeRightCheck)
        service.gesture(::longTouchCheck, performs = false)
        // drop(2) skips the Back and Home performed in the first round.
        assertEquals(listOf(GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS), shadowOf(service).globalActionsPerformed.drop(2))
        // With long touch now off, the check leaves the rebuilt overlay collapsed.
        assertFalse(service.isExpanded())
    }

    private fun ActionFragment.choose(row: LinearLayout, index: Int) {
        row.performClick()
        // The choice dialog is a child fragment that is added asynchronously after the row click.
        waitUntil { childFragmentManager.fragments.any { it is DialogFragment } }
        val list = (childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog).listView
        // getChildAt can return null for a row not laid out yet. The list itself is then passed as
        // the clicked view, while the position still selects the choice.
        list.performItemClick(list.getChildAt(index) ?: list, index, index.toLong())
        // The dialog closes after a choice. Waiting for that keeps the next choose from finding
        // the old dialog.
        waitUntil { childFragmentManager.fragments.none { it is DialogFragment } }
    }
}
