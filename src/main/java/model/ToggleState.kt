package model

/** One choice of a list: its label and its position. */
data class ToggleState(val label: String, val position: Int)
