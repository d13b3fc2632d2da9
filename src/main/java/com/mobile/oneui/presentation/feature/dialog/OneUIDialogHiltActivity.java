/*
 * Base activity that ties a view-binding activity to a lazily created Hilt activity component. The
 * constructor registers a context-available listener that calls inject(), which hands the concrete
 * OneUIDialogActivity to DialogActivityEntryPoint at most once per instance. View models come from
 * Hilt's factory wrapped around the superclass default.
 */
package com.mobile.oneui.presentation.feature.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import kotlin.jvm.functions.Function1;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dialog.DialogActivityEntryPoint;

import base.BaseViewBindingActivity;

public abstract class OneUIDialogHiltActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, and paired with the lock below, so getComponentManager can create it lazily with
     * double-checked locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    OneUIDialogHiltActivity(Function1<? super LayoutInflater, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
        // Registered in the constructor so the listener exists before the context becomes
        // available and injection can run.
        registerInjectionCallback();
    }

    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The second check under the lock keeps racing threads from creating two managers.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, so repeat calls do nothing and an inject that throws is
     * not retried. A wrong component or activity type throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DialogActivityEntryPoint) generatedComponent()).injectOneUIDialogActivity((OneUIDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
