/*
 * Declares the hook that injects dependencies into a ListDetailNotificationFragment.
 */
package com.mobile.oneui.presentation.feature.notification;

public interface ListDetailNotificationFragmentInjector {
  void inject(ListDetailNotificationFragment fragment);
}
