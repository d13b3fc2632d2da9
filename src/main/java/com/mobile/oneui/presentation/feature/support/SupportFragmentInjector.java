/*
 * BaseSupportFragment casts its generated component to this type to inject a SupportFragment.
 */
package com.mobile.oneui.presentation.feature.support;

public interface SupportFragmentInjector {
  void inject(SupportFragment fragment);
}
