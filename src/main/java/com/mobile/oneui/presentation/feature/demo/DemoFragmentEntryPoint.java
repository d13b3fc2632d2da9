/*
 * Injection contract that DemoHiltFragment casts its component to for DemoFragment.
 */
package com.mobile.oneui.presentation.feature.demo;

public interface DemoFragmentEntryPoint {
    void inject(DemoFragment fragment);
}
