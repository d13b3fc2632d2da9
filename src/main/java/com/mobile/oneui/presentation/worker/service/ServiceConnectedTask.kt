/*
 * Forwards a settings update, together with the service, to the global event handler.
 */
package com.mobile.oneui.presentation.worker.service

import model.SettingsUpdate

fun serviceConnectedTask(service: DIService, item: SettingsUpdate) {
    GlobalEventHandler.handleGlobalEvent(service, item)
}
