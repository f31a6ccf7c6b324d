/*
 * Inflates or wraps the guide page layout and keeps typed references to its LinearLayout root, a
 * bottom RelativeLayout, an ImageView and three TextViews. Both inflate overloads feed bind. bind
 * resolves the children in order: the first two ids come from this package's R and the last three
 * from another package's R. Any missing child stops the binding with a NullPointerException that
 * names its resource entry.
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

public final class ItemGuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final ImageView guiIv;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tipTv;

  private ItemGuiBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottomRl,
      @NonNull ImageView guiIv, @NonNull TextView skipTv, @NonNull TextView startTv,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.guiIv = guiIv;
    this.skipTv = skipTv;
    this.startTv = startTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params, and addView below does the
    // attach. A true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_gui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuiBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break the message names exactly the view that
    // failed. For example, if gui_iv is absent, the lookups for the later TextViews are never
    // reached.
    missingId: {
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = rootView.findViewById(id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.gui_iv;
      ImageView guiIv = rootView.findViewById(id);
      if (guiIv == null) {
        break missingId;
      }

      // From here on the ids come from another package's R class.
      id = com.thumbsupec.fairywill.R.id.og;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.p4;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qk;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new ItemGuiBinding((LinearLayout) rootView, bottomRl, guiIv, skipTv, startTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
