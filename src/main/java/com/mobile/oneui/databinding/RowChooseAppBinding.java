/*
 * Binds row_choose_app to its check box, icon and name. inflate inflates without attaching and
 * adds the root to parent only on request. bind finds the three children in the order check box,
 * icon, name, and throws NullPointerException naming the first one missing; otherwise it casts the
 * root to LinearLayout.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;

/**
 * Binding for R.layout.row_choose_app: an app's icon and name and a check box that follows
 * the row's clicks.
 */
public final class RowChooseAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private RowChooseAppBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's root, not parent; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.row_choose_app, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChooseAppBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      // findChildViewById searches the children of rootView, so a view with this ID on the root
      // itself is not found.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new RowChooseAppBinding((LinearLayout) rootView, checkBox, icon, name);
    }
    // For example, a row layout without icon fails with icon's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
