/*
 * Marks the message item at a fixed index active when invoked; the index must be in range.
 */
package com.mobile.oneui.presentation.worker.service

private class SetItemActive(
    private val service: DIService,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        activateItem()
    }

    private fun activateItem() {
        service.msgItems[index].setActive(true)
    }
}
