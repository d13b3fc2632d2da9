/*
 * Contract the component is cast to so a DashboardFragment gets injected.
 */
package com.mobile.oneui.presentation.feature.dashboard;

public interface DashboardInjectorEntryPoint {
    void inject(DashboardFragment fragment);
}
