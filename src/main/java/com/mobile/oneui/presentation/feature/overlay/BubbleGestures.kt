/*
 * The gesture layer shared by the overlay panels. Each event first goes to a GestureDetector for
 * taps, double taps, long presses and flings, then to a down, move and up tracker that drags the
 * window. The down resets the per-gesture state (raw point, window start, flags), which move, up
 * and fling then read. Panels with rows feed events through intercept first and through onTouch
 * for the rest of the gesture.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import listener.BubbleTouchListener
import kotlin.math.abs

/**
 * Turns the touches an overlay window receives into [BubbleTouchListener] calls. While [canMove]
 * holds, a drag moves the window; the drop is reported through onTouchUp and [onDrop].
 */
internal class BubbleGestures(
    private val view: View,
    private val params: () -> WindowManager.LayoutParams?,
    private val canMove: () -> Boolean,
) {
    var listener: BubbleTouchListener? = null
    var onDrop: ((rawX: Float, rawY: Float) -> Unit)? = null
    /**
     * True from the first move past slop until up, cancel or a sideways fling. Panels expose it
     * through isDragging.
     */
    var dragging = false
        private set
    /**
     * Set by the detector's long press and cleared on the next down. intercept uses it to take the
     * touch from a row.
     */
    private var longPressed = false
    /**
     * The raw screen point of the down. Each move is measured from here rather than from the last
     * move, so offsets do not build up.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * The window's x and y at the down. A drag adds the finger's offset to them, and a sideways
     * fling restores them.
     */
    private var startX = 0
    private var startY = 0
    /**
     * The distance in pixels a finger must travel before a move counts as a drag.
     */
    private val slop = ViewConfiguration.get(view.context).scaledTouchSlop

    private val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down is needed, or the detector reports no later tap, long press
        // or fling for the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        // This waits until a double tap is ruled out, so a single tap is reported a short time
        // after the finger lifts.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener?.onDoubleTap()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            longPressed = true
            // A long press that comes after a drag has started is recorded but not reported.
            if (!dragging) listener?.onLongTouch()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only mostly horizontal flings count. vx 900 with vy 300 is a swipe; vx 300 with vy
            // 900, or equal speeds, is ignored.
            if (abs(velocityX) <= abs(velocityY)) return false
            // A fast sideways fling is a swipe even when it began to drag: the window goes back.
            if (dragging) {
                dragging = false
                moveTo(startX, startY)
            }
            // A positive x velocity means the finger moved to the right.
            if (velocityX > 0) listener?.onSwipeRight() else listener?.onSwipeLeft()
            return true
        }
    })

    fun onTouch(event: MotionEvent): Boolean {
        // ACTION_OUTSIDE arrives only for windows that ask to watch outside touches. It dismisses
        // without reaching the detector.
        if (event.actionMasked == MotionEvent.ACTION_OUTSIDE) {
            listener?.onDismiss()
            return true
        }
        // The detector sees each event first, so on the up onFling can clear dragging before the
        // up branch below reads it, and no drop is reported.
        detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // If no params are set yet, the previous start position is kept.
                params()?.let { startX = it.x; startY = it.y }
                dragging = false
                longPressed = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                // With slop 24 px, a move of dx 30 starts the drag. After that, every move moves
                // the window, even one back inside the slop.
                if (!dragging && canMove() && (abs(dx) > slop || abs(dy) > slop)) dragging = true
                if (dragging) moveTo(startX + dx.toInt(), startY + dy.toInt())
            }
            // A cancel ends a drag the same way as an up, drop report included.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // A drop is reported only after a drag. The trash gets the raw finger point,
                    // and the listener gets the window's new position.
                    onDrop?.invoke(event.rawX, event.rawY)
                    params()?.let { listener?.onTouchUp(it.x, it.y) }
                }
                dragging = false
            }
        }
        // Always consumed, so the view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Fed by a panel's onInterceptTouchEvent while a row holds the touch: the panel takes the touch
     * once a drag (a swipe starts as one) or a long press starts; a plain tap stays with the row,
     * so the detector forgets it.
     */
    fun intercept(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && !dragging && !longPressed) {
            // The copy is a cancel, so the detector drops its pending tap; the copy is recycled
            // and the original event stays unchanged.
            MotionEvent.obtain(event).also { it.action = MotionEvent.ACTION_CANCEL; onTouch(it); it.recycle() }
        } else {
            onTouch(event)
        }
        // Once this returns true, the framework stops calling intercept and sends the rest of the
        // gesture to onTouchEvent.
        return dragging || longPressed
    }

    /**
     * The params are written even while detached, but the window is updated only while the view is
     * attached.
     */
    private fun moveTo(x: Int, y: Int) = params()?.let {
        it.x = x
        it.y = y
        if (view.isAttachedToWindow) {
            (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(view, it)
        }
    }
}
