/*
 * Binds the dialog_tip_2 layout: a LinearLayout, four TextViews and the RelativeLayout root.
 * Inflation flows through the three-argument inflate into bind. Bind resolves the children in a
 * fixed order and refuses to build the holder unless every one is found.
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

public final class DialogTip2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txt1Tv;

  @NonNull
  public final TextView txt2Tv;

  @NonNull
  public final TextView txt3Tv;

  @NonNull
  public final TextView txtOkTv;

  private DialogTip2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView txt1Tv, @NonNull TextView txt2Tv, @NonNull TextView txt3Tv,
      @NonNull TextView txtOkTv) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.txt1Tv = txt1Tv;
    this.txt2Tv = txt2Tv;
    this.txt3Tv = txt3Tv;
    this.txtOkTv = txtOkTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root is neither attached nor given
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate itself and done by addView. Passing true with a null parent
    // would reach addView on null.
    View root = inflater.inflate(R.layout.dialog_tip_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTip2Binding bind(@NonNull View rootView) {
    // Lookup order decides which missing view is reported. ll_root is tried first, so if it is
    // absent its name appears even when the text views are missing too.
    int id;
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // The text ids come from the other R class while ll_root uses this module's R. Both kinds
      // must be present in this layout's tree.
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

      id = com.thumbsupec.fairywill.R.id.ry;
      TextView txt3Tv = (TextView) rootView.findViewById(id);
      if (txt3Tv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.s0;
      TextView txtOkTv = (TextView) rootView.findViewById(id);
      if (txtOkTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, giving a holder whose fields are all
      // non-null.
      return new DialogTip2Binding((RelativeLayout) rootView, llRoot, txt1Tv, txt2Tv, txt3Tv,
          txtOkTv);
    }
    // id keeps the value from the failed step, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
