/*
 * Binds the dialog_not_update_tip layout: a RelativeLayout root, llRoot and one ok text. The
 * inflate methods create the tree and hand it to bind, which finds the two children and throws at
 * the first one that is missing.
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

public final class DialogNotUpdateTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * The only interactive view this binding exposes; click handling is registered by the caller,
   * not here.
   */
  @NonNull
  public final TextView okTv;

  private DialogNotUpdateTipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView okTv) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens, if at all, in the next statement.
    View root = inflater.inflate(R.layout.dialog_not_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotUpdateTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // This id comes from the second R class, while ll_root above uses the app's own; both must
      // match ids in dialog_not_update_tip.
      id = com.thumbsupec.fairywill.R.id.kk;
      TextView okTv = (TextView) rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      return new DialogNotUpdateTipBinding((RelativeLayout) rootView, llRoot, okTv);
    }
    // At most two ids can reach here: ll_root's if the first lookup failed, or kk's if only the
    // second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
