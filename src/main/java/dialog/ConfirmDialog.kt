/*
 * Builds an AlertDialog from strings kept in the fragment's arguments and reports the pressed
 * button through onResult. setup writes the arguments and the callback together, and newInstance
 * and the subclasses build through it, so a dialog made that way finds its arguments in
 * onCreateDialog. Without arguments, requireArguments throws.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A title, a message and one or two buttons; onResult gets true for the positive button, false for the
 * negative one. A dialog recreated by the system has lost its callback and just closes.
 */
open class ConfirmDialog : DialogFragment() {

    var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(CONTENT))
            .setPositiveButton(args.getString(POSITIVE)) { _, _ -> dismiss(); onResult?.invoke(true) }
        // bundleOf stores a null negative text as null, so getString returns null and no negative
        // button is added; the dialog then has one button.
        args.getString(NEGATIVE)?.let { builder.setNegativeButton(it) { _, _ -> dismiss(); onResult?.invoke(false) } }
        return builder.create()
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"

        /**
         * Generic over D, so a subclass gets its own type back from setup, as PremiumDialog.create
         * does.
         */
        fun <D : ConfirmDialog> D.setup(
            title: String, content: String, positive: String, negative: String?, onResult: (Boolean) -> Unit
        ): D = apply {
            arguments = bundleOf(TITLE to title, CONTENT to content, POSITIVE to positive, NEGATIVE to negative)
            this.onResult = onResult
        }

        fun newInstance(
            title: String,
            content: String,
            positiveButton: String,
            negativeButton: String? = null,
            onResult: (Boolean) -> Unit = {}
        ): ConfirmDialog = ConfirmDialog().setup(title, content, positiveButton, negativeButton, onResult)
    }
}
