/*
 * Wraps the bubble_trash layout, whose root is a BubbleTrash view and which exposes no child
 * views, so the binding carries only its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.android.ios.dynamic.island.R;
import com.mobile.oneui.presentation.feature.overlay.BubbleTrash;

public final class BubbleTrashBinding implements ViewBinding {
  @NonNull
  private final BubbleTrash rootView;

  private BubbleTrashBinding(@NonNull BubbleTrash rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleTrash getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies layout params only; attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.bubble_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleTrashBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds in Java; without it bind would
    // build a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BubbleTrashBinding((BubbleTrash) rootView);
  }
}
