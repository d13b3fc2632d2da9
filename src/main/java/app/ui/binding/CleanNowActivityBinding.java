/*
 * Wraps the clean_now_activity layout, whose FrameLayout root has no child views referenced by id,
 * so the binding holds just the root, reachable through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.android.ios.dynamic.island.R;

public final class CleanNowActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CleanNowActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static CleanNowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanNowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clean_now_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanNowActivityBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds; without this check the binding would hold a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CleanNowActivityBinding((FrameLayout) rootView);
  }
}
