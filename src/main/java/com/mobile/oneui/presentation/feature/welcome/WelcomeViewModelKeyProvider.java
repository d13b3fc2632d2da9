package com.mobile.oneui.presentation.feature.welcome;

import dagger.internal.Preconditions;


public final class WelcomeViewModelKeyProvider {

  public static String viewModelKey() {
    // The key is whatever ClassNameResolver makes of the welcome view model's class name.
    return Preconditions.checkNotNullFromProvides(WelcomeViewModelClassName.viewModelClassName());
  }
}
