/*
 * Finds the expanded panel's three image buttons once and keeps them as fields, so callers reach
 * them without repeated lookups. inflate creates the view tree and hands it to bind. bind checks
 * each required child in turn and either returns a binding or throws, naming the first missing ID.
 * getRoot returns the same BubbleExpand that was passed to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;
import com.mobile.oneui.presentation.feature.overlay.BubbleExpand;

/**
 * Binding for R.layout.bubble_expand, the expanded panel whose root is a BubbleExpand holding
 * the lock, app and screenshot buttons.
 */
public final class BubbleExpandBinding implements ViewBinding {
  @NonNull
  private final BubbleExpand rootView;

  @NonNull
  public final AppCompatImageView appButton;

  @NonNull
  public final AppCompatImageView lockButton;

  @NonNull
  public final AppCompatImageView screenshotButton;

  private BubbleExpandBinding(@NonNull BubbleExpand rootView, @NonNull AppCompatImageView appButton,
      @NonNull AppCompatImageView lockButton, @NonNull AppCompatImageView screenshotButton) {
    this.rootView = rootView;
    this.appButton = appButton;
    this.lockButton = lockButton;
    this.screenshotButton = screenshotButton;
  }

  @Override
  @NonNull
  public BubbleExpand getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the inflater can build matching layout
    // parameters; attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.bubble_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleExpandBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    // Any missing child breaks out to the throw below; reaching the return means all three buttons
    // were found.
    missingId: {
      id = R.id.appButton;
      AppCompatImageView appButton = ViewBindings.findChildViewById(rootView, id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.lockButton;
      AppCompatImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.screenshotButton;
      AppCompatImageView screenshotButton = ViewBindings.findChildViewById(rootView, id);
      if (screenshotButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BubbleExpand; any other root type throws
      // ClassCastException here.
      return new BubbleExpandBinding((BubbleExpand) rootView, appButton, lockButton,
          screenshotButton);
    }
    // Turns the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
