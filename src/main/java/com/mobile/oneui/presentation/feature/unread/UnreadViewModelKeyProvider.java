package com.mobile.oneui.presentation.feature.unread;

import dagger.internal.Preconditions;


public final class UnreadViewModelKeyProvider {

  public static String viewModelKey() {
    // The key is whatever ClassNameResolver makes of the unread view model's class name.
    return Preconditions.checkNotNullFromProvides(UnreadViewModelClassName.viewModelClassName());
  }
}
