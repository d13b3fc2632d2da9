package app.di;

import dialog.DialogActivityEntryPoint;
import ui.SettingsEntryPoint;

/**
 * ActivityComponentImpl extends this; it declares no members beyond these interfaces.
 */
public abstract class BaseActivityComponent implements SettingsEntryPoint,
    DialogActivityEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
