/*
 * Abstract per-activity component type that joins the app's two activity entry points with the
 * dagger.hilt interfaces for activity scope, view model factories and fragment component builders.
 */
package app.di;

import dialog.DialogActivityEntryPoint;
import ui.OneUIActivityEntryPoint;

public abstract class BaseActivityComponent implements OneUIActivityEntryPoint,
    DialogActivityEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
