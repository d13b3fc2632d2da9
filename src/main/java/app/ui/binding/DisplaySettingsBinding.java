/*
 * Holds typed references to the views of the display_fragment layout so callers can reach them
 * without doing their own ID lookups. A caller either calls inflate, which builds the layout and
 * hands its root to bind, or calls bind directly on a view tree that is already inflated. bind
 * looks up each required child by resource ID in a fixed order and casts the root itself to
 * CoordinatorLayout. It then passes everything to the private constructor, so an instance exists
 * only when every view was found. The first ID that cannot be found ends the search and is
 * reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jaygoo.widget.RangeSeekBar;
import com.mobile.android.ios.dynamic.island.R;
import com.mobile.common.widget.view.switchbutton.OneUISwitch;

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * its null checks pass, so no field of a built instance holds null.
 */
public final class DisplaySettingsBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it as the top of the bound tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout allowMovementLayout;

  @NonNull
  public final OneUISwitch allowSwitch;

  @NonNull
  public final TextView alwaysShowValue;

  /**
   * A nested binding built by AppBarCollapseBinding.bind from the view with ID appBarCollapse
   * rather than a plain view, so the children of that view are reached through this object.
   */
  @NonNull
  public final AppBarCollapseBinding appBarCollapse;

  @NonNull
  public final LinearLayout displayModeLayout;

  /**
   * Not a separate child: bind fills it with the root cast to CoordinatorLayout, so container and
   * getRoot() are the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * The height, round and width groups share one shape: a ConstraintLayout, a RangeSeekBar, title
   * and value TextViews, and decrease and increase image views, each looked up on its own by ID.
   */
  @NonNull
  public final AppCompatImageView heightDecrease;

  @NonNull
  public final AppCompatImageView heightIncrease;

  @NonNull
  public final ConstraintLayout heightLayout;

  @NonNull
  public final RangeSeekBar heightSeekbar;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView roundDecrease;

  @NonNull
  public final AppCompatImageView roundIncrease;

  @NonNull
  public final ConstraintLayout roundLayout;

  @NonNull
  public final RangeSeekBar roundSeekbar;

  @NonNull
  public final TextView roundTitle;

  @NonNull
  public final TextView roundValue;

  @NonNull
  public final LinearLayout shapeColorLayout;

  @NonNull
  public final TextView shapeColorValue;

  @NonNull
  public final LinearLayout showWhenLockLayout;

  @NonNull
  public final TextView showWhenLockValue;

  @NonNull
  public final AppCompatImageView widthDecrease;

  @NonNull
  public final AppCompatImageView widthIncrease;

  @NonNull
  public final ConstraintLayout widthLayout;

  @NonNull
  public final RangeSeekBar widthSeekbar;

  @NonNull
  public final TextView widthTitle;

  @NonNull
  public final TextView widthValue;

  /**
   * Private so that bind is the only way to build an instance; bind passes the root twice, once as
   * rootView and once as container.
   */
  private DisplaySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout allowMovementLayout, @NonNull OneUISwitch allowSwitch,
      @NonNull TextView alwaysShowValue, @NonNull AppBarCollapseBinding appBarCollapse,
      @NonNull LinearLayout displayModeLayout, @NonNull CoordinatorLayout container,
      @NonNull AppCompatImageView heightDecrease, @NonNull AppCompatImageView heightIncrease,
      @NonNull ConstraintLayout heightLayout, @NonNull RangeSeekBar heightSeekbar,
      @NonNull TextView heightTitle, @NonNull TextView heightValue,
      @NonNull SpinKitView loadingView, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatImageView roundDecrease, @NonNull AppCompatImageView roundIncrease,
      @NonNull ConstraintLayout roundLayout, @NonNull RangeSeekBar roundSeekbar,
      @NonNull TextView roundTitle, @NonNull TextView roundValue,
      @NonNull LinearLayout shapeColorLayout, @NonNull TextView shapeColorValue,
      @NonNull LinearLayout showWhenLockLayout, @NonNull TextView showWhenLockValue,
      @NonNull AppCompatImageView widthDecrease, @NonNull AppCompatImageView widthIncrease,
      @NonNull ConstraintLayout widthLayout, @NonNull RangeSeekBar widthSeekbar,
      @NonNull TextView widthTitle, @NonNull TextView widthValue) {
    this.rootView = rootView;
    this.allowMovementLayout = allowMovementLayout;
    this.allowSwitch = allowSwitch;
    this.alwaysShowValue = alwaysShowValue;
    this.appBarCollapse = appBarCollapse;
    this.displayModeLayout = displayModeLayout;
    this.container = container;
    this.heightDecrease = heightDecrease;
    this.heightIncrease = heightIncrease;
    this.heightLayout = heightLayout;
    this.heightSeekbar = heightSeekbar;
    this.heightTitle = heightTitle;
    this.heightValue = heightValue;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.roundDecrease = roundDecrease;
    this.roundIncrease = roundIncrease;
    this.roundLayout = roundLayout;
    this.roundSeekbar = roundSeekbar;
    this.roundTitle = roundTitle;
    this.roundValue = roundValue;
    this.shapeColorLayout = shapeColorLayout;
    this.shapeColorValue = shapeColorValue;
    this.showWhenLockLayout = showWhenLockLayout;
    this.showWhenLockValue = showWhenLockValue;
    this.widthDecrease = widthDecrease;
    this.widthIncrease = widthIncrease;
    this.widthLayout = widthLayout;
    this.widthSeekbar = widthSeekbar;
    this.widthTitle = widthTitle;
    this.widthValue = widthValue;
  }

  /**
   * The return type narrows View to CoordinatorLayout, which the ViewBinding interface allows as a
   * covariant return, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // instead of parent; parent is still passed so the inflater can build layout params suited to
    // it.
    View root = inflater.inflate(R.layout.display_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DisplaySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the first missing ID is
    // reported even when several views are absent; id is assigned before each search so it still
    // names that view after the break.
    missingId: {
      id = R.id.allowMovementLayout;
      // findChildViewById searches the children of rootView, and its generic result is cast to the
      // variable's type on assignment, so a view with this ID but of another class fails with
      // ClassCastException here rather than with the missing-ID message.
      LinearLayout allowMovementLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowMovementLayout == null) {
        break missingId;
      }

      id = R.id.allowSwitch;
      OneUISwitch allowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowSwitch == null) {
        break missingId;
      }

      id = R.id.alwaysShowValue;
      TextView alwaysShowValue = ViewBindings.findChildViewById(rootView, id);
      if (alwaysShowValue == null) {
        break missingId;
      }

      id = R.id.appBarCollapse;
      // Kept as a plain View because its own children are bound by AppBarCollapseBinding.bind on
      // the next line; any exception from that call leaves bind unchanged.
      View appBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (appBarCollapse == null) {
        break missingId;
      }
      AppBarCollapseBinding binding_appBarCollapse = AppBarCollapseBinding.bind(appBarCollapse);

      id = R.id.displayModeLayout;
      LinearLayout displayModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayModeLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a CoordinatorLayout throws
      // ClassCastException here, but only if every earlier lookup succeeded, since an earlier miss
      // leaves the block first.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.heightDecrease;
      AppCompatImageView heightDecrease = ViewBindings.findChildViewById(rootView, id);
      if (heightDecrease == null) {
        break missingId;
      }

      id = R.id.heightIncrease;
      AppCompatImageView heightIncrease = ViewBindings.findChildViewById(rootView, id);
      if (heightIncrease == null) {
        break missingId;
      }

      id = R.id.heightLayout;
      ConstraintLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.heightSeekbar;
      RangeSeekBar heightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (heightSeekbar == null) {
        break missingId;
      }

      id = R.id.heightTitle;
      TextView heightTitle = ViewBindings.findChildViewById(rootView, id);
      if (heightTitle == null) {
        break missingId;
      }

      id = R.id.heightValue;
      TextView heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SpinKitView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.roundDecrease;
      AppCompatImageView roundDecrease = ViewBindings.findChildViewById(rootView, id);
      if (roundDecrease == null) {
        break missingId;
      }

      id = R.id.roundIncrease;
      AppCompatImageView roundIncrease = ViewBindings.findChildViewById(rootView, id);
      if (roundIncrease == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      ConstraintLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.roundSeekbar;
      RangeSeekBar roundSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (roundSeekbar == null) {
        break missingId;
      }

      id = R.id.roundTitle;
      TextView roundTitle = ViewBindings.findChildViewById(rootView, id);
      if (roundTitle == null) {
        break missingId;
      }

      id = R.id.roundValue;
      TextView roundValue = ViewBindings.findChildViewById(rootView, id);
      if (roundValue == null) {
        break missingId;
      }

      id = R.id.shapeColorLayout;
      LinearLayout shapeColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeColorLayout == null) {
        break missingId;
      }

      id = R.id.shapeColorValue;
      TextView shapeColorValue = ViewBindings.findChildViewById(rootView, id);
      if (shapeColorValue == null) {
        break missingId;
      }

      id = R.id.showWhenLockLayout;
      LinearLayout showWhenLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (showWhenLockLayout == null) {
        break missingId;
      }

      id = R.id.showWhenLockValue;
      TextView showWhenLockValue = ViewBindings.findChildViewById(rootView, id);
      if (showWhenLockValue == null) {
        break missingId;
      }

      id = R.id.widthDecrease;
      AppCompatImageView widthDecrease = ViewBindings.findChildViewById(rootView, id);
      if (widthDecrease == null) {
        break missingId;
      }

      id = R.id.widthIncrease;
      AppCompatImageView widthIncrease = ViewBindings.findChildViewById(rootView, id);
      if (widthIncrease == null) {
        break missingId;
      }

      id = R.id.widthLayout;
      ConstraintLayout widthLayout = ViewBindings.findChildViewById(rootView, id);
      if (widthLayout == null) {
        break missingId;
      }

      id = R.id.widthSeekbar;
      RangeSeekBar widthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (widthSeekbar == null) {
        break missingId;
      }

      id = R.id.widthTitle;
      TextView widthTitle = ViewBindings.findChildViewById(rootView, id);
      if (widthTitle == null) {
        break missingId;
      }

      id = R.id.widthValue;
      TextView widthValue = ViewBindings.findChildViewById(rootView, id);
      if (widthValue == null) {
        break missingId;
      }

      // container fills both the rootView and the container parameters, which keeps the two fields
      // pointing at one object.
      return new DisplaySettingsBinding(container, allowMovementLayout,
          allowSwitch, alwaysShowValue, binding_appBarCollapse, displayModeLayout,
          container, heightDecrease, heightIncrease, heightLayout,
          heightSeekbar, heightTitle, heightValue, loadingView, nestedScrollView, roundDecrease,
          roundIncrease, roundLayout, roundSeekbar, roundTitle, roundValue, shapeColorLayout,
          shapeColorValue, showWhenLockLayout, showWhenLockValue, widthDecrease, widthIncrease,
          widthLayout, widthSeekbar, widthTitle, widthValue);
    }
    // Reached only through a break. Example: if every view up to heightLayout exists but
    // heightSeekbar does not, id holds R.id.heightSeekbar. getResourceName turns it into a name of
    // the form package:id/heightSeekbar, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
