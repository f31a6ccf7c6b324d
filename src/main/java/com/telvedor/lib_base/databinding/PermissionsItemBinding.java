/*
 * Wraps the permissions_item layout, whose root view is itself the TextView, so getRoot and
 * bodyItem refer to the same object. inflate loads it unattached and adds it to parent only on
 * request before calling bind.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvedor.lib_base.R;

public final class PermissionsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bodyItem;

  private PermissionsItemBinding(@NonNull TextView rootView, @NonNull TextView bodyItem) {
    this.rootView = rootView;
    this.bodyItem = bodyItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permissions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsItemBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so only a null root is checked; the cast below throws
    // ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView bodyItem = (TextView) rootView;

    return new PermissionsItemBinding((TextView) rootView, bodyItem);
  }
}
