/*
 * Binds the folder_dialog_date layout to typed fields so callers reach its title, OK and cancel
 * texts, its six wheels and the timepicker container without doing their own lookups. Both inflate
 * overloads build the tree and hand it to bind, which can also wrap a tree inflated elsewhere.
 * bind fills every field or throws a NullPointerException naming the first absent id, and the
 * fields never change afterward.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.contrarywind.view.WheelView;

public final class FolderDialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final TextView ddCancelTv;

  @NonNull
  public final TextView ddOkTv;

  @NonNull
  public final TextView ddTitleTv;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FolderDialogDateBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull TextView ddCancelTv, @NonNull TextView ddOkTv, @NonNull TextView ddTitleTv,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.ddCancelTv = ddCancelTv;
    this.ddOkTv = ddOkTv;
    this.ddTitleTv = ddTitleTv;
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
  public static FolderDialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML yield no LayoutParams until the
    // tree is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderDialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies LayoutParams for the root;
    // attaching happens below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.folder_dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderDialogDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // absent; checks run in this order and stop at the first miss.
    missingId: {
      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dd_cancel_tv;
      TextView ddCancelTv = rootView.findViewById(id);
      if (ddCancelTv == null) {
        break missingId;
      }

      id = R.id.dd_ok_tv;
      TextView ddOkTv = rootView.findViewById(id);
      if (ddOkTv == null) {
        break missingId;
      }

      id = R.id.dd_title_tv;
      TextView ddTitleTv = rootView.findViewById(id);
      if (ddTitleTv == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FolderDialogDateBinding((LinearLayout) rootView, day, ddCancelTv, ddOkTv,
          ddTitleTv, hour, min, month, second, timepicker, year);
    }
    // Example: with dd_ok_tv absent, the break comes with id equal to R.id.dd_ok_tv,
    // getResourceName yields package:id/dd_ok_tv, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
