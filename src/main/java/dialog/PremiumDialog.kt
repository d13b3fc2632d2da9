/*
 * A ConfirmDialog built through ConfirmDialog's setup, so it keeps the same argument and callback
 * handling. Its negative text cannot be null, so both buttons always appear.
 */
package dialog

import dialog.ConfirmDialog.Companion.setup

/** The premium question: upgrade (true) or trial (false). */
class PremiumDialog : ConfirmDialog() {
    companion object {
        fun create(
            title: String,
            message: String,
            positiveText: String,
            negativeText: String,
            onResult: (Boolean) -> Unit
        ): PremiumDialog = PremiumDialog().setup(title, message, positiveText, negativeText, onResult)
    }
}
