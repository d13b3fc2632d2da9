/*
 * Holds typed references to the views of the bubble_small layout, whose root is a BubbleSmall
 * view. Both inflate overloads create the hierarchy and hand its root to bind, which can also be
 * called directly on a root inflated elsewhere. bind looks up nineteen descendant views by id in a
 * fixed order and passes them, with the cast root, to the private constructor, so a binding exists
 * only when every view was found. Every field is final and set once, and the class keeps no other
 * state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;
import com.mobile.common.widget.view.square.SHFrameLayout;
import com.mobile.common.widget.view.wave.EqualizerView;
import com.mobile.oneui.presentation.feature.overlay.BubbleSmall;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BubbleSmallBinding implements ViewBinding {
  /**
   * Typed as BubbleSmall so getRoot can return the narrower type; the one cast happens in bind.
   */
  @NonNull
  private final BubbleSmall rootView;

  /**
   * Like every public field below, this is assigned once by the constructor and never looked up
   * again, so it keeps referring to the view found during bind.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SHFrameLayout avatarContainer;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final AppCompatTextView chargeName;

  @NonNull
  public final FrameLayout chargingFrame;

  @NonNull
  public final AppCompatTextView chargingValue;

  @NonNull
  public final CircleImageView headset;

  @NonNull
  public final EqualizerView indicator;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final AppCompatImageView indicatorImage;

  @NonNull
  public final CircleImageView miniAvatar;

  @NonNull
  public final SHFrameLayout miniAvatarContainer;

  @NonNull
  public final CircleImageView miniAvatarLeft;

  @NonNull
  public final SHFrameLayout miniAvatarLeftContainer;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout smallContainer;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and only after every argument has passed its null check, which is what
   * lets each field carry NonNull.
   */
  private BubbleSmallBinding(@NonNull BubbleSmall rootView, @NonNull CircleImageView avatar,
      @NonNull SHFrameLayout avatarContainer, @NonNull LinearLayout chargeLayout,
      @NonNull AppCompatTextView chargeName, @NonNull FrameLayout chargingFrame,
      @NonNull AppCompatTextView chargingValue, @NonNull CircleImageView headset,
      @NonNull EqualizerView indicator, @NonNull FrameLayout indicatorContainer,
      @NonNull AppCompatImageView indicatorImage, @NonNull CircleImageView miniAvatar,
      @NonNull SHFrameLayout miniAvatarContainer, @NonNull CircleImageView miniAvatarLeft,
      @NonNull SHFrameLayout miniAvatarLeftContainer, @NonNull LinearLayout msgLayout,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout smallContainer,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.chargeLayout = chargeLayout;
    this.chargeName = chargeName;
    this.chargingFrame = chargingFrame;
    this.chargingValue = chargingValue;
    this.headset = headset;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.indicatorImage = indicatorImage;
    this.miniAvatar = miniAvatar;
    this.miniAvatarContainer = miniAvatarContainer;
    this.miniAvatarLeft = miniAvatarLeft;
    this.miniAvatarLeftContainer = miniAvatarLeftContainer;
    this.msgLayout = msgLayout;
    this.progressBar = progressBar;
    this.smallContainer = smallContainer;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public BubbleSmall getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the root gets no layout params from a
   * parent and is left unattached for the caller to add.
   */
  @NonNull
  public static BubbleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws NullPointerException.
   */
  @NonNull
  public static BubbleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root itself rather than the
    // parent, and parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.bubble_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id with no matching descendant, or
   * ClassCastException if every view is found but the root is not a BubbleSmall.
   */
  @NonNull
  public static BubbleSmallBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break jumps past the return at the end of this block to the exception code, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when none has the id; the result is cast to the declared type at
      // this assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      SHFrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.chargeLayout;
      LinearLayout chargeLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if avatar and avatarContainer are found but chargeLayout is not, the break here
      // leaves id equal to R.id.chargeLayout, and the exception names chargeLayout.
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.chargeName;
      AppCompatTextView chargeName = ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.chargingFrame;
      FrameLayout chargingFrame = ViewBindings.findChildViewById(rootView, id);
      if (chargingFrame == null) {
        break missingId;
      }

      id = R.id.chargingValue;
      AppCompatTextView chargingValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingValue == null) {
        break missingId;
      }

      id = R.id.headset;
      CircleImageView headset = ViewBindings.findChildViewById(rootView, id);
      if (headset == null) {
        break missingId;
      }

      id = R.id.indicator;
      EqualizerView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.indicatorImage;
      AppCompatImageView indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.miniAvatar;
      CircleImageView miniAvatar = ViewBindings.findChildViewById(rootView, id);
      if (miniAvatar == null) {
        break missingId;
      }

      id = R.id.miniAvatarContainer;
      SHFrameLayout miniAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniAvatarContainer == null) {
        break missingId;
      }

      id = R.id.miniAvatarLeft;
      CircleImageView miniAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (miniAvatarLeft == null) {
        break missingId;
      }

      id = R.id.miniAvatarLeftContainer;
      SHFrameLayout miniAvatarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniAvatarLeftContainer == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smallContainer;
      FrameLayout smallContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallContainer == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing view is reported before a wrong root
      // type would be.
      return new BubbleSmallBinding((BubbleSmall) rootView, avatar, avatarContainer, chargeLayout,
          chargeName, chargingFrame, chargingValue, headset, indicator, indicatorContainer,
          indicatorImage, miniAvatar, miniAvatarContainer, miniAvatarLeft, miniAvatarLeftContainer,
          msgLayout, progressBar, smallContainer, text, title);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
