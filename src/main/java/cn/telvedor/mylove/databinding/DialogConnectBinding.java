/*
 * Wraps the dialog_connect layout, whose root is a LinearLayout, and gives dialog code five typed
 * child views without lookups of its own. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind resolves every child before it calls the constructor, so any binding that exists holds all
 * five views.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RecyclerView bleRv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView managerTv;

  @NonNull
  public final TextView tipTv;

  private DialogConnectBinding(@NonNull LinearLayout rootView, @NonNull TextView addTv,
      @NonNull RecyclerView bleRv, @NonNull ImageView closeIv, @NonNull TextView managerTv,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.bleRv = bleRv;
    this.closeIv = closeIv;
    this.managerTv = managerTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where getRoot ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies matching layout params here;
    // the actual attach is the addView below, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // missing view: if bp and cg are found but dq is not, the exception carries dq's resource
    // name.
    missingId: {
      id = com.thumbsupec.fairywill.R.id.bp;
      TextView addTv = (TextView) rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.cg;
      RecyclerView bleRv = (RecyclerView) rootView.findViewById(id);
      if (bleRv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.dq;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.il;
      TextView managerTv = (TextView) rootView.findViewById(id);
      if (managerTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qk;
      TextView tipTv = (TextView) rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a view of another type passed to bind gets
      // past every lookup and then fails here with ClassCastException.
      return new DialogConnectBinding((LinearLayout) rootView, addTv, bleRv, closeIv, managerTv,
          tipTv);
    }
    // Reached only through a break; getResourceName turns the stored int into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
