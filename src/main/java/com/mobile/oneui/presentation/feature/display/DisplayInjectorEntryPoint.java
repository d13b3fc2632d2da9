/*
 * Injection method that DisplayHiltFragment calls on its component for a DisplayFragment.
 */
package com.mobile.oneui.presentation.feature.display;

public interface DisplayInjectorEntryPoint {
    void inject(DisplayFragment fragment);
}
