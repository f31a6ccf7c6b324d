/*
 * Binds the dialog_tip_base layout: cancel, ok and title TextViews, a LinearLayout, and the root
 * RelativeLayout, which is also exposed as rootRl. The inflate overloads feed the new tree to
 * bind. Bind checks each child id in order and throws on the first one that is absent.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class DialogTipBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView okTv;

  /**
   * Refers to the same object that getRoot returns, so changes made through either one affect the
   * same view.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView titleTv;

  private DialogTipBaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout llRoot, @NonNull TextView okTv, @NonNull RelativeLayout rootRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.llRoot = llRoot;
    this.okTv = okTv;
    this.rootRl = rootRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. addView below is the only attachment path and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tip_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBaseBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null, so the reported id is the earliest missing one in the order
    // cancelTv, llRoot, okTv, titleTv.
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

      // The root layout itself serves as rootRl.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      // rootRl needs no lookup, but titleTv is still checked after it, so a missing title still
      // aborts the bind.
      id = com.thumbsupec.fairywill.R.id.qo;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as rootRl. Both casts require
      // the root to be a RelativeLayout.
      return new DialogTipBaseBinding((RelativeLayout) rootView, cancelTv, llRoot, okTv, rootRl,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
