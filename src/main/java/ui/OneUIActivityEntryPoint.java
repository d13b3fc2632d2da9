/*
 * Generated injection code uses this entry point to fill OneUIActivity's injected members.
 */
package ui;

import com.mobile.oneui.presentation.OneUIActivity;

/**
 * Activity-component entry point that injects OneUIActivity.
 */
public interface OneUIActivityEntryPoint {
    void injectOneUIActivity(OneUIActivity activity);
}
