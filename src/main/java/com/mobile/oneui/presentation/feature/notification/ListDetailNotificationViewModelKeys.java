package com.mobile.oneui.presentation.feature.notification;

/**
 * Utility class to help access class names of {@link
 * androidx.lifecycle.ViewModel}s.
 */
public final class ListDetailNotificationViewModelKeys {

  /**
   * Returns the fully qualified class name of
   * com.mobile.oneui.presentation.feature.notification.ListDetailNotificationViewModel.
   */
  public static String viewModelClassName() {
    // The name is built from literals rather than Class.getName(), so renaming or moving the view
    // model leaves this string stale.
    return "com.mobile.oneui.presentation.feature.notification"
        + "."
        + "ListDetailNotificationViewModel";
  }
}
