/*
 * Binds the dashboard_fragment layout: a CoordinatorLayout root with an included app bar, a
 * NestedScrollView, seven LinearLayout sections, two TextViews and a switch view. inflate creates
 * the hierarchy and hands it to bind. bind checks the twelve ids in turn, wraps the app bar in an
 * AppBarExpandBinding and casts the root, which is also stored as container. The first id with no
 * matching descendant stops the lookups and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;
import com.mobile.common.widget.view.switchbutton.OneUISwitch;

public final class DashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * A nested binding rather than a View, so callers reach the app bar's own views through it
   * instead of looking them up again.
   */
  @NonNull
  public final AppBarExpandBinding appBarExpand;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout displayLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final TextView turnOnDescription;

  @NonNull
  public final LinearLayout turnOnLayout;

  @NonNull
  public final OneUISwitch turnOnSwitch;

  @NonNull
  public final TextView tvReport;

  private DashboardFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout actionsLayout,
      @NonNull AppBarExpandBinding appBarExpand, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout displayLayout, @NonNull LinearLayout extraLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout notificationLayout,
      @NonNull LinearLayout requestLayout, @NonNull TextView turnOnDescription,
      @NonNull LinearLayout turnOnLayout, @NonNull OneUISwitch turnOnSwitch,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.actionsLayout = actionsLayout;
    this.appBarExpand = appBarExpand;
    this.container = container;
    this.displayLayout = displayLayout;
    this.extraLayout = extraLayout;
    this.nestedScrollView = nestedScrollView;
    this.notificationLayout = notificationLayout;
    this.requestLayout = requestLayout;
    this.turnOnDescription = turnOnDescription;
    this.turnOnLayout = turnOnLayout;
    this.turnOnSwitch = turnOnSwitch;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params; when attachToParent is true it must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.aboutLayout;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.appBarExpand;
      // Looked up as View because the included app bar's root type is fixed by its own layout;
      // only after it is found is it passed to AppBarExpandBinding.bind.
      View appBarExpand = ViewBindings.findChildViewById(rootView, id);
      if (appBarExpand == null) {
        break missingId;
      }
      AppBarExpandBinding binding_appBarExpand = AppBarExpandBinding.bind(appBarExpand);

      // Not a lookup, so id keeps R.id.appBarExpand here; the next check sets id before it can
      // fail, so the message is still correct.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.displayLayout;
      LinearLayout displayLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayLayout == null) {
        break missingId;
      }

      id = R.id.extraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.requestLayout;
      LinearLayout requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.turnOnDescription;
      // Declared as TextView, so any TextView subclass with this id passes; a view of an unrelated
      // type would fail with ClassCastException at this assignment, because the generic result is
      // cast here.
      TextView turnOnDescription = ViewBindings.findChildViewById(rootView, id);
      if (turnOnDescription == null) {
        break missingId;
      }

      id = R.id.turnOnLayout;
      LinearLayout turnOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnLayout == null) {
        break missingId;
      }

      id = R.id.turnOnSwitch;
      OneUISwitch turnOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitch == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // The root is cast twice, once for container and once here, giving both fields the same
      // reference.
      return new DashboardFragmentBinding((CoordinatorLayout) rootView, aboutLayout, actionsLayout,
          binding_appBarExpand, container, displayLayout, extraLayout, nestedScrollView,
          notificationLayout, requestLayout, turnOnDescription, turnOnLayout, turnOnSwitch,
          tvReport);
    }
    // Example: with every view present except requestLayout, the lookups stop at that check, id
    // still equals R.id.requestLayout, and the message ends with id/requestLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
