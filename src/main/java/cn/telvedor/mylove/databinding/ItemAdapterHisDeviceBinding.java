/*
 * Inflates or wraps the device-list item layout and holds typed references to its RelativeLayout
 * root, a status TextView, two ImageViews, a ProgressBar and a name TextView. Both inflate
 * overloads delegate to bind, which resolves the children one by one. bind stops at the first id
 * that is not found and reports it in a NullPointerException. rootLl is not a child lookup but the
 * root itself.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class ItemAdapterHisDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectStatusTv;

  @NonNull
  public final ImageView imgBlue;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout rootLl;

  @NonNull
  public final TextView txtName;

  private ItemAdapterHisDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectStatusTv, @NonNull ImageView imgBlue, @NonNull ImageView imgDel,
      @NonNull ProgressBar loading, @NonNull RelativeLayout rootLl, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.connectStatusTv = connectStatusTv;
    this.imgBlue = imgBlue;
    this.imgDel = imgDel;
    this.loading = loading;
    this.rootLl = rootLl;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterHisDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterHisDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the parent only supplies layout params, and attaching happens through
    // addView below. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_his_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterHisDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that was missing, and the
    // message after the block names it.
    missingId: {
      id = R.id.connect_status_tv;
      TextView connectStatusTv = rootView.findViewById(id);
      if (connectStatusTv == null) {
        break missingId;
      }

      id = R.id.img_blue;
      ImageView imgBlue = rootView.findViewById(id);
      if (imgBlue == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      // This id comes from another package's R class, unlike the lookups before and after it.
      id = com.thumbsupec.fairywill.R.id.id;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // There is no lookup and no missing-id check here: rootLl is the root view cast, so rootLl
      // and getRoot() return the same object.
      RelativeLayout rootLl = (RelativeLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Both casts require the layout's root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ItemAdapterHisDeviceBinding((RelativeLayout) rootView, connectStatusTv, imgBlue,
          imgDel, loading, rootLl, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
