/*
 * Attaches, detaches and refreshes the message panel window for DIService, and updateBubbleMsg
 * routes each event to the others. Add and remove do their window work inside UiThread.post. They
 * treat the expanded flag as the record of whether the panel is attached, and pair it with showing
 * or hiding the trash.
 */
package com.mobile.oneui.presentation.worker.service

import utils.UiThread

fun DIService.addBubbleMsgView() {

    // The alive check runs before posting. removeBubbleMsgView has no such check and always posts.
    if (!isInstanceAlive()) return

    UiThread.post {
        val msgBinding = getMsgBinding()
        // A missing binding or window manager ends the block quietly and leaves the flag
        // unchanged.
        val view = msgBinding?.root ?: return@post
        val windowManager = getWindowManager() ?: return@post
        // The flag stops the same view from being attached twice, which WindowManager rejects.
        if (!isMsgExpanded()) {
            val bubble = getMsgBubble()
            // Items are set before attaching, so the list is current when the view first appears.
            bubble?.setItems(getMsgItems())
            windowManager.addView(view, view.getViewParams())
            setMsgExpanded(true)
            // The panel can be dragged onto the trash to block its app.
            showTrash()
        }
    }
}

fun DIService.updateBubbleMsg(flag: NotificationEventType? = null) {
    if (!isInstanceAlive()) return
    // A non-null flag that neither isRemoveMsg nor isMsgAddOrUpdate accepts falls through and does
    // nothing.
    when {
        // A remove event closes the message panel and then refreshes the small bubble.
        flag != null && isRemoveMsg(flag) -> {
            removeBubbleMsgView()
            updateSmallBubble(flag)
        }

        // A null flag means only "show the panel".
        flag == null -> addBubbleMsgView()
        isMsgAddOrUpdate(flag) -> {
            // The small bubble is refreshed only while the panel is closed.
            if (!isMsgExpanded()) updateSmallBubble(flag)
            showLatestMsg()
        }
    }
}

fun DIService.removeBubbleMsgView() {
    UiThread.post {
        val msgBinding = getMsgBinding()
        val view = msgBinding?.root ?: return@post
        val windowManager = getWindowManager() ?: return@post
        // The flag stops a second remove from calling removeView on a view that is no longer
        // attached.
        if (isMsgExpanded()) {
            windowManager.removeView(view)
            setMsgExpanded(false)
            hideTrash()
        }
    }
}

fun DIService.showLatestMsg() {
    getMsgBubble()?.let {
        // The empty check keeps curPos from becoming -1; with 3 items curPos is 2.
        if (getMsgItems().isNotEmpty()) {
            it.curPos = getMsgItems().size - 1
            UiThread.post {
                // The index is read when the posted block runs, using curPos as it is at that
                // moment.
                getMsgItems()[it.curPos].setVisible(true)
            }
            it.refresh()
        }
    }
}
