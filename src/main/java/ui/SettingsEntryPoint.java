package ui;

import com.mobile.oneui.presentation.OneUIActivity;

/**
 * Activity-component entry point that injects OneUIActivity.
 */
public interface SettingsEntryPoint {
    void injectOneUIActivity(OneUIActivity activity);
}
