package module;

import com.mobile.oneui.data.local.AppDatabase;

import notification.store.NotificationDao;

public final class RuleDaoProvider {
    public static NotificationDao provideRuleDao(AppDatabase database) {
        return database.notificationDao();
    }
}
