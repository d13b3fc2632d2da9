package event

import com.mobile.oneui.presentation.worker.service.NotificationEventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

private val events = MutableSharedFlow<NotificationEventType>(extraBufferCapacity = 64)

/** Bubble updates posted from outside the service; the running DIService collects them. */
fun bubbleEvents(): Flow<NotificationEventType> = events

fun postBubbleEvent(type: NotificationEventType) {
    events.tryEmit(type)
}
