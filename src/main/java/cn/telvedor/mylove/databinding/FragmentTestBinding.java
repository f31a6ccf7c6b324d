/*
 * Binds R.layout.fragment_test, exposing its CoordinatorLayout root and the single LinearLayout
 * with id data_ll. inflate loads the layout and passes its root to bind. bind casts the root,
 * looks up the child, and throws NullPointerException naming the id if it is absent.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout dataLl;

  private FragmentTestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout dataLl) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.dataLl = dataLl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Because the cast comes first, a root that is not a CoordinatorLayout fails with
    // ClassCastException before data_ll is checked.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    LinearLayout dataLl = rootView.findViewById(R.id.data_ll);
    if (dataLl == null) {
      // With only one lookup there is no labeled block; the id is named directly in the failure
      // message.
      String missingId = rootView.getResources().getResourceName(R.id.data_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, so getRoot() and coordinator return the same object.
    return new FragmentTestBinding((CoordinatorLayout) rootView, coordinator, dataLl);
  }
}
