/*
 * Returns WelcomeViewModel's fully qualified name as a literal, so a rename or move must update
 * it.
 */
package com.mobile.oneui.presentation.feature.welcome;

public final class WelcomeViewModelClassName {
  public static String viewModelClassName() {
    return "com.mobile.oneui.presentation.feature.welcome.WelcomeViewModel";
  }
}
