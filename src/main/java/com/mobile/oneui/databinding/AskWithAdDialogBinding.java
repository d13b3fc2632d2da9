/*
 * Binds the ask_with_ad_dialog layout to typed fields. inflate always inflates without attaching,
 * adds the root to parent only when asked, and then calls bind. bind looks up the four children by
 * ID and either returns a binding or throws NullPointerException naming the first ID it could not
 * find.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;

/**
 * Binding for R.layout.ask_with_ad_dialog: a title, a message and two buttons.
 */
public final class AskWithAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  private AskWithAdDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView message, @NonNull Button okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskWithAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, which bind needs;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.ask_with_ad_dialog, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskWithAdDialogBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById searches the children of rootView, not rootView itself.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast then throws ClassCastException if the
      // root is not a LinearLayout.
      return new AskWithAdDialogBinding((LinearLayout) rootView, cancelButton, message, okButton,
          title);
    }
    // For example, a layout without okButton stops at the third check, and the message carries
    // okButton's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
