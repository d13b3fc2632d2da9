package com.mobile.oneui.presentation.feature.unread;

import keys.ClassNameResolver;

import modules.ProviderModule;

public final class UnreadViewModelKeyProvider implements ProviderModule {

  public static String viewModelKey() {
    // The key is whatever ClassNameResolver makes of the unread view model's class name.
    return ClassNameResolver.resolve(UnreadViewModelClassName.viewModelClassName());
  }
}
