// Stand-in for com.github.ybq.android.spinkit.SpinKitView (library android-spinkit, not served by Maven Central):
// a plain indeterminate ProgressBar showing a spinner.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {
    /**
     * Shows the platform spinner only; SpinKit style and colour attributes are ignored, unlike the
     * library's animated sprite.
     */
    init {
        isIndeterminate = true
    }
}
