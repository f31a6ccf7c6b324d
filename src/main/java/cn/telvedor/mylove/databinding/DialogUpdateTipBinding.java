/*
 * Binds the dialog_update_tip layout: a LinearLayout, a ProgressBar and a TextView under a
 * RelativeLayout root. Inflate builds the tree and passes its root to bind. Bind resolves the
 * three children in order and either returns a complete holder or throws, naming the first id it
 * could not find.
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

public final class DialogUpdateTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txt3Tv;

  private DialogUpdateTipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar loading, @NonNull TextView txt3Tv) {
    this.rootView = rootView;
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
  public static DialogUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. Only addView attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTipBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar causes ClassCastException rather than the
      // missing-view error.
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

      // All three children were found, so every field of the new holder is non-null.
      return new DialogUpdateTipBinding((RelativeLayout) rootView, llRoot, loading, txt3Tv);
    }
    // The missing id is turned into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
