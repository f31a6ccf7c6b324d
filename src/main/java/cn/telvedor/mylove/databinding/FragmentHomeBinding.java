/*
 * Binds the fragment_home layout to typed fields for its texts, images, progress circle, scroll
 * view and plain marker views. The inflate overloads build the tree and pass it to bind. bind
 * searches nineteen ids in a fixed order and takes the root itself as the twentieth field. It then
 * either returns a fully populated holder or throws a NullPointerException naming the first id it
 * could not find, and nothing is reassigned after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.util.view.oval.CircleProgressBar2;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final CircleProgressBar2 circleBar;

  @NonNull
  public final RelativeLayout cusRl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final LinearLayout deviceLl;

  @NonNull
  public final TextView duartionFinishTv;

  @NonNull
  public final ImageView homeHeartIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the same object as rootView and getRoot(); bind assigns the root here without any
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final TextView value2Tv;

  @NonNull
  public final TextView value3Tv;

  @NonNull
  public final TextView value4Tv;

  /**
   * Declared as plain View, so callers get only View methods; the generic findViewById accepts any
   * view type under this id.
   */
  @NonNull
  public final View view2L;

  @NonNull
  public final View viewL;

  @NonNull
  public final View viewO;

  /**
   * Private; bind is the only caller and passes only non-null views, with the root given twice, as
   * rootView and rootLl.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryTv,
      @NonNull CircleProgressBar2 circleBar, @NonNull RelativeLayout cusRl,
      @NonNull TextView dateTv, @NonNull TextView daysTv, @NonNull LinearLayout deviceLl,
      @NonNull TextView duartionFinishTv, @NonNull ImageView homeHeartIv, @NonNull ImageView moreIv,
      @NonNull TextView nameTv, @NonNull LinearLayout rootLl, @NonNull NestedScrollView scrollView,
      @NonNull ImageView settingIv, @NonNull TextView value1Tv, @NonNull TextView value2Tv,
      @NonNull TextView value3Tv, @NonNull TextView value4Tv, @NonNull View view2L,
      @NonNull View viewL, @NonNull View viewO) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.circleBar = circleBar;
    this.cusRl = cusRl;
    this.dateTv = dateTv;
    this.daysTv = daysTv;
    this.deviceLl = deviceLl;
    this.duartionFinishTv = duartionFinishTv;
    this.homeHeartIv = homeHeartIv;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.rootLl = rootLl;
    this.scrollView = scrollView;
    this.settingIv = settingIv;
    this.value1Tv = value1Tv;
    this.value2Tv = value2Tv;
    this.value3Tv = value3Tv;
    this.value4Tv = value4Tv;
    this.view2L = view2L;
    this.viewL = viewL;
    this.viewO = viewO;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if given, only shapes the root's LayoutParams, and
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; because id is overwritten right
    // before each search, it always names the view being checked when the break happens.
    missingId: {
      // Several ids in this method, such as ce, em, k3, so to sx, are read from
      // com.thumbsupec.fairywill.R rather than cn.telvedor.mylove.R. A lookup only succeeds if
      // that constant equals the id actually placed in fragment_home, and a mismatch surfaces as
      // the missing-view exception.
      id = com.thumbsupec.fairywill.R.id.ce;
      // Example: if this first view is absent, no later id is searched, so the message names this
      // id even when circle_bar or others are also absent.
      TextView batteryTv = rootView.findViewById(id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.circle_bar;
      CircleProgressBar2 circleBar = rootView.findViewById(id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.cus_rl;
      RelativeLayout cusRl = rootView.findViewById(id);
      if (cusRl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.em;
      TextView daysTv = rootView.findViewById(id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.device_ll;
      LinearLayout deviceLl = rootView.findViewById(id);
      if (deviceLl == null) {
        break missingId;
      }

      id = R.id.duartion_finish_tv;
      TextView duartionFinishTv = rootView.findViewById(id);
      if (duartionFinishTv == null) {
        break missingId;
      }

      id = R.id.home_heart_iv;
      ImageView homeHeartIv = rootView.findViewById(id);
      if (homeHeartIv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = rootView.findViewById(id);
      if (moreIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.k3;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // No search and no null check here: the root is cast directly, so a root that is not a
      // LinearLayout throws ClassCastException at this point, after the ten earlier lookups passed
      // and before the scrollView id is searched.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = rootView.findViewById(id);
      if (settingIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.so;
      TextView value1Tv = rootView.findViewById(id);
      if (value1Tv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sp;
      TextView value2Tv = rootView.findViewById(id);
      if (value2Tv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sq;
      TextView value3Tv = rootView.findViewById(id);
      if (value3Tv == null) {
        break missingId;
      }

      id = R.id.value_4_tv;
      TextView value4Tv = rootView.findViewById(id);
      if (value4Tv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sv;
      View view2L = rootView.findViewById(id);
      if (view2L == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sx;
      View viewL = rootView.findViewById(id);
      if (viewL == null) {
        break missingId;
      }

      id = R.id.view_o;
      View viewO = rootView.findViewById(id);
      if (viewO == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; rootView is cast again and passed
      // alongside rootLl, which is the same object.
      return new FragmentHomeBinding((LinearLayout) rootView, batteryTv, circleBar, cusRl, dateTv,
          daysTv, deviceLl, duartionFinishTv, homeHeartIv, moreIv, nameTv, rootLl, scrollView,
          settingIv, value1Tv, value2Tv, value3Tv, value4Tv, view2L, viewL, viewO);
    }
    // getResourceName turns the number in id into its package:type/entry form, so the message
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
