/*
 * Reads the configured swipe-left shortcut, then runs it through the global event handler on the
 * main dispatcher.
 */
package com.mobile.oneui.presentation.worker.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun swipeLeftCheck(service: DIService) {
    val shortcut = service.dataStoreManager.swipeLeftAction.read()
    withContext(Dispatchers.Main) {
        GlobalEventHandler.performShortcut(service, shortcut)
    }
}
