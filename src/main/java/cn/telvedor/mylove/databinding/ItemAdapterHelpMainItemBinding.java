/*
 * Inflates or wraps the help-list item layout and keeps typed references to its LinearLayout root,
 * one RelativeLayout and two TextViews. Both inflate overloads end in bind, which looks up each
 * child by id. If every child is found, bind builds the immutable holder; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemAdapterHelpMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutRl;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView titleTv;

  private ItemAdapterHelpMainItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutRl, @NonNull TextView textTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.aboutRl = aboutRl;
    this.textTv = textTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterHelpMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterHelpMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the attach
    // is done by addView below. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_help_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterHelpMainItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. For example, a
    // missing text_tv yields a message naming that entry as returned by getResourceName.
    missingId: {
      id = R.id.about_rl;
      RelativeLayout aboutRl = rootView.findViewById(id);
      if (aboutRl == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      // Unlike the two lookups above, this id comes from another package's R class.
      id = com.thumbsupec.fairywill.R.id.qo;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ItemAdapterHelpMainItemBinding((LinearLayout) rootView, aboutRl, textTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
