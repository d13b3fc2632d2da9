package com.mobile.oneui.presentation.feature.support;

import dagger.internal.Preconditions;


public final class SupportViewModelKeyProvider {

  public static String viewModelKey() {
    // The key is the support view model's class name, passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SupportViewModelClassName.viewModelClassName());
  }
}
