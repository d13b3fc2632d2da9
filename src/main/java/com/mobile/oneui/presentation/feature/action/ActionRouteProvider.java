package com.mobile.oneui.presentation.feature.action;

import dagger.internal.Preconditions;

public final class ActionRouteProvider {
    public static String getRoutePath() {
        return Preconditions.checkNotNullFromProvides("com.mobile.oneui.presentation.feature.action.ActionViewModel");
    }
}
