/*
 * Binds the activity_rename_ble layout to a binding object. The layout has a LinearLayout root
 * that holds text views, an EditText and an included title bar. inflate passes the inflated root
 * to bind. bind resolves each id in a fixed order and wraps the title bar in a
 * LibTitlebarWhiteBinding. It then builds the instance, or throws a NullPointerException naming
 * the first id it could not find. Callers reach the bar's own children through that nested binding
 * instead of through this class.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarWhiteBinding;

public final class ActivityRenameBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final LinearLayout dateRl;

  /**
   * Typed as the included layout's binding rather than as a View, so its children are reached as
   * ideBar's fields.
   */
  @NonNull
  public final LibTitlebarWhiteBinding ideBar;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText nicknameEt;

  /**
   * Holds the same object as getRoot(); bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView useTv;

  private ActivityRenameBleBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryTv,
      @NonNull LinearLayout dateRl, @NonNull LibTitlebarWhiteBinding ideBar,
      @NonNull TextView nameTv, @NonNull EditText nicknameEt, @NonNull LinearLayout rootLl,
      @NonNull TextView startTv, @NonNull TextView useTv) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.dateRl = dateRl;
    this.ideBar = ideBar;
    this.nameTv = nameTv;
    this.nicknameEt = nicknameEt;
    this.rootLl = rootLl;
    this.startTv = startTv;
    this.useTv = useTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenameBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenameBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.activity_rename_ble, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenameBleBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below jumps past the return to the error path, with id naming the
    // view that was absent.
    missingId: {
      id = R.id.battery_tv;
      TextView batteryTv = rootView.findViewById(R.id.battery_tv);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.date_rl;
      LinearLayout dateRl = rootView.findViewById(R.id.date_rl);
      if (dateRl == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(R.id.ide_bar);
      if (ideBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the view passed to the nested bind is never null.
      // Resolving the title bar's inner views is left to LibTitlebarWhiteBinding.
      LibTitlebarWhiteBinding binding_ideBar = LibTitlebarWhiteBinding.bind(ideBar);

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      EditText nicknameEt = rootView.findViewById(R.id.nickname_et);
      if (nicknameEt == null) {
        break missingId;
      }

      // The root itself goes into this field without a lookup or null check. A root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(R.id.start_tv);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.use_tv;
      TextView useTv = rootView.findViewById(R.id.use_tv);
      if (useTv == null) {
        break missingId;
      }

      return new ActivityRenameBleBinding((LinearLayout) rootView, batteryTv, dateRl,
          binding_ideBar, nameTv, nicknameEt, rootLl, startTv, useTv);
    }
    // getResourceName turns the int id left by the last step into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
