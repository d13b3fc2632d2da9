package app.di;

import dialog.DialogActivityEntryPoint;
import ui.SettingsEntryPoint;

/**
 * ActivityComponentImpl extends this; it declares no members beyond these interfaces.
 */
public abstract class BaseActivityComponent implements SettingsEntryPoint,
    DialogActivityEntryPoint, d8.a_2, h8.a_2.a_3,
    dagger.hilt.android.internal.managers.f_2.a_2, j8.a_2 {
}
