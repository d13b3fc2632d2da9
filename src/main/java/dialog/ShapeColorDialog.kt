/*
 * A GroupRadioDialog built through the shared setup, so both the selected value and the reported
 * value are item positions, not row indexes.
 */
package dialog

import dialog.GroupRadioDialog.Companion.setup
import model.ToggleState

/** Chooses one of the bubble colours by index. */
class ShapeColorDialog : GroupRadioDialog() {
    companion object {
        fun create(
            title: String, items: MutableList<ToggleState>, selected: Int, onSelected: (Int) -> Unit
        ): ShapeColorDialog = ShapeColorDialog().setup(title, items, selected, onSelected)
    }
}
