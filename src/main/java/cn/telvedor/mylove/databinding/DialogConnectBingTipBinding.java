/*
 * Binds the dialog_connect_bing_tip layout, rooted at a RelativeLayout, to three typed child
 * references. The inflate overloads build the view tree and hand it to bind. bind checks the
 * children in a fixed order and throws at the first one that is absent, so the private constructor
 * only ever receives views that were found.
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

public final class DialogConnectBingTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final ImageView brushBgIv;

  @NonNull
  public final LinearLayout llRoot;

  private DialogConnectBingTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeTv,
      @NonNull ImageView brushBgIv, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.brushBgIv = brushBgIv;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated tree detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect_bing_tip, parent, false);
    if (attachToParent) {
      // Attaches the root with the layout params the inflater built from parent, so parent has to
      // be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBingTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here come from two different R classes; a lookup succeeds only when its int matches an
      // id that is actually present in the inflated tree.
      id = R.id.agree_tv;
      TextView agreeTv = (TextView) rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ct;
      ImageView brushBgIv = (ImageView) rootView.findViewById(id);
      if (brushBgIv == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // The RelativeLayout cast is a requirement on any view passed to bind, not only on views
      // inflated from this layout.
      return new DialogConnectBingTipBinding((RelativeLayout) rootView, agreeTv, brushBgIv,
          llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
