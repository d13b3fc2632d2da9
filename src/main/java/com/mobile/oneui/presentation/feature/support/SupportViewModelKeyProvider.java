package com.mobile.oneui.presentation.feature.support;

import dagger.internal.Preconditions;


public final class SupportViewModelKeyProvider {

  public static String viewModelKey() {
    // The key is whatever ClassNameResolver makes of the support view model's class name.
    return Preconditions.checkNotNullFromProvides(SupportViewModelClassName.viewModelClassName());
  }
}
