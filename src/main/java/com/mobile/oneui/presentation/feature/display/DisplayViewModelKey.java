/*
 * Returns the display view model's fully qualified class name as a constant.
 */
package com.mobile.oneui.presentation.feature.display;

public final class DisplayViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.display.DisplayViewModel";
    }
}
