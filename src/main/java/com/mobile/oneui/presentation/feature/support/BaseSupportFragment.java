package com.mobile.oneui.presentation.feature.support;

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

/**
 * Base for SupportFragment that owns a lazily built component and injects the fragment on first
 * attach.
 */
public abstract class BaseSupportFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {
            /**
             * Volatile so the unlocked null check never sees a half-built manager.
             */
            private volatile FragmentComponentManager componentManager;

            private final Object componentLock = new Object();

            // This is set in initContext.
            private ContextWrapper componentContext;

            // This is set in initContext and not altered for the lifetime of the object.
            private boolean disableGetContext;

            private boolean injected = false;

            /**
             * Package-private, so only subclasses in this package can extend it.
             */
            BaseSupportFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
    }

    // Returns the wrapped context; while detached it is only returned when disableGetContext is set.
    @Override
    public Context getContext() {
      // disableGetContext only becomes true inside initContext, so the initContext call below
      // never first runs with a null base context.
      if (super.getContext() == null && !disableGetContext) {
        return null;
      }
      initContext();
      return componentContext;
    }

            @Override
            public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
              LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
              // Rebinds the inflater to a wrapper around this fragment, so the views it inflates
              // reach the fragment's component.
              return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
            }

            @Override
            public final Object generatedComponent() {
              return getComponentManager().generatedComponent();
            }

            /**
             * Returns the component manager, creating it once under double-checked locking.
             */
            public final FragmentComponentManager getComponentManager() {
              if (componentManager == null) {
                synchronized (componentLock) {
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

            /** Creates the  component manager. This method can be overridden to change the component. */
            protected FragmentComponentManager createComponentManager() {
              return new FragmentComponentManager(this);
            }

            // Lazily initializes componentContext if it has not already been initialized.
            private void initContext() {
              if (componentContext == null) {
                // Skipped once componentContext is set, so the first attach fixes both fields for
                // the object's lifetime.
                componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
              }
            }

            /**
             * Inject this fragment if needed. This method is a no-op if the fragment has already been
             * injected.
             */
            protected void injectIfNeeded() {
              if (!injected) {
                // The flag is set before injecting, so a nested call made during inject does
                // nothing. The casts throw unless the component implements SupportFragmentInjector
                // and the unwrapped host is a SupportFragment.
                injected = true;
                ((SupportFragmentInjector) generatedComponent()).inject((SupportFragment) UnsafeCasts.unsafeCast(this));
              }
            }

            @Override
            public void onAttach(Activity activity) {
              super.onAttach(activity);
              // Read before initContext. Null means this is the first attach; otherwise checkState
              // throws if the activity differs.
              ContextWrapper wrappedActivityContext = componentContext;

              // Check that a previously wrapped context belongs to the same activity.
              Preconditions.checkState(
                  wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments"
                      + " should not be retained.");
              initContext();
              injectIfNeeded();
            }

            @Override
            public void onAttach(Context context) {
              super.onAttach(context);
              initContext();
              injectIfNeeded();
            }
}
