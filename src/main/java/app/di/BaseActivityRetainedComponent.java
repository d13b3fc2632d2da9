package app.di;

/**
 * ActivityRetainedComponentImpl extends this; it declares no members beyond these interfaces.
 */
public abstract class BaseActivityRetainedComponent implements d8.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.d_2, j8.a_2 {
}
