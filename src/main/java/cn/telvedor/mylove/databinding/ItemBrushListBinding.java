/*
 * Inflates or wraps a list row made of a LinearLayout root holding two TextViews and a
 * ProgressBar, and keeps typed references to them. The inflate overloads end in bind. bind finds
 * the three children in a fixed order and throws a NullPointerException naming the first one that
 * is absent.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class ItemBrushListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TextView rightTv;

  private ItemBrushListBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTv,
      @NonNull ProgressBar processBar, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.leftTv = leftTv;
    this.processBar = processBar;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrushListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row itself; addView does that below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_brush_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrushListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three ids in this method come from another package's R class rather than this
      // package's R.
      id = com.thumbsupec.fairywill.R.id.i0;
      TextView leftTv = rootView.findViewById(id);
      // On a break, id keeps this value, so a missing first child is the one named in the
      // exception message.
      if (leftTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ls;
      ProgressBar processBar = rootView.findViewById(id);
      if (processBar == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.n5;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBrushListBinding((LinearLayout) rootView, leftTv, processBar, rightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
