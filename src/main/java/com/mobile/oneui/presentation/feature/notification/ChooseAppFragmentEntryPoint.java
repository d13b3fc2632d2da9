/*
 * Interface with a single inject method that takes a ChooseAppFragment.
 */
package com.mobile.oneui.presentation.feature.notification;

public interface ChooseAppFragmentEntryPoint {
    void inject(ChooseAppFragment fragment);
}
