/*
 * Shows labels from the arguments as a single-choice list and maps the chosen row back to that
 * item's ToggleState position. setup splits the items into label and position arrays in the same
 * order. That shared order lets one row index pick both the label and the position.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import model.ToggleState

/**
 * A single-choice list; choosing a row closes the dialog and reports the row's position.
 */
open class GroupRadioDialog : DialogFragment() {

    var onSelected: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val labels = args.getStringArray(LABELS) ?: emptyArray()
        // Missing arrays become empty arrays, which gives a list with no rows.
        val positions = args.getIntArray(POSITIONS) ?: IntArray(0)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setSingleChoiceItems(labels, positions.indexOf(args.getInt(SELECTED))) { dialog, which ->
                dialog.dismiss()
                // Reports the item's position, not the row index: tapping Blue in the example
                // above reports 3.
                onSelected?.invoke(positions[which])
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val LABELS = "labels"
        private const val POSITIONS = "positions"
        private const val SELECTED = "selected"

        fun <D : GroupRadioDialog> D.setup(
            title: String, items: List<ToggleState>, selected: Int, onSelected: (Int) -> Unit
        ): D = apply {
            arguments = bundleOf(
                TITLE to title,
                LABELS to items.map { it.label }.toTypedArray(),
                POSITIONS to items.map { it.position }.toIntArray(),
                SELECTED to selected
            )
            this.onSelected = onSelected
        }

        fun create(
            title: String, items: MutableList<ToggleState>, selected: Int, onSelected: (Int) -> Unit
        ): GroupRadioDialog = GroupRadioDialog().setup(title, items, selected, onSelected)

        /**
         * Both create overloads erase to the same JVM signature (String, List, int, Function1), so
         * this one needs a different JVM name. It looks the chosen position up in items and calls
         * onItemSelected with the first match; if nothing matches, onItemSelected is not called.
         */
        @JvmName("createForItem")
        fun create(
            title: String, items: MutableList<ToggleState>, selectedPosition: Int, onItemSelected: (ToggleState) -> Unit
        ): GroupRadioDialog = create(title, items, selected = selectedPosition) { position ->
            items.firstOrNull { it.position == position }?.let(onItemSelected)
        }
    }
}
