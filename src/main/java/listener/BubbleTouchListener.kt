/*
 * Callbacks through which an overlay bubble window reports gestures; each implementer decides what
 * a gesture does.
 */
package listener

/** Gestures on an overlay bubble window. */
interface BubbleTouchListener {
    /** A touch outside the window. */
    fun onDismiss()
    fun onClick()
    fun onDoubleTap()
    /** The finger left the window after dragging it to window position x, y. */
    fun onTouchUp(x: Int, y: Int)
    fun onSwipeRight()
    fun onSwipeLeft()
    fun onLongTouch()
}
