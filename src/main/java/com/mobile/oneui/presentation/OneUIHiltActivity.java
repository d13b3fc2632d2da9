/*
 * The injection path runs from the context listener through inject() to generatedComponent(),
 * which creates the component manager on first use. The casts along the way tie this class to
 * OneUIActivity.
 */
package com.mobile.oneui.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ui.OneUIActivityEntryPoint;

/**
 * Hilt base of OneUIActivity, written like OneUIDialogHiltActivity: injects the activity through
 * the activity component once a context is available and serves Hilt's view model factory.
 */
public abstract class OneUIHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Created on first use by getComponentManager(); volatile for the double-checked locking
     * there.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injection call, so repeated or re-entrant calls inject only once.
     */
    private boolean injected = false;

    OneUIHiltActivity() {
        super();
        // The listener fires during ComponentActivity.onCreate, so fields are injected before
        // OneUIActivity's code after super.onCreate runs.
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
        // View models that Hilt does not provide fall back to the default factory passed in.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // The cast to OneUIActivity throws ClassCastException for any other subclass of this
            // class.
            injected = true;
            ((OneUIActivityEntryPoint) generatedComponent()).injectOneUIActivity((OneUIActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
