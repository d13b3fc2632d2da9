/*
 * Writes the given repositories straight into DINotificationService's fields, with the
 * AppRepository going into the field named dataStoreManager. Reading those fields before these
 * calls throws.
 */
package com.mobile.oneui.presentation.worker.service;

import data.ExceptionRepository;
import repository.AppRepository;

/**
 * Writes DINotificationService's injected fields (its public lateinit vars).
 */
public final class NotificationServiceInjector {
    public static void injectExceptionRepository(DINotificationService instance, ExceptionRepository exceptionRepository) {
        instance.exceptionRepository = exceptionRepository;
    }

    public static void injectAppRepository(DINotificationService instance, AppRepository appRepository) {
        instance.dataStoreManager = appRepository;
    }
}
