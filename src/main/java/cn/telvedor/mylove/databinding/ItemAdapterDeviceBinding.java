/*
 * Binds a list-row layout (R.layout.item_adapter_device) made of an ImageView and a TextView
 * inside a LinearLayout root. inflate loads the row and passes its root to bind, which finds both
 * children by id and stores them, along with the root, in final fields. A missing child stops
 * binding with a NullPointerException naming that id, so a returned binding always holds all of
 * its views.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class ItemAdapterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBlue;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView txtName;

  private ItemAdapterDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBlue,
      @NonNull LinearLayout rootLl, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgBlue = imgBlue;
    this.rootLl = rootLl;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the row's root, while attachToRoot false leaves the row
    // unattached unless the caller asks for that.
    View root = inflater.inflate(R.layout.item_adapter_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to the lookup that failed. If txt_name is
    // absent, img_blue has already been found and the exception names txt_name.
    missingId: {
      id = R.id.img_blue;
      ImageView imgBlue = rootView.findViewById(id);
      if (imgBlue == null) {
        break missingId;
      }

      // rootLl is the root itself, cast, not a child looked up by id; a root that is not a
      // LinearLayout throws ClassCastException here, after img_blue has been found.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // getRoot() and rootLl return the same LinearLayout.
      return new ItemAdapterDeviceBinding((LinearLayout) rootView, imgBlue, rootLl, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break above, so id always names a view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
