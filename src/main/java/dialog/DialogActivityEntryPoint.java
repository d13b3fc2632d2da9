/*
 * Declares one method that takes a OneUIDialogActivity, for the component that supplies that
 * activity's dependencies.
 */
package dialog;

import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity;

/**
 * Activity-component entry point that injects OneUIDialogActivity.
 */
public interface DialogActivityEntryPoint {
    void injectOneUIDialogActivity(OneUIDialogActivity activity);
}
