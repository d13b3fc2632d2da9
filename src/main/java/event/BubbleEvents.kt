/*
 * Holds one shared flow with no replay and exposes it only as a read-only Flow. A collector
 * receives only the events emitted after it subscribes.
 */
package event

import com.mobile.oneui.presentation.worker.service.NotificationEventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

private val events = MutableSharedFlow<NotificationEventType>()

/** Bubble updates for the running DIService, which collects them. */
fun bubbleEvents(): Flow<NotificationEventType> = events
