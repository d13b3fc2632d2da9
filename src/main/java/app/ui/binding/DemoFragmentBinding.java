/*
 * Binds the demo_fragment layout, a FrameLayout root holding a CircleIndicator2 and a
 * RecyclerView. inflate creates the hierarchy, and bind looks up the two children by id, indicator
 * first. The binding is built only when both are present; otherwise bind throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.android.ios.dynamic.island.R;

import me.relex.circleindicator.CircleIndicator2;

public final class DemoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleIndicator2 dotIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private DemoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicator2 dotIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the inflated FrameLayout; attaching, when
    // asked, is done with addView.
    View root = inflater.inflate(R.layout.demo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotIndicator;
      CircleIndicator2 dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than a missing-id error.
      return new DemoFragmentBinding((FrameLayout) rootView, dotIndicator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
