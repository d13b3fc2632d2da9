/*
 * Binds the choose_app_fragment layout, a CoordinatorLayout holding an included app bar, a loading
 * indicator and a RecyclerView. inflate creates the hierarchy and passes its root to bind. bind
 * looks up each child by id and wraps the included app bar in its own AppBarCollapseBinding. It
 * constructs the binding only if every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mobile.android.ios.dynamic.island.R;

public final class ChooseAppFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarCollapseBinding appBarCollapse;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final RecyclerView rvChooseApps;

  private ChooseAppFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarCollapseBinding appBarCollapse, @NonNull CoordinatorLayout container,
      @NonNull SpinKitView loadingView, @NonNull RecyclerView rvChooseApps) {
    this.rootView = rootView;
    this.appBarCollapse = appBarCollapse;
    this.container = container;
    this.loadingView = loadingView;
    this.rvChooseApps = rvChooseApps;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here; pass a null parent with attachToParent false to
   * inflate without attaching.
   */
  @NonNull
  public static ChooseAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAppFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarCollapse;
      // The included layout is fetched as a plain View first, since its root type is set by its
      // own layout; AppBarCollapseBinding.bind then resolves the views inside it.
      View appBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (appBarCollapse == null) {
        break missingId;
      }
      AppBarCollapseBinding binding_appBarCollapse = AppBarCollapseBinding.bind(appBarCollapse);

      // No lookup is done for container: it is the root itself, so it cannot be missing, and id is
      // not updated here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.loadingView;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvChooseApps;
      RecyclerView rvChooseApps = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseApps == null) {
        break missingId;
      }

      return new ChooseAppFragmentBinding((CoordinatorLayout) rootView, binding_appBarCollapse,
          container, loadingView, rvChooseApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
