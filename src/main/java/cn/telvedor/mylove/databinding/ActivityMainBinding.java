/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to a binding object with
 * thirteen public view fields. Both inflate overloads pass the inflated root to bind. bind checks
 * the required ids one by one in a fixed order, then builds the instance through the private
 * constructor or throws a NullPointerException naming the first id that was absent. The binding
 * keeps no state beyond these references, and getRoot and activityWithViewPager return the same
 * root view.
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
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.jonas.jgraph.graph.CanScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout activityWithViewPager;

  @NonNull
  public final RelativeLayout barRl;

  @NonNull
  public final BottomNavigationViewEx bnve;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final RelativeLayout fabRl;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final LinearLayout recordLl;

  @NonNull
  public final TextView recordTv;

  @NonNull
  public final View view2L;

  @NonNull
  public final CanScrollViewPager vp;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWithViewPager, @NonNull RelativeLayout barRl,
      @NonNull BottomNavigationViewEx bnve, @NonNull ImageView fab, @NonNull RelativeLayout fabRl,
      @NonNull ImageView homeIv, @NonNull LinearLayout homeLl, @NonNull TextView homeTv,
      @NonNull ImageView recordIv, @NonNull LinearLayout recordLl, @NonNull TextView recordTv,
      @NonNull View view2L, @NonNull CanScrollViewPager vp) {
    this.rootView = rootView;
    this.activityWithViewPager = activityWithViewPager;
    this.barRl = barRl;
    this.bnve = bnve;
    this.fab = fab;
    this.fabRl = fabRl;
    this.homeIv = homeIv;
    this.homeLl = homeLl;
    this.homeTv = homeTv;
    this.recordIv = recordIv;
    this.recordLl = recordLl;
    this.recordTv = recordTv;
    this.view2L = view2L;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root is neither attached
    // nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so that inflate returns the layout's own root. That root is
    // what bind needs; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A null parent together with attachToParent true fails here, because addView is called on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Every break below follows an assignment to id. Java needs this so that id is definitely
    // assigned when the error path reads it, so any new lookup must keep that order.
    int id;
    missingId: {
      // This step is first and uses a cast, not findViewById, so there is nothing to check for
      // null. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout activityWithViewPager = (RelativeLayout) rootView;

      id = R.id.bar_rl;
      RelativeLayout barRl = rootView.findViewById(R.id.bar_rl);
      if (barRl == null) {
        break missingId;
      }

      id = R.id.bnve;
      BottomNavigationViewEx bnve = rootView.findViewById(R.id.bnve);
      if (bnve == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_rl;
      RelativeLayout fabRl = rootView.findViewById(R.id.fab_rl);
      if (fabRl == null) {
        break missingId;
      }

      id = R.id.home_iv;
      ImageView homeIv = rootView.findViewById(R.id.home_iv);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.home_ll;
      LinearLayout homeLl = rootView.findViewById(R.id.home_ll);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = rootView.findViewById(R.id.home_tv);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.record_iv;
      ImageView recordIv = rootView.findViewById(R.id.record_iv);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.record_ll;
      LinearLayout recordLl = rootView.findViewById(R.id.record_ll);
      if (recordLl == null) {
        break missingId;
      }

      id = R.id.record_tv;
      TextView recordTv = rootView.findViewById(R.id.record_tv);
      if (recordTv == null) {
        break missingId;
      }

      id = R.id.view2_l;
      View view2L = rootView.findViewById(R.id.view2_l);
      if (view2L == null) {
        break missingId;
      }

      id = R.id.vp;
      CanScrollViewPager vp = rootView.findViewById(R.id.vp);
      if (vp == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and activityWithViewPager end up as one object.
      // The argument order must match the constructor's parameter order, since several neighbours
      // share a type.
      return new ActivityMainBinding((RelativeLayout) rootView, activityWithViewPager, barRl, bnve,
          fab, fabRl, homeIv, homeLl, homeTv, recordIv, recordLl, recordTv, view2L, vp);
    }
    // Only the id of the first failed lookup reaches here. If both home_iv and record_tv are
    // absent, home_iv is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
