/*
 * Serves as the drop target for dragged panels. Taps reach the listener through a BubbleGestures
 * helper that never moves the view. Drops are hit-tested against whichever trash is attached,
 * which the companion's shown field holds.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import listener.BubbleTouchListener

/**
 * Drop target shown with the ongoing panel. A panel dropped on it (or a tap on it) calls the
 * listener's onClick; the listener asks the panels which one was dragged.
 */
class BubbleTrash @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var params: WindowManager.LayoutParams? = null
    val viewParams: WindowManager.LayoutParams? get() = params
    private val gestures = BubbleGestures(this, { viewParams }, { false })

    fun setViewParams(params: WindowManager.LayoutParams) {
        this.params = params
    }

    fun setListener(listener: BubbleTouchListener) {
        gestures.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouch(event)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shown = this
    }

    override fun onDetachedFromWindow() {
        // The field is cleared only while it still points here, so a newer trash attached before
        // an older one detaches stays the drop target.
        if (shown === this) shown = null
        super.onDetachedFromWindow()
    }

    private fun contains(rawX: Float, rawY: Float): Boolean {
        val at = IntArray(2).also { getLocationOnScreen(it) }
        // Screen position plus size gives a box in raw coordinates. For a view at (100, 2000)
        // sized 200x150, a drop at (150.7, 2100.2) truncates to (150, 2100) and lands inside.
        return Rect(at[0], at[1], at[0] + width, at[1] + height).contains(rawX.toInt(), rawY.toInt())
    }

    companion object {
        private var shown: BubbleTrash? = null

        /** Called by a dragged panel when it is released at rawX, rawY. */
        internal fun dropAt(rawX: Float, rawY: Float) {
            // With no attached trash, or no listener set, the drop does nothing.
            val trash = shown ?: return
            if (trash.contains(rawX, rawY)) trash.gestures.listener?.onClick()
        }
    }
}
