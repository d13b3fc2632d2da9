/*
 * Binds the notification_fragment layout to typed fields so callers reach its views without their
 * own lookups. inflate builds the layout and passes its root to bind, or a caller may call bind on
 * an existing tree. bind finds each child by ID in declaration order and casts the root to
 * CoordinatorLayout. It builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import com.github.ybq.android.spinkit.SpinKitView;
import com.mobile.android.ios.dynamic.island.R;
import com.mobile.common.widget.view.switchbutton.OneUISwitch;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by AppBarCollapseBinding.bind from the view with ID appBarCollapse, so the app bar's own
   * children are reached through this nested binding.
   */
  @NonNull
  public final AppBarCollapseBinding appBarCollapse;

  @NonNull
  public final LinearLayout blockNotificationLayout;

  @NonNull
  public final TextView blockNotificationValue;

  @NonNull
  public final LinearLayout hideNotificationLayout;

  @NonNull
  public final TextView hideNotificationValue;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The root cast to CoordinatorLayout; the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * screenOff, showBTBattery and turnOn each pair a LinearLayout with a OneUISwitch, while
   * blockNotification and hideNotification each pair a LinearLayout with a value TextView; every
   * one of these views is found separately by its own ID.
   */
  @NonNull
  public final LinearLayout screenOffLayout;

  @NonNull
  public final OneUISwitch screenOffSwitch;

  @NonNull
  public final LinearLayout showBTBatteryLayout;

  @NonNull
  public final OneUISwitch showBTBatterySwitch;

  @NonNull
  public final LinearLayout turnOnNotificationLayout;

  @NonNull
  public final OneUISwitch turnOnSwitch;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private NotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarCollapseBinding appBarCollapse,
      @NonNull LinearLayout blockNotificationLayout, @NonNull TextView blockNotificationValue,
      @NonNull LinearLayout hideNotificationLayout, @NonNull TextView hideNotificationValue,
      @NonNull SpinKitView loadingView, @NonNull NestedScrollView nestedScrollView,
      @NonNull CoordinatorLayout container, @NonNull LinearLayout screenOffLayout,
      @NonNull OneUISwitch screenOffSwitch, @NonNull LinearLayout showBTBatteryLayout,
      @NonNull OneUISwitch showBTBatterySwitch, @NonNull LinearLayout turnOnNotificationLayout,
      @NonNull OneUISwitch turnOnSwitch) {
    this.rootView = rootView;
    this.appBarCollapse = appBarCollapse;
    this.blockNotificationLayout = blockNotificationLayout;
    this.blockNotificationValue = blockNotificationValue;
    this.hideNotificationLayout = hideNotificationLayout;
    this.hideNotificationValue = hideNotificationValue;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.container = container;
    this.screenOffLayout = screenOffLayout;
    this.screenOffSwitch = screenOffSwitch;
    this.showBTBatteryLayout = showBTBatteryLayout;
    this.showBTBatterySwitch = showBTBatterySwitch;
    this.turnOnNotificationLayout = turnOnNotificationLayout;
    this.turnOnSwitch = turnOnSwitch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; when attachToParent is
    // true, the addView below attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view throws only after its root
    // is already attached.
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Each ID is stored in id before its lookup, and the first null breaks out, so only that one
    // ID is reported even when several views are missing.
    missingId: {
      id = R.id.appBarCollapse;
      // findChildViewById searches the children of rootView; its generic result is cast on
      // assignment, so a view with a matching ID but the wrong class throws ClassCastException
      // rather than the missing-ID exception.
      View appBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (appBarCollapse == null) {
        break missingId;
      }
      AppBarCollapseBinding binding_appBarCollapse = AppBarCollapseBinding.bind(appBarCollapse);

      id = R.id.blockNotificationLayout;
      LinearLayout blockNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockNotificationLayout == null) {
        break missingId;
      }

      id = R.id.blockNotificationValue;
      TextView blockNotificationValue = ViewBindings.findChildViewById(rootView, id);
      if (blockNotificationValue == null) {
        break missingId;
      }

      id = R.id.hideNotificationLayout;
      LinearLayout hideNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideNotificationLayout == null) {
        break missingId;
      }

      id = R.id.hideNotificationValue;
      TextView hideNotificationValue = ViewBindings.findChildViewById(rootView, id);
      if (hideNotificationValue == null) {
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

      // The root is cast, not searched for. A root of another class throws ClassCastException here
      // only if all lookups before it, from the app bar through nestedScrollView, succeeded.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.screenOffLayout;
      LinearLayout screenOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenOffLayout == null) {
        break missingId;
      }

      id = R.id.screenOffSwitch;
      OneUISwitch screenOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenOffSwitch == null) {
        break missingId;
      }

      id = R.id.showBTBatteryLayout;
      LinearLayout showBTBatteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (showBTBatteryLayout == null) {
        break missingId;
      }

      id = R.id.showBTBatterySwitch;
      OneUISwitch showBTBatterySwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBTBatterySwitch == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationLayout;
      LinearLayout turnOnNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationLayout == null) {
        break missingId;
      }

      id = R.id.turnOnSwitch;
      OneUISwitch turnOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOnSwitch == null) {
        break missingId;
      }

      // container is passed as both rootView and container, keeping the two fields the same
      // object.
      return new NotificationSettingsBinding(container, binding_appBarCollapse,
          blockNotificationLayout, blockNotificationValue, hideNotificationLayout,
          hideNotificationValue, loadingView, nestedScrollView, container,
          screenOffLayout, screenOffSwitch, showBTBatteryLayout, showBTBatterySwitch,
          turnOnNotificationLayout, turnOnSwitch);
    }
    // Reached only after a break. Example: if every view through screenOffLayout exists but
    // screenOffSwitch does not, id is R.id.screenOffSwitch and the message ends with its resource
    // name in the form package:id/screenOffSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
