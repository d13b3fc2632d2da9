/*
 * Binds block_notification_fragment to typed fields, with a nested binding for the app bar.
 * inflate inflates without attaching, optionally adds the root to parent, and calls bind. bind
 * finds the children in order and throws NullPointerException naming the first missing ID.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarCollapseBinding;
import com.mobile.android.ios.dynamic.island.R;

/**
 * Binding for R.layout.block_notification_fragment. rootView and container are the same object.
 */
public final class BlockNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final AppBarCollapseBinding appBarCollapse;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView guideSelectApps;

  @NonNull
  public final RecyclerView recyclerView;

  private BlockNotificationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addButton, @NonNull AppBarCollapseBinding appBarCollapse,
      @NonNull CoordinatorLayout container, @NonNull TextView guideSelectApps,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.appBarCollapse = appBarCollapse;
    this.container = container;
    this.guideSelectApps = guideSelectApps;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent; when parent is given, it
    // only supplies layout params.
    View root = inflater.inflate(R.layout.block_notification_fragment, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockNotificationFragmentBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.addButton;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.appBarCollapse;
      // The app bar has a binding of its own, so it is found here as a plain View; a miss stops
      // here, before the nested bind.
      View appBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (appBarCollapse == null) {
        break missingId;
      }
      // Any checks on the app bar's own children happen inside AppBarCollapseBinding.bind, not in
      // this method.
      AppBarCollapseBinding binding_appBarCollapse = AppBarCollapseBinding.bind(appBarCollapse);

      // container is taken from the root by cast, not looked up, so it can never be reported
      // missing; at this point id still holds the app bar's ID.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.guideSelectApps;
      TextView guideSelectApps = ViewBindings.findChildViewById(rootView, id);
      if (guideSelectApps == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object as container; a root that isn't a
      // CoordinatorLayout has already failed above.
      return new BlockNotificationFragmentBinding((CoordinatorLayout) rootView, addButton,
          binding_appBarCollapse, container, guideSelectApps, recyclerView);
    }
    // For example, a layout lacking guideSelectApps fails with that ID's full resource name, since
    // id was set just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
