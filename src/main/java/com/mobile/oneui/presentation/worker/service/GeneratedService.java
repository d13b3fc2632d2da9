/*
 * Gives DIService, an accessibility service, one lazily built ServiceComponentManager and uses its
 * component to inject the service once. This happens before AccessibilityService's own onCreate
 * runs.
 */
package com.mobile.oneui.presentation.worker.service;

import android.accessibilityservice.AccessibilityService;

import app.di.ServiceComponentBase;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DIService: injects its fields in onCreate, before the subclass body runs.
 */
public abstract class GeneratedService extends AccessibilityService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        // The field is checked once without the lock and again inside it. volatile makes the
        // unlocked read see a finished object, and the lock allows only one to be built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Repeated inject calls do nothing after the first. The casts assume the component is
            // a ServiceComponentBase and this object is a DIService.
            injected = true;
            ((ServiceComponentBase) generatedComponent()).injectService((DIService) UnsafeCasts.unsafeCast(this));
        }
    }
}
