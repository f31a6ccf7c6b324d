/*
 * Binds the dialog_list2 layout, a LinearLayout root holding a bottom bar with cancel and ok texts
 * and a picker row of three WheelView columns from the com.contrarywind library. The inflate
 * overloads create the tree and pass it to bind. bind resolves seven children in order and builds
 * the binding only after every lookup has succeeded. The wheels are handed out as raw views, so
 * filling them with items and reading the selection is left to the dialog code.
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

import com.contrarywind.view.WheelView;

public final class DialogList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView ddCancelTv;

  @NonNull
  public final TextView ddOkTv;

  /**
   * First of three wheel columns; options1, options2 and options3 are independent views, and this
   * class does not link their selections.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  /**
   * Row that contains the three wheels; hiding it hides all of them together, while the bottom bar
   * stays visible.
   */
  @NonNull
  public final LinearLayout optionspicker;

  private DialogList2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottomRl,
      @NonNull TextView ddCancelTv, @NonNull TextView ddOkTv, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.ddCancelTv = ddCancelTv;
    this.ddOkTv = ddOkTv;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogList2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list2, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks to attach; otherwise the root is returned unattached and
      // the caller must add it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogList2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every id here comes from the app's own R class; each must exist in dialog_list2, or the
      // first absent one is reported.
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = (RelativeLayout) rootView.findViewById(id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.dd_cancel_tv;
      TextView ddCancelTv = (TextView) rootView.findViewById(id);
      if (ddCancelTv == null) {
        break missingId;
      }

      id = R.id.dd_ok_tv;
      TextView ddOkTv = (TextView) rootView.findViewById(id);
      if (ddOkTv == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1 = (WheelView) rootView.findViewById(id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = (WheelView) rootView.findViewById(id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = (WheelView) rootView.findViewById(id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = (LinearLayout) rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's outer element is one; bind fails
      // with ClassCastException on any other root type.
      return new DialogList2Binding((LinearLayout) rootView, bottomRl, ddCancelTv, ddOkTv, options1,
          options2, options3, optionspicker);
    }
    // Resolves the int captured before the failing lookup, for example options3's full resource
    // name when the first two wheels were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
