/*
 * Callbacks for the message panel's open, clear, show-all and collapse actions.
 */
package listener

/** Actions on the message panel; positions index DIService's message list. */
interface MessageActionListener {
    fun onOpen(position: Int)
    fun onClear(position: Int)
    fun onShowAll(position: Int)
    fun onCollapse(clearAll: Boolean)
}
