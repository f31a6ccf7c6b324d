/*
 * Binds a list-row layout (R.layout.item_adapter_help_iitem) with a LinearLayout root holding a
 * RelativeLayout, a plain View and a TextView. inflate loads the row and passes its root to bind,
 * which looks up the three children in order, stops at the first one missing and throws
 * NullPointerException with that resource's name. On success the private constructor stores the
 * root and the three children.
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

public final class ItemAdapterHelpIitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutRl;

  /**
   * Typed as plain View, so any view class with id line_v_bottom satisfies bind.
   */
  @NonNull
  public final View lineVBottom;

  @NonNull
  public final TextView textTv;

  private ItemAdapterHelpIitemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutRl, @NonNull View lineVBottom, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.aboutRl = aboutRl;
    this.lineVBottom = lineVBottom;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterHelpIitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterHelpIitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row LayoutParams suited to that parent
    // without attaching it.
    View root = inflater.inflate(R.layout.item_adapter_help_iitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterHelpIitemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The block is left by a break on the first null lookup, with id holding that lookup's id;
    // otherwise it ends in the return. For example, if about_rl and line_v_bottom are found but
    // text_tv is not, the message names text_tv.
    missingId: {
      id = R.id.about_rl;
      RelativeLayout aboutRl = rootView.findViewById(id);
      if (aboutRl == null) {
        break missingId;
      }

      id = R.id.line_v_bottom;
      View lineVBottom = rootView.findViewById(id);
      if (lineVBottom == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups have succeeded, so a
      // root of another type fails with ClassCastException rather than NullPointerException.
      return new ItemAdapterHelpIitemBinding((LinearLayout) rootView, aboutRl, lineVBottom, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name from getResourceName, so it shows which id was
    // missing from the inflated row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
