/*
 * The component interface that injects a BlockNotificationDialog's fields.
 */
package com.mobile.oneui.presentation.feature.notification;

public interface BlockNotificationDialogEntryPoint {
    void inject(BlockNotificationDialog dialog);
}
