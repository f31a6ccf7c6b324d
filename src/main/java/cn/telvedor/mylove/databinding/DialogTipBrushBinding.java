/*
 * Connects the dialog_tip_brush layout to typed fields: cancel, ok and title TextViews, an
 * ImageView, a LinearLayout and the RelativeLayout root. Inflation goes through the three-argument
 * inflate to bind. Bind fills a final holder only if every id resolves; otherwise it throws with
 * the name of the first one missing.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class DialogTipBrushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView titleTv;

  private DialogTipBrushBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout llRoot, @NonNull TextView okTv, @NonNull ImageView tipIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.llRoot = llRoot;
    this.okTv = okTv;
    this.tipIv = tipIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, leaving the root unattached and without parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. The view joins the parent solely
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tip_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBrushBinding bind(@NonNull View rootView) {
    // id records each attempted lookup, so the exception below can name the id whose view was
    // null.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.d3;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.kk;
      TextView okTv = (TextView) rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      // The cast is checked only at runtime. A non-ImageView with this id causes
      // ClassCastException rather than the missing-view exception.
      id = com.thumbsupec.fairywill.R.id.qj;
      ImageView tipIv = (ImageView) rootView.findViewById(id);
      if (tipIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qo;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five children are found, so none of the public fields is null.
      return new DialogTipBrushBinding((RelativeLayout) rootView, cancelTv, llRoot, okTv, tipIv,
          titleTv);
    }
    // getResourceName converts the failing numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
