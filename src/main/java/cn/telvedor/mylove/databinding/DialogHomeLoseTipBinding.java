/*
 * Binds the dialog_home_lose_tip layout: a RelativeLayout root with llRoot, an ok text, a tip
 * image and two text lines. Both inflate paths finish in bind, which resolves the five children
 * one by one and only calls the constructor once all of them are non-null. A missing child
 * surfaces as a NullPointerException that carries its resource name, not as a null field
 * discovered later.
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

public final class DialogHomeLoseTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView txt1Tv;

  /**
   * Second text line; it and txt1Tv are separate views, so setting one has no effect on the other.
   */
  @NonNull
  public final TextView txt2Tv;

  private DialogHomeLoseTipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView okTv, @NonNull ImageView tipIv, @NonNull TextView txt1Tv,
      @NonNull TextView txt2Tv) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.okTv = okTv;
    this.tipIv = tipIv;
    this.txt1Tv = txt1Tv;
    this.txt2Tv = txt2Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeLoseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is not placed anywhere yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeLoseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds a new tree on every call; each binding owns its own views, and two calls never share
    // children.
    View root = inflater.inflate(R.layout.dialog_home_lose_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeLoseTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which id is reported: if ll_root and kk both exist but qj
      // does not, id holds qj when the break leaves the block.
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

      id = com.thumbsupec.fairywill.R.id.qj;
      ImageView tipIv = (ImageView) rootView.findViewById(id);
      if (tipIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rw;
      TextView txt1Tv = (TextView) rootView.findViewById(id);
      if (txt1Tv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rx;
      TextView txt2Tv = (TextView) rootView.findViewById(id);
      if (txt2Tv == null) {
        break missingId;
      }

      // Argument order has to follow the constructor signature, which differs from the order of
      // the lookups only in name, not in sequence.
      return new DialogHomeLoseTipBinding((RelativeLayout) rootView, llRoot, okTv, tipIv, txt1Tv,
          txt2Tv);
    }
    // findViewById searches the whole subtree, so a view nested at any depth counts as found; only
    // a view absent from the entire tree arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
