/*
 * Returns UnreadViewModel's fully qualified name as a literal, so a rename or move must update it.
 */
package com.mobile.oneui.presentation.feature.unread;

public final class UnreadViewModelClassName {
  public static String viewModelClassName() {
    return "com.mobile.oneui.presentation.feature.unread.UnreadViewModel";
  }
}
