/*
 * Saves one notification per call, running the DAO insert on the IO dispatcher so the calling
 * thread is not blocked.
 */
package data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.NotificationEntity
import notification.store.NotificationDao

/** Stores the notifications the listener path receives. */
class NotificationRepository(private val notificationDao: NotificationDao) {

    suspend fun insert(entity: NotificationEntity) =
        withContext(Dispatchers.IO) { notificationDao.insertNotification(entity) }
}
