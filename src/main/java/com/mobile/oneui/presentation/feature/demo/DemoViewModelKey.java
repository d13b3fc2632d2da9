/*
 * Returns DemoViewModel's fully qualified class name as a fixed string.
 */
package com.mobile.oneui.presentation.feature.demo;

public final class DemoViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.demo.DemoViewModel";
    }
}
