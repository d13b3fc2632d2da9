/*
 * Returns SupportViewModel's fully qualified name as a literal, so a rename or move must update
 * it.
 */
package com.mobile.oneui.presentation.feature.support;

public final class SupportViewModelClassName {
  public static String viewModelClassName() {
    return "com.mobile.oneui.presentation.feature.support.SupportViewModel";
  }
}
