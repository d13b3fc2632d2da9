/*
 * Looks up the ongoing panel's RecyclerView once and keeps it together with the BubbleOngoing
 * root. inflate creates the view tree without attaching it, adds it to the parent on request, and
 * then calls bind. bind throws a NullPointerException naming the missing ID when the list view is
 * absent.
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
import com.mobile.oneui.presentation.feature.overlay.BubbleOngoing;

/**
 * Binding for R.layout.bubble_ongoing, the ongoing panel whose root is a BubbleOngoing holding
 * the list of ongoing items.
 */
public final class BubbleOngoingBinding implements ViewBinding {
  @NonNull
  private final BubbleOngoing rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private BubbleOngoingBinding(@NonNull BubbleOngoing rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BubbleOngoing getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent true it must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.bubble_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleOngoingBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a BubbleOngoing, or this cast throws ClassCastException.
      return new BubbleOngoingBinding((BubbleOngoing) rootView, recyclerView);
    }
    // The resource name of the failing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
