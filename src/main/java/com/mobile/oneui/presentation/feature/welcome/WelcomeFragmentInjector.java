/*
 * Declares one inject call that takes the WelcomeFragment whose fields are to be filled.
 */
package com.mobile.oneui.presentation.feature.welcome;

public interface WelcomeFragmentInjector {
  void inject(WelcomeFragment fragment);
}
