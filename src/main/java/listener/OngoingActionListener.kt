/*
 * A single callback that removes one ongoing item, named by its key.
 */
package listener

/** Actions on the ongoing panel. */
interface OngoingActionListener {
    fun onRemove(key: String)
}
