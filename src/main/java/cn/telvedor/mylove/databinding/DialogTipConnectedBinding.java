/*
 * Binds the dialog_tip_connected layout: cancel, description, ok and title TextViews, an
 * ImageView, a LinearLayout and the RelativeLayout root. Either inflate overload builds the tree
 * and passes it to bind. Bind looks up the six children in a fixed order and returns a holder only
 * when all are found, otherwise it throws naming the first missing id.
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

public final class DialogTipConnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  private DialogTipConnectedBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView descTv, @NonNull ImageView errorIv, @NonNull LinearLayout llRoot,
      @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.errorIv = errorIv;
    this.llRoot = llRoot;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attachment happens only via addView, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tip_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipConnectedBinding bind(@NonNull View rootView) {
    // Only the first absent view is reported. For example, if descTv's id and okTv's id are both
    // missing, the message names descTv's id, since it is checked earlier.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.d3;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ey;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      // The ImageView cast fails with ClassCastException if the view found under this id is of
      // another type.
      id = com.thumbsupec.fairywill.R.id.fv;
      ImageView errorIv = (ImageView) rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      // ll_root comes from this module's R, unlike the neighbouring ids. It must still be found
      // inside this root's subtree.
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

      id = com.thumbsupec.fairywill.R.id.qo;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after six successful lookups. The root cast requires a RelativeLayout root.
      return new DialogTipConnectedBinding((RelativeLayout) rootView, cancelTv, descTv, errorIv,
          llRoot, okTv, titleTv);
    }
    // The id left over from the failed step is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
