package model

/** One choice of a list: its label and its position (also read as value / selectedIndex). */
data class ToggleState(val label: String, val position: Int) {
    val value: Int get() = position
    val selectedIndex: Int get() = position
}
