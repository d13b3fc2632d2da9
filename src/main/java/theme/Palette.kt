/*
 * Fixed table of bubble colours, indexed by the stored colorIndex. bubbleColors returns this same
 * array on every call.
 */
package theme

import android.graphics.Color

/** Bubble colours in the order of the shape-colour choices: black, gray, red, green, blue, yellow, cyan. */
private val colors = intArrayOf(
    Color.BLACK,
    Color.parseColor("#FF757575"),
    Color.parseColor("#FFE53935"),
    Color.parseColor("#FF43A047"),
    Color.parseColor("#FF1E88E5"),
    Color.parseColor("#FFFDD835"),
    Color.parseColor("#FF00ACC1"),
)

fun bubbleColors(): IntArray = colors
