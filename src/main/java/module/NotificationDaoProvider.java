/*
 * A factory that returns the notification DAO of the given database.
 */
package module;

import com.mobile.oneui.data.local.AppDatabase;

import notification.store.NotificationDao;

public final class NotificationDaoProvider {
    public static NotificationDao provideNotificationDao(AppDatabase database) {
        return database.notificationDao();
    }
}
