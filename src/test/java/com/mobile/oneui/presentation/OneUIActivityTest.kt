/*
 * Checks that the launch path ends on the dashboard, then records what it shows. Native graphics
 * mode makes draw produce real pixels for the PNG. The visible texts are collected by a
 * depth-first walk of the view tree.
 */
package com.mobile.oneui.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mobile.android.ios.dynamic.island.R
import com.mobile.oneui.OneApp
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testutil.launchApp
import testutil.screen
import testutil.screenId
import java.io.File

/**
 * Starts the app as the launcher does (OneApp from the manifest, OneUIActivity, the nav graph) and
 * writes what the screen shows to the build folder: screen.png and screen.txt.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OneUIActivityTest {

    @Test
    fun launchesToTheDashboard() {
        assertTrue(RuntimeEnvironment.getApplication() is OneApp)
        val activity = launchApp().get()
        // Both the navigation destination id and the fragment type are checked, so a wrong
        // fragment on the right id also fails.
        assertEquals(R.id.dashboardFragment, activity.screenId)
        assertTrue(activity.screen is DashboardFragment)

        val root = activity.window.decorView
        // The output folder comes from the buildDir system property, or a relative target folder
        // otherwise. mkdirs creates it when missing.
        val out = File(System.getProperty("buildDir") ?: "target").apply { mkdirs() }
        // The bitmap is sized from the laid-out decor view. createBitmap throws if the width or
        // height is 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File(out, "screen.txt").writeText(texts.joinToString("\n"))
        // An empty list means no visible text was drawn at all.
        assertTrue(texts.isNotEmpty())
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // An invisible or gone view prunes its whole subtree, so hidden children are never
        // collected.
        if (view.visibility != View.VISIBLE) return
        // Blank texts are skipped. The order follows the tree walk, parent first and then children
        // by index.
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
