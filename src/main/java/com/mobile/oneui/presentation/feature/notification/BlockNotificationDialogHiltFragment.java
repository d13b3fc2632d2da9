/*
 * Base for a view-binding dialog fragment. It lazily creates a FragmentComponentManager, wraps the
 * host context so that lookups reach this fragment's component, and injects fields on the first
 * attach. Both onAttach overloads build the wrapper and then inject, in that order. getContext,
 * the layout inflater and the default ViewModel factory all route through the same component
 * manager, so views and view models see the same component as the injected fields.
 */
package com.mobile.oneui.presentation.feature.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function3;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import base.BaseViewBindingDialogFragment;

/**
 * Extends BaseViewBindingDialogFragment. It injects through BlockNotificationDialogEntryPoint
 * and casts the unwrapped host to BlockNotificationDialog. Any other host type makes that cast
 * throw.
 */
public abstract class BlockNotificationDialogHiltFragment<VB extends ViewBinding> extends BaseViewBindingDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first getComponentManager call, and written only while componentManagerLock
     * is held.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Built from the host context at most once per instance and never cleared, so it outlives
     * detach.
     */
    private ContextWrapper componentContext;
    /**
     * Read only by getContext, and set once in the same step that builds componentContext.
     */
    private boolean wrapsBaseContext;
    /**
     * Never reset, so a fragment that is attached again keeps its first injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it. bindingFactory goes
     * unchanged to BaseViewBindingDialogFragment.
     */
    BlockNotificationDialogHiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
    }

    /**
     * Built once per instance. Later attaches reuse it, so onAttach(Activity) rejects a change of
     * activity.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated against the same host context and at the same moment as the wrapper, so
            // the flag always describes the wrapper that was built.
            wrapsBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this inflater get a context tied to this fragment's component.
        return inherited.cloneInContext(FragmentComponentManager.createContextWrapper(inherited, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field allows the unlocked read, and the lock ensures a
     * single manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to the Hilt fragment factory, which uses it as the delegate
        // for view models that Hilt does not build.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * An overridable hook that getComponentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before inject, so repeated attaches inject only once. A failed
            // inject is never retried.
            injected = true;
            ((BlockNotificationDialogEntryPoint) generatedComponent()).inject((BlockNotificationDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs first, so super.getContext already returns the host when ensureComponentContext
        // reads it below.
        super.onAttach(activity);
        // The first attach passes because componentContext is still null. A later attach to a
        // different activity fails here.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is set up before injectOnce on both attach paths.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload has no same-activity check; it relies only on the null check inside
        // ensureComponentContext.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Null while detached, unless FragmentGetContextFix was disabled for the context when the
        // wrapper was built. Then the cached wrapper is returned.
        if (super.getContext() == null && !wrapsBaseContext) {
            return null;
        }
        // This also builds the wrapper when getContext is called on an attached fragment before
        // either onAttach override has done so.
        ensureComponentContext();
        return componentContext;
    }
}
