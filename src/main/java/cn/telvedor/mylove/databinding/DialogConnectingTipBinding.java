/*
 * Binds the dialog_connecting_tip layout, a RelativeLayout root holding a cancel text, llRoot, a
 * ProgressBar and one more text view. The inflate methods produce the tree and call bind. bind
 * looks the four children up in the fixed order cancelTv, llRoot, loading, txt3Tv and stops at the
 * first one it cannot find, so the views after a failure are never searched.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class DialogConnectingTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Indicator reference; this class leaves its visibility and progress exactly as the layout
   * defines them.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txt3Tv;

  private DialogConnectingTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout llRoot, @NonNull ProgressBar loading, @NonNull TextView txt3Tv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.llRoot = llRoot;
    this.loading = loading;
    this.txt3Tv = txt3Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_connecting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectingTipBinding bind(@NonNull View rootView) {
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

      // The field id of the other R class is used as it stands; like the others, it has to match
      // an id inside dialog_connecting_tip.
      id = com.thumbsupec.fairywill.R.id.id;
      ProgressBar loading = (ProgressBar) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ry;
      TextView txt3Tv = (TextView) rootView.findViewById(id);
      if (txt3Tv == null) {
        break missingId;
      }

      return new DialogConnectingTipBinding((RelativeLayout) rootView, cancelTv, llRoot, loading,
          txt3Tv);
    }
    // Names the child whose lookup failed, because id was set just before that search, rather than
    // the root or the first child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
