package com.mobile.oneui.presentation.feature.welcome;

import keys.ClassNameResolver;

import modules.ProviderModule;

public final class WelcomeViewModelKeyProvider implements ProviderModule {

  public static String viewModelKey() {
    // The key is whatever ClassNameResolver makes of the welcome view model's class name.
    return ClassNameResolver.resolve(WelcomeViewModelClassName.viewModelClassName());
  }
}
