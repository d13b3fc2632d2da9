// Stand-in for com.jaygoo.widget.RangeSeekBar (library RangeSeekBar 3.x, not served by Maven Central):
// a single-thumb android.widget.SeekBar (bounds from android:min / android:max). A user's drag calls
// onStartTrackingTouch, onRangeChanged(view, value, value, true) and onStopTrackingTouch; setProgress calls
// onRangeChanged(view, value, value, false).
package com.jaygoo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import kotlin.math.roundToInt

class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SeekBar(context, attrs) {

    private var rangeListener: OnRangeChangedListener? = null

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                rangeListener?.onRangeChanged(this@RangeSeekBar, progress.toFloat(), progress.toFloat(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Always reports isLeft false, while the library passes true for its single thumb.
                rangeListener?.onStartTrackingTouch(this@RangeSeekBar, false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                rangeListener?.onStopTrackingTouch(this@RangeSeekBar, false)
            }
        })
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        rangeListener = listener
    }

    fun setProgress(value: Float) {
        // Rounds to a whole step, unlike the library, which keeps float values.
        super.setProgress(value.roundToInt())
    }
}
