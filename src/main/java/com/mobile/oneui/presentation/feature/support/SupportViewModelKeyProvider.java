package com.mobile.oneui.presentation.feature.support;

import keys.ClassNameResolver;

import modules.ProviderModule;

public final class SupportViewModelKeyProvider implements ProviderModule {

  public static String viewModelKey() {
    // The key is whatever ClassNameResolver makes of the support view model's class name.
    return ClassNameResolver.resolve(SupportViewModelClassName.viewModelClassName());
  }
}
