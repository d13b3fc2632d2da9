/*
 * Base fragment that links a view-binding fragment to a lazily built Hilt fragment component.
 * Attaching creates a cached component context wrapper, then injects the concrete
 * ChooseAppFragment through ChooseAppFragmentEntryPoint at most once per instance. getContext
 * hands out the cached wrapper, and the inflater and view model factory are wrapped too.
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

import base.BaseViewBindingFragment;

public abstract class ChooseAppHiltFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that any thread seeing a non-null value also sees the fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;
    private boolean wrapsBaseContext;
    private boolean injected = false;

    ChooseAppHiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
    }

    /**
     * Reads super.getContext() to reach the host context without recursing. The wrapper is never
     * cleared, so later attaches reuse the first one.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapsBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates a new wrapper on each call instead of the cached componentContext.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inherited = super.onGetLayoutInflater(savedInstanceState);
        return inherited.cloneInContext(FragmentComponentManager.createContextWrapper(inherited, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Rechecking under the lock keeps racing threads from building two managers. Once the field is
     * set, callers skip the lock.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Because the flag is set first, repeated or reentrant calls are no-ops and a failed inject is
     * not retried. A mismatched component or fragment type throws ClassCastException.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((ChooseAppFragmentEntryPoint) generatedComponent()).inject((ChooseAppFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * checkState throws when the cached wrapper belongs to another activity, for example after
     * attaching to A and then to B. A first attach passes because the wrapper is still null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    /**
     * This overload has no activity check. If super.onAttach(context) already routed through
     * onAttach(Activity), this injectOnce does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Null while detached, unless FragmentGetContextFix was disabled at first. In that case
        // the cached wrapper is returned.
        if (super.getContext() == null && !wrapsBaseContext) {
            return null;
        }
        // Creates the wrapper if this runs before onAttach does, for example during
        // super.onAttach.
        ensureComponentContext();
        return componentContext;
    }
}
