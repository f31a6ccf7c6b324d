/*
 * Connects the dialog_tip_1 layout to a holder with three TextViews, a LinearLayout and the
 * RelativeLayout root. The inflate overloads build the view tree and delegate to bind. Bind checks
 * each id in turn and either returns a complete holder or throws, naming the first id it could not
 * find.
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

public final class DialogTip1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView disagreeTv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView serviceTv;

  private DialogTip1Binding(@NonNull RelativeLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView disagreeTv, @NonNull LinearLayout llRoot, @NonNull TextView serviceTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.disagreeTv = disagreeTv;
    this.llRoot = llRoot;
    this.serviceTv = serviceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. Attachment
    // happens only through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tip_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTip1Binding bind(@NonNull View rootView) {
    // Every id used here comes from this module's R. If agree_tv and service_tv are both missing,
    // the error names only agree_tv, because it is checked first.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = (TextView) rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.disagree_tv;
      TextView disagreeTv = (TextView) rootView.findViewById(id);
      if (disagreeTv == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.service_tv;
      TextView serviceTv = (TextView) rootView.findViewById(id);
      if (serviceTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must keep that root type or binding
      // fails with ClassCastException.
      return new DialogTip1Binding((RelativeLayout) rootView, agreeTv, disagreeTv, llRoot,
          serviceTv);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
