/*
 * Binds the list_notification_fragment layout to typed fields for its app bar, delete button,
 * enable layout, loading view, RecyclerView, Spinner and total-count text. inflate builds the
 * layout and passes its root to bind. bind checks each child in turn, casts the root to
 * CoordinatorLayout, and builds the binding only when nothing is missing; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mobile.android.ios.dynamic.island.R;

public final class ListNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarCollapseBinding appBarCollapse;

  /**
   * deleteButton comes from ID delete, enableLayout from enable and loadingView from loading, so
   * these field names differ from the IDs in the layout.
   */
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout enableLayout;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView totalNotifications;

  private ListNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarCollapseBinding appBarCollapse, @NonNull ImageView deleteButton,
      @NonNull LinearLayout enableLayout, @NonNull SpinKitView loadingView,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinner, @NonNull TextView totalNotifications) {
    this.rootView = rootView;
    this.appBarCollapse = appBarCollapse;
    this.deleteButton = deleteButton;
    this.enableLayout = enableLayout;
    this.loadingView = loadingView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.totalNotifications = totalNotifications;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's root rather than parent;
    // parent only supplies layout params here, and the addView below does the attaching, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The checks stop at the first view not found, and id is set before each search so it still
    // names that view when control leaves the block.
    missingId: {
      id = R.id.appBarCollapse;
      View appBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (appBarCollapse == null) {
        break missingId;
      }
      // The app bar subtree is bound by AppBarCollapseBinding.bind; any exception it throws leaves
      // this method unchanged.
      AppBarCollapseBinding binding_appBarCollapse = AppBarCollapseBinding.bind(appBarCollapse);

      id = R.id.delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.enable;
      LinearLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, but only after the
      // app bar, delete, enable and loading lookups have all passed.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.totalNotifications;
      TextView totalNotifications = ViewBindings.findChildViewById(rootView, id);
      if (totalNotifications == null) {
        break missingId;
      }

      // container is passed twice, once as rootView and once as container, so both fields refer to
      // the same root.
      return new ListNotificationBinding(container, binding_appBarCollapse,
          deleteButton, enableLayout, loadingView, container, recyclerView,
          spinner, totalNotifications);
    }
    // Example: if spinner is absent but every view before it exists, id is R.id.spinner and the
    // message names that ID, even when totalNotifications is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
