package com.mobile.oneui.presentation.worker.service

import model.BubbleItem as MsgItem

private class SetItemActive(
    private val service: DIService,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        activateItem()
    }

    /**
     * Assumes the item at index is a MsgItem.Entry; any other type makes the cast throw.
     */
    private fun activateItem() {
        (service.msgItems[index] as MsgItem.Message).setActive(true)
    }
}
