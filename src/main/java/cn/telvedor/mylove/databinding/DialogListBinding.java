/*
 * Binds the dialog_list layout: a LinearLayout root with a bottom bar of cancel and ok texts and a
 * timepicker row of six WheelView columns named year through second. The inflate overloads build
 * the tree and call bind, which looks up all ten children before calling the constructor. Every
 * field is therefore non-null in any instance. What the wheels display and how their values
 * combine is left entirely to the calling code.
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

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  /**
   * Each of the six wheels is a separate view; nothing in this class keeps day consistent with
   * month or year.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final TextView ddCancelTv;

  @NonNull
  public final TextView ddOkTv;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  /**
   * Container of the six wheels; its child order in the layout, not field order here, sets their
   * on-screen order.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  private DialogListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bottomRl,
      @NonNull WheelView day, @NonNull TextView ddCancelTv, @NonNull TextView ddOkTv,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.day = day;
    this.ddCancelTv = ddCancelTv;
    this.ddOkTv = ddOkTv;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fresh inflation on each call, so bindings from two calls hold different wheel instances.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical id order, not on-screen order: bottom_rl, day, dd_cancel_tv,
      // dd_ok_tv, hour, min, month, second, timepicker, year.
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = (RelativeLayout) rootView.findViewById(id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = (WheelView) rootView.findViewById(id);
      if (day == null) {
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

      id = R.id.hour;
      WheelView hour = (WheelView) rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = (WheelView) rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      // Example of the reporting rule: if hour and min resolve but month does not, id is
      // R.id.month when the break runs, and second, timepicker and year are never searched.
      id = R.id.month;
      WheelView month = (WheelView) rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = (WheelView) rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = (LinearLayout) rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = (WheelView) rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // All ten children are confirmed non-null by this point; only the LinearLayout cast of the
      // root can still fail.
      return new DialogListBinding((LinearLayout) rootView, bottomRl, day, ddCancelTv, ddOkTv, hour,
          min, month, second, timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name; getResourceName itself throws if the
    // int matches no resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
