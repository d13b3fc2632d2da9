/*
 * A LinearLayout overlay panel that hands every touch to a BubbleGestures instance that cannot
 * move it. Callers supply its window params and the listener that receives the gestures.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout
import listener.BubbleTouchListener

/** The expanded panel (lock, app, screenshot buttons); a touch outside dismisses it. */
class BubbleExpand @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var viewParams: WindowManager.LayoutParams? = null
    /**
     * canMove always returns false, so a move never drags this panel. The params are read through
     * a lambda, so setViewParams may come after construction.
     */
    private val gestures = BubbleGestures(this, { viewParams }, { false })

    fun getViewParams(): WindowManager.LayoutParams? = viewParams

    fun setViewParams(params: WindowManager.LayoutParams) {
        viewParams = params
    }

    fun setListener(listener: BubbleTouchListener) {
        // Until this is called, gestures are detected but reach no listener.
        gestures.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouch(event)
}
