package com.mobile.oneui.presentation.feature.welcome;

import dagger.internal.Preconditions;


public final class WelcomeViewModelKeyProvider {

  public static String viewModelKey() {
    // The key is the welcome view model's class name, passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(WelcomeViewModelClassName.viewModelClassName());
  }
}
