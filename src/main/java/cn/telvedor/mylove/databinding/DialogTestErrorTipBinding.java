/*
 * Connects the dialog_test_error_tip layout to typed fields. Either inflate overload builds the
 * view tree and passes its root to bind. Bind finds each required child by id, casts it, and
 * stores it with the RelativeLayout root in a final, immutable holder. An instance exists only
 * after every lookup succeeds, so no field of a built binding is null.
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

public final class DialogTestErrorTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView areaIv;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView txt1Tv;

  private DialogTestErrorTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView areaIv,
      @NonNull TextView areaTv, @NonNull LinearLayout llRoot, @NonNull TextView txt1Tv) {
    this.rootView = rootView;
    this.areaIv = areaIv;
    this.areaTv = areaTv;
    this.llRoot = llRoot;
    this.txt1Tv = txt1Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done
    // separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_test_error_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestErrorTipBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so after a break it identifies the first required view
    // that was not found.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.c0;
      ImageView areaIv = (ImageView) rootView.findViewById(id);
      if (areaIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.c2;
      TextView areaTv = (TextView) rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rw;
      TextView txt1Tv = (TextView) rootView.findViewById(id);
      if (txt1Tv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new DialogTestErrorTipBinding((RelativeLayout) rootView, areaIv, areaTv, llRoot,
          txt1Tv);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
