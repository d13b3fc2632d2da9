/*
 * View binding for the expanding app bar. inflate builds the layout and passes the root to bind,
 * which finds expandTitle and then toolbar beneath it. setupAppBar fills those two views for the
 * dashboard.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mobile.android.ios.dynamic.island.R;

/**
 * Binding for R.layout.app_bar_expand, the dashboard's app bar: a large title above a
 * MaterialToolbar.
 */
public final class AppBarExpandBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView expandTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarExpandBinding(@NonNull AppBarLayout rootView, @NonNull TextView expandTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.expandTitle = expandTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the new root, not parent. A
    // null parent with attachToParent true throws when addView is called.
    View root = inflater.inflate(R.layout.app_bar_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarExpandBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      // Views are checked in order. If both are missing, the exception names expandTitle, because
      // the block breaks before toolbar is tried.
      id = R.id.expandTitle;
      TextView expandTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Binding any view that is not an AppBarLayout throws ClassCastException here, after both
      // children were found.
      return new AppBarExpandBinding((AppBarLayout) rootView, expandTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shows the app name as the large title of the dashboard's app bar; the toolbar stays untitled.
   */
  public void setupAppBar() {
    // Sets the title from the string resource on each call, overwriting any text set earlier.
    expandTitle.setText(R.string.app_name);
    toolbar.setTitle("");
  }
}
