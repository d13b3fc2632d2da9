/*
 * Implementations receive the tapped row's position as an int.
 */
package bubble

/** Receives the message panel's row taps. */
interface BubbleExpandPresenter {
    fun onItemClick(position: Int)
}
