/*
 * Binds the dialog_pause_tip layout, a RelativeLayout root holding a cancel text, llRoot and a
 * text view, txt3Tv. Both inflate paths hand the tree to bind, which resolves the three children
 * in order and throws with the missing child's resource name, so a returned binding never contains
 * a null view.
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

public final class DialogPauseTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Text view located by ry; which text it shows is set by the layout or the caller, not by this
   * class.
   */
  @NonNull
  public final TextView txt3Tv;

  private DialogPauseTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout llRoot, @NonNull TextView txt3Tv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.llRoot = llRoot;
    this.txt3Tv = txt3Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; a caller that shows it in a dialog supplies the container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates dialog_pause_tip without attaching it; the branch below decides whether the root
    // joins parent.
    View root = inflater.inflate(R.layout.dialog_pause_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids d3 and ry are also looked up by DialogConnectingTipBinding; they resolve here only
      // if dialog_pause_tip defines views with them.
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

      id = com.thumbsupec.fairywill.R.id.ry;
      TextView txt3Tv = (TextView) rootView.findViewById(id);
      if (txt3Tv == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is the last check and runs only after all three lookups
      // succeed.
      return new DialogPauseTipBinding((RelativeLayout) rootView, cancelTv, llRoot, txt3Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the id of the child that failed, for example ry's name when d3 and
    // ll_root were both found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
