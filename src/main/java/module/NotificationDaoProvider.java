package module;

import com.mobile.oneui.data.local.AppDatabase;

import notification.store.ExceptionDao;

/**
 * Despite its name this provides the ExceptionDao (the graph reads it by that type).
 */
public final class NotificationDaoProvider {
    public static ExceptionDao provideNotificationDao(AppDatabase database) {
        return database.exceptionDao();
    }
}
