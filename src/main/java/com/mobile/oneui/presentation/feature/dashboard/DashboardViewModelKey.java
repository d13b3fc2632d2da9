/*
 * Supplies the dashboard view model's fully qualified class name as a fixed string.
 */
package com.mobile.oneui.presentation.feature.dashboard;

public final class DashboardViewModelKey {
    public static String viewModelClassName() {
        return "com.mobile.oneui.presentation.feature.dashboard.DashboardViewModel";
    }
}
