package com.mobile.common.widget.view.wave

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Media indicator of the small bubble (drawn by its background). */
class EqualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
