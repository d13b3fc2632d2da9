/*
 * Wraps the root LinearLayout of bubble_msg_content. inflate inflates without attaching,
 * optionally adds the root to parent, and calls bind, which only checks and casts the root because
 * no child views are looked up.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.android.ios.dynamic.island.R;

/**
 * Binding for R.layout.bubble_msg_content, one page of the demo pager; no child views are
 * exposed.
 */
public final class BubbleMsgContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private BubbleMsgContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleMsgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bubble_msg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleMsgContentBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root of another type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BubbleMsgContentBinding((LinearLayout) rootView);
  }
}
