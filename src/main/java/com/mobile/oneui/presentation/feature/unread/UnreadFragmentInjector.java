/*
 * BaseUnreadFragment casts its generated component to this type to inject an UnreadFragment.
 */
package com.mobile.oneui.presentation.feature.unread;

public interface UnreadFragmentInjector {
  void inject(UnreadFragment fragment);
}
