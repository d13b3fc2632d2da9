package com.mobile.common.widget.view.square

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Frame holding a bubble avatar. */
class SHFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
