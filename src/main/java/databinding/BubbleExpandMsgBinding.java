/*
 * Looks up the message panel's RecyclerView once and keeps it together with the BubbleExpandMsg
 * root. inflate builds the tree unattached, adds it to the parent if asked, and passes it to bind.
 * bind either returns the binding or throws a NullPointerException naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;
import com.mobile.oneui.presentation.feature.overlay.BubbleExpandMsg;

/**
 * Binding for R.layout.bubble_expand_msg, the message panel whose root is a BubbleExpandMsg
 * holding the list of messages.
 */
public final class BubbleExpandMsgBinding implements ViewBinding {
  @NonNull
  private final BubbleExpandMsg rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private BubbleExpandMsgBinding(@NonNull BubbleExpandMsg rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BubbleExpandMsg getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleExpandMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleExpandMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. addView below needs it to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bubble_expand_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleExpandMsgBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a BubbleExpandMsg.
      return new BubbleExpandMsgBinding((BubbleExpandMsg) rootView, recyclerView);
    }
    // getResourceName gives the readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
