/*
 * Room data access for the notifications table. It inserts one row, deletes a given list of rows
 * or the whole table, and selects rows split at a time value, optionally limited to one package
 * name.
 */
package notification.store

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.NotificationEntity

/** The stored notifications (table `notifications`); implemented by NotificationDao_Impl. */
@Dao
interface NotificationDao {
    /**
     * With REPLACE, a conflicting row is overwritten instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(notification: NotificationEntity)

    @Delete
    fun deleteNotifications(notifications: List<NotificationEntity>)

    /**
     * Strictly before the given time: with getNotificationsSince at the same value, the two
     * queries together return every row exactly once.
     */
    @Query("SELECT * FROM notifications WHERE time <?")
    fun getNotificationsBefore(time: Long): List<NotificationEntity>

    @Query("SELECT * FROM notifications WHERE time >=?")
    fun getNotificationsSince(time: Long): List<NotificationEntity>

    @Query("DELETE FROM notifications")
    fun deleteAllNotifications()

    /**
     * Same time split as the two queries above, further filtered on an exact pkName match.
     */
    @Query("SELECT * FROM notifications WHERE time <?  AND pkName == ?")
    fun getNotificationsBeforeForPackage(time: Long, pkName: String): List<NotificationEntity>

    @Query("SELECT * FROM notifications WHERE time >=? AND pkName == ?")
    fun getNotificationsSinceForPackage(time: Long, pkName: String): List<NotificationEntity>
}
