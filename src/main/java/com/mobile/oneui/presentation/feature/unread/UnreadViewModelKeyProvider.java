package com.mobile.oneui.presentation.feature.unread;

import dagger.internal.Preconditions;


public final class UnreadViewModelKeyProvider {

  public static String viewModelKey() {
    // The key is the unread view model's class name, passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(UnreadViewModelClassName.viewModelClassName());
  }
}
