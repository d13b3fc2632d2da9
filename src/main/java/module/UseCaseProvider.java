/*
 * A factory that builds a UseCase over the given notification DAO.
 */
package module;

import notification.store.NotificationDao;

import usecase.UseCase;

public final class UseCaseProvider {
    public static UseCase provideUseCase(NotificationDao notificationDao) {
        return new UseCase(notificationDao);
    }
}
