/*
 * Builds list rows in code. newRow adds a padded horizontal row with a title to the layout. The
 * public helpers add a value view or a switch to that row and return what the caller needs to
 * update.
 */
package base

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.mobile.common.widget.view.switchbutton.OneUISwitch

/** Rows of the plain screens, added in code to a vertical LinearLayout (PlainFragmentBinding.content). */
private fun LinearLayout.newRow(title: CharSequence): Pair<LinearLayout, TextView> {
    // 16 dp converted to pixels and truncated, so a density of 2.625 gives 42.
    val pad = (16 * resources.displayMetrics.density).toInt()
    val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(pad, pad, pad, pad)
        val outValue = TypedValue()
        // With resolveRefs true, resourceId holds the drawable the theme assigns to the attribute,
        // and that drawable becomes the row background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }
    val titleView = TextView(context).apply { text = title }
    // A width of 0 with weight 1 lets the title take all spare width, which pushes any later view
    // to the right edge.
    row.addView(titleView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    return row to titleView
}

/** A line of text; returns the TextView. */
fun LinearLayout.addTextRow(text: CharSequence): TextView = newRow(text).second

/** A title with a value on the right; returns the row (click target) and the value view. */
fun LinearLayout.addValueRow(title: CharSequence): Pair<LinearLayout, TextView> {
    val (row, _) = newRow(title)
    val value = TextView(context)
    row.addView(value)
    return row to value
}

/** A title with a switch on the right; the row takes the clicks. */
fun LinearLayout.addSwitchRow(title: CharSequence): Pair<LinearLayout, OneUISwitch> {
    val (row, _) = newRow(title)
    // The switch is not clickable, so taps go to the row, and the switch changes only when code
    // sets it.
    val switch = OneUISwitch(context).apply { isClickable = false; isFocusable = false }
    row.addView(switch)
    return row to switch
}
