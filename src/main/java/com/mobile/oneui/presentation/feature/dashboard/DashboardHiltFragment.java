/*
 * Base fragment that ties a view-binding fragment to a lazily created Hilt fragment component.
 * Attaching builds a cached component context wrapper, then injects the concrete DashboardFragment
 * through DashboardInjectorEntryPoint at most once per instance. getContext returns that wrapper,
 * and the inflater and view model factory are wrapped as well.
 */
package com.mobile.oneui.presentation.feature.dashboard;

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

public abstract class DashboardHiltFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread which sees it non-null also sees the fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private ContextWrapper componentContext;
    private boolean wrapsBaseContext;
    private boolean injected = false;

    DashboardHiltFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
    }

    /**
     * Reads super.getContext() to get the host context without recursing into the override. The
     * wrapper is never cleared, so a reattach reuses the first one.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapsBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Builds a new wrapper on each call rather than using the cached componentContext.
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
     * The second check under the lock stops two racing threads from each creating a manager. Once
     * the field is set, reads skip the lock.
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
     * The flag is set first, so reentrant or repeated calls do nothing and an inject that throws
     * is not retried. Either checked cast throws ClassCastException if a type does not match.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DashboardInjectorEntryPoint) generatedComponent()).inject((DashboardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * checkState throws if the cached wrapper's activity differs from this one, for example after
     * attaching to activity A and then to B. On the first attach the wrapper is still null, so the
     * check passes.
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
     * This overload makes no activity check. If super.onAttach(context) has already gone through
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
        // While detached this returns null, unless FragmentGetContextFix was disabled when
        // the wrapper was built. In that case the cached wrapper is still returned.
        if (super.getContext() == null && !wrapsBaseContext) {
            return null;
        }
        // Builds the wrapper if this runs before onAttach does, for example from inside
        // super.onAttach.
        ensureComponentContext();
        return componentContext;
    }
}
