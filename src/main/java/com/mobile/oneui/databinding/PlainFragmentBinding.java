/*
 * Binds plain_fragment to its app bar and its content container. The one-argument inflate passes
 * no parent and doesn't attach, while the three-argument one can attach. Both end in bind, which
 * finds the two children in order and throws NullPointerException naming the first missing ID.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarCollapseBinding;
import com.mobile.android.ios.dynamic.island.R;

/**
 * Binding for R.layout.plain_fragment: an app bar over a scrolling LinearLayout (content) whose
 * rows are added in code.
 */
public final class PlainFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarCollapseBinding appBarCollapse;

  @NonNull
  public final LinearLayout content;

  private PlainFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarCollapseBinding appBarCollapse, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.appBarCollapse = appBarCollapse;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate can't take layout params from one, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, which bind needs.
    View root = inflater.inflate(R.layout.plain_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainFragmentBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.appBarCollapse;
      View appBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (appBarCollapse == null) {
        break missingId;
      }
      // This is the nested binding for the app bar; DonateFragment and ActionFragment set the
      // title on its toolbar and pass the toolbar to setupToolbar.
      AppBarCollapseBinding binding_appBarCollapse = AppBarCollapseBinding.bind(appBarCollapse);

      id = R.id.content;
      // The rows that the fragments add with addTextRow, addSwitchRow and addValueRow go into this
      // container.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new PlainFragmentBinding((CoordinatorLayout) rootView, binding_appBarCollapse, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
