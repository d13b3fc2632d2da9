/*
 * Copies each given dependency into its DIService field, with one static method per field. The
 * AppRepository goes into the field named dataStoreManager. Reading any of these fields before its
 * call throws.
 */
package com.mobile.oneui.presentation.worker.service;

import data.ExceptionRepository;
import data.NotificationRepository;
import repository.AppRepository;

/**
 * Writes DIService's injected fields (its public lateinit vars).
 */
public final class DIServiceInjector {
    public static void injectAppRepository(DIService instance, AppRepository appRepository) {
        instance.dataStoreManager = appRepository;
    }

    public static void injectExceptionRepository(DIService instance, ExceptionRepository exceptionRepository) {
        instance.exceptionRepository = exceptionRepository;
    }

    public static void injectNotificationRepository(DIService instance, NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }
}
