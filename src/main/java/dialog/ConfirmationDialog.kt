package dialog

/** The same yes/no dialog under the name the notification list uses. */
typealias ConfirmationDialog = ConfirmDialog
