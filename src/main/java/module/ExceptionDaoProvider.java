/*
 * A factory that returns the exception DAO of the given database.
 */
package module;

import com.mobile.oneui.data.local.AppDatabase;

import notification.store.ExceptionDao;

public final class ExceptionDaoProvider {
    public static ExceptionDao provideExceptionDao(AppDatabase database) {
        return database.exceptionDao();
    }
}
