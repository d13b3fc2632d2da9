package com.mobile.oneui.presentation.worker.service

import model.ServiceEvent

/**
 * Only forwards the event; all handling happens in GlobalEventHandler.
 */
fun serviceConnectedTask(service: DIService, item: ServiceEvent) {
    GlobalEventHandler.handleGlobalEvent(service, item)
}
