/*
 * Inflates or wraps a layout with a RelativeLayout root that holds a central ImageView and four
 * corner status ImageViews, and keeps typed references to all of them. Both inflate overloads
 * funnel into bind. Every id comes from this package's R. bind checks the views in a fixed order
 * and throws a NullPointerException for the first one it cannot find, so it returns a holder only
 * when all five exist.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class ItemGuiBrushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guiIv;

  @NonNull
  public final ImageView statusLeftBottomIv;

  @NonNull
  public final ImageView statusLeftTopIv;

  @NonNull
  public final ImageView statusRightBottomIv;

  @NonNull
  public final ImageView statusRightTopIv;

  private ItemGuiBrushBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guiIv,
      @NonNull ImageView statusLeftBottomIv, @NonNull ImageView statusLeftTopIv,
      @NonNull ImageView statusRightBottomIv, @NonNull ImageView statusRightTopIv) {
    this.rootView = rootView;
    this.guiIv = guiIv;
    this.statusLeftBottomIv = statusLeftBottomIv;
    this.statusLeftTopIv = statusLeftTopIv;
    this.statusRightBottomIv = statusRightBottomIv;
    this.statusRightTopIv = statusRightTopIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuiBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuiBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the addView below, with the parent used only for layout
    // params. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gui_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuiBrushBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: gui_iv, left bottom, left top, right bottom,
    // then right top. If both left images are absent, only status_left_bottom_iv is named.
    missingId: {
      id = R.id.gui_iv;
      ImageView guiIv = rootView.findViewById(id);
      if (guiIv == null) {
        break missingId;
      }

      id = R.id.status_left_bottom_iv;
      ImageView statusLeftBottomIv = rootView.findViewById(id);
      if (statusLeftBottomIv == null) {
        break missingId;
      }

      id = R.id.status_left_top_iv;
      ImageView statusLeftTopIv = rootView.findViewById(id);
      if (statusLeftTopIv == null) {
        break missingId;
      }

      id = R.id.status_right_bottom_iv;
      ImageView statusRightBottomIv = rootView.findViewById(id);
      if (statusRightBottomIv == null) {
        break missingId;
      }

      id = R.id.status_right_top_iv;
      ImageView statusRightTopIv = rootView.findViewById(id);
      if (statusRightTopIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; any other root throws
      // ClassCastException.
      return new ItemGuiBrushBinding((RelativeLayout) rootView, guiIv, statusLeftBottomIv,
          statusLeftTopIv, statusRightBottomIv, statusRightTopIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
