/*
 * Reads and deletes stored notifications on either side of local midnight. Each call computes
 * today's start, then picks the before query or the since query, optionally filtered by package.
 * Every DAO call is moved to the IO dispatcher. Deletion reuses the read, so it removes exactly
 * the rows the same interval would have listed.
 */
package usecase

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.NotificationEntity
import notification.store.NotificationDao

/**
 * Reads the stored notifications by interval, the index of R.array.listDate:
 * INTERVAL_TODAY (0) = since the start of today, INTERVAL_BEFORE_TODAY (1) = before it.
 * Any other index reads as INTERVAL_TODAY.
 */
class UseCase(private val notificationDao: NotificationDao) {

    suspend fun getNotifications(interval: Int): List<NotificationEntity> = withContext(Dispatchers.IO) {
        // Midnight is recomputed on every call. If a screen stays open past midnight, yesterday's
        // rows move from interval 0 to interval 1 on the next read.
        val start = startOfToday()
        // Only INTERVAL_BEFORE_TODAY selects the older rows. Every other value, including a
        // negative or out-of-range one, falls through to since-midnight.
        if (interval == INTERVAL_BEFORE_TODAY) notificationDao.getNotificationsBefore(start)
        else notificationDao.getNotificationsSince(start)
    }

    suspend fun getNotifications(interval: Int, packageName: String): List<NotificationEntity> =
        withContext(Dispatchers.IO) {
            val start = startOfToday()
            if (interval == INTERVAL_BEFORE_TODAY) notificationDao.getNotificationsBeforeForPackage(start, packageName)
            else notificationDao.getNotificationsSinceForPackage(start, packageName)
        }

    /** Deletes exactly the rows that the interval shows. */
    suspend fun deleteNotifications(interval: Int) {
        // Reading and deleting are separate DAO calls. A row inserted between them is not deleted.
        val rows = getNotifications(interval)
        withContext(Dispatchers.IO) { notificationDao.deleteNotifications(rows) }
    }

    /**
     * Clears the whole table, whatever the interval.
     */
    suspend fun deleteAll() = withContext(Dispatchers.IO) { notificationDao.deleteAllNotifications() }

    companion object {
        const val INTERVAL_TODAY = 0
        const val INTERVAL_BEFORE_TODAY = 1

        /** Local midnight of the day that holds [now]. */
        fun startOfToday(now: Long = System.currentTimeMillis()): Long =
            Calendar.getInstance().apply {
                // Calendar.getInstance uses the default time zone. For example, now at
                // 14:30:15.250 local time becomes 00:00:00.000 of the same date.
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
    }
}
