/*
 * Binds the record screen's layout (R.layout.fragment_record) to typed fields so callers can reach
 * its views without their own lookups. inflate builds the view tree and passes its root to bind,
 * which finds each required child by id in a fixed order and hands them all to the private
 * constructor, which stores them in public final fields. The CoordinatorLayout root is returned by
 * getRoot and is also the coordinator field. If any lookup returns null, bind throws
 * NullPointerException naming the missing resource, so a caller gets either a binding with every
 * field set or no binding at all.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.util.view.oval.CircleProgressBar3;
import com.jonas.jgraph.graph.JcoolGraph;

/**
 * Instances only come from bind, so every public field refers to a view that was present in the
 * tree when it was bound.
 */
public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Top of the bound view tree; it is the same object as coordinator because bind casts the root
   * once and passes it for both parameters.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allAvgTv;

  @NonNull
  public final TextView allOverpressTv;

  @NonNull
  public final ImageView bottomL2Iv;

  @NonNull
  public final ImageView bottomLIv;

  @NonNull
  public final ImageView bottomR2Iv;

  @NonNull
  public final ImageView bottomRIv;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout brushCountLl;

  @NonNull
  public final TextView brushCountTv;

  @NonNull
  public final RelativeLayout brushTimeRl;

  @NonNull
  public final RecyclerView brushtimeRv;

  @NonNull
  public final TextView cleaningCountTv;

  /**
   * Not a separate child: this is the root itself, cast to CoordinatorLayout in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A custom progress view from a shared base library; it is found by id like any other view, so
   * it needs no special handling here.
   */
  @NonNull
  public final CircleProgressBar3 cpOne;

  @NonNull
  public final CircleProgressBar3 cpTwo;

  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final LinearLayout dateSwapLl;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView dayscoreTv;

  @NonNull
  public final LinearLayout daytipLl;

  @NonNull
  public final TextView daytipTv;

  @NonNull
  public final TextView daytipValueTv;

  @NonNull
  public final TextView flossCountTv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final TextView mouthwashCountTv;

  @NonNull
  public final RelativeLayout nodataRl;

  @NonNull
  public final TextView othersocreTv;

  @NonNull
  public final RecyclerView overpressRv;

  @NonNull
  public final ImageView rView1Iv;

  @NonNull
  public final ImageView rView2Iv;

  @NonNull
  public final ImageView rView3Iv;

  @NonNull
  public final HorizontalScrollView remindHs;

  @NonNull
  public final LinearLayout remindTitleLl;

  @NonNull
  public final LinearLayout reportdataLl;

  @NonNull
  public final RelativeLayout scrolldataRl;

  /**
   * Chart view from the jgraph library; bind only requires a view of this class to exist under
   * R.id.sug_recode_line.
   */
  @NonNull
  public final JcoolGraph sugRecodeLine;

  @NonNull
  public final TextView swap1Tv;

  @NonNull
  public final TextView swap2Tv;

  @NonNull
  public final TextView test1;

  @NonNull
  public final TextView test2;

  @NonNull
  public final ImageView topL2Iv;

  @NonNull
  public final ImageView topLIv;

  @NonNull
  public final ImageView topR2Iv;

  @NonNull
  public final ImageView topRIv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Typed as plain View, so bind accepts any view class with this id, but callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View v1Oval;

  @NonNull
  public final View v2Oval;

  @NonNull
  public final View v3Oval;

  @NonNull
  public final View v4Oval;

  /**
   * Private so that bind, which has checked each view, is the only way to build an instance. Many
   * parameters share a type, so the order here must match the argument list in bind exactly; two
   * swapped ImageViews would still compile.
   */
  private FragmentRecordBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView allAvgTv,
      @NonNull TextView allOverpressTv, @NonNull ImageView bottomL2Iv,
      @NonNull ImageView bottomLIv, @NonNull ImageView bottomR2Iv, @NonNull ImageView bottomRIv,
      @NonNull NestedScrollView bottomSheet, @NonNull LinearLayout brushCountLl,
      @NonNull TextView brushCountTv, @NonNull RelativeLayout brushTimeRl,
      @NonNull RecyclerView brushtimeRv, @NonNull TextView cleaningCountTv,
      @NonNull CoordinatorLayout coordinator, @NonNull CircleProgressBar3 cpOne,
      @NonNull CircleProgressBar3 cpTwo, @NonNull LinearLayout dataLl,
      @NonNull LinearLayout dateSwapLl, @NonNull TextView dayTv, @NonNull TextView dayscoreTv,
      @NonNull LinearLayout daytipLl, @NonNull TextView daytipTv, @NonNull TextView daytipValueTv,
      @NonNull TextView flossCountTv, @NonNull TextView monthTv, @NonNull TextView mouthwashCountTv,
      @NonNull RelativeLayout nodataRl, @NonNull TextView othersocreTv,
      @NonNull RecyclerView overpressRv, @NonNull ImageView rView1Iv, @NonNull ImageView rView2Iv,
      @NonNull ImageView rView3Iv, @NonNull HorizontalScrollView remindHs,
      @NonNull LinearLayout remindTitleLl, @NonNull LinearLayout reportdataLl,
      @NonNull RelativeLayout scrolldataRl, @NonNull JcoolGraph sugRecodeLine,
      @NonNull TextView swap1Tv, @NonNull TextView swap2Tv, @NonNull TextView test1,
      @NonNull TextView test2, @NonNull ImageView topL2Iv, @NonNull ImageView topLIv,
      @NonNull ImageView topR2Iv, @NonNull ImageView topRIv, @NonNull RelativeLayout topRl,
      @NonNull View v1Oval, @NonNull View v2Oval, @NonNull View v3Oval, @NonNull View v4Oval) {
    // Plain stores with no null checks; non-null values depend entirely on bind having rejected
    // missing views first.
    this.rootView = rootView;
    this.allAvgTv = allAvgTv;
    this.allOverpressTv = allOverpressTv;
    this.bottomL2Iv = bottomL2Iv;
    this.bottomLIv = bottomLIv;
    this.bottomR2Iv = bottomR2Iv;
    this.bottomRIv = bottomRIv;
    this.bottomSheet = bottomSheet;
    this.brushCountLl = brushCountLl;
    this.brushCountTv = brushCountTv;
    this.brushTimeRl = brushTimeRl;
    this.brushtimeRv = brushtimeRv;
    this.cleaningCountTv = cleaningCountTv;
    this.coordinator = coordinator;
    this.cpOne = cpOne;
    this.cpTwo = cpTwo;
    this.dataLl = dataLl;
    this.dateSwapLl = dateSwapLl;
    this.dayTv = dayTv;
    this.dayscoreTv = dayscoreTv;
    this.daytipLl = daytipLl;
    this.daytipTv = daytipTv;
    this.daytipValueTv = daytipValueTv;
    this.flossCountTv = flossCountTv;
    this.monthTv = monthTv;
    this.mouthwashCountTv = mouthwashCountTv;
    this.nodataRl = nodataRl;
    this.othersocreTv = othersocreTv;
    this.overpressRv = overpressRv;
    this.rView1Iv = rView1Iv;
    this.rView2Iv = rView2Iv;
    this.rView3Iv = rView3Iv;
    this.remindHs = remindHs;
    this.remindTitleLl = remindTitleLl;
    this.reportdataLl = reportdataLl;
    this.scrolldataRl = scrolldataRl;
    this.sugRecodeLine = sugRecodeLine;
    this.swap1Tv = swap1Tv;
    this.swap2Tv = swap2Tv;
    this.test1 = test1;
    this.test2 = test2;
    this.topL2Iv = topL2Iv;
    this.topLIv = topLIv;
    this.topR2Iv = topR2Iv;
    this.topRIv = topRIv;
    this.topRl = topRl;
    this.v1Oval = v1Oval;
    this.v2Oval = v2Oval;
    this.v3Oval = v3Oval;
    this.v4Oval = v4Oval;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that inflate or bind received, which is the view to add to a container or
    // hand to the host.
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, because it has
    // no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets LayoutInflater build LayoutParams for
    // that parent type, yet still return the layout's own root rather than the parent, which bind
    // needs because it casts that root.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // Attaching happens here, after inflation, instead of inside inflate; with attachToParent true
    // the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so the returned binding is the same in
    // both cases.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_record. Each child is found with findViewById on it,
   * which searches the root and its descendants.
   */
  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup leaves the labeled block with id still holding the id it was looking for.
    // The only other way out is the return at the end, so reaching the throw below always means a
    // missing view. For example, if day_tv is absent, every lookup before it succeeds, id stays at
    // R.id.day_tv, and the message names that resource.
    missingId: {
      id = R.id.all_avg_tv;
      // The type argument of findViewById comes from the variable, so a view with this id but of a
      // different class fails here with ClassCastException, not with the NullPointerException
      // below.
      TextView allAvgTv = rootView.findViewById(id);
      if (allAvgTv == null) {
        break missingId;
      }

      id = R.id.all_overpress_tv;
      TextView allOverpressTv = rootView.findViewById(id);
      if (allOverpressTv == null) {
        break missingId;
      }

      // This id comes from a different package's R class rather than this module's, but the lookup
      // and the failure report work the same way.
      id = com.thumbsupec.fairywill.R.id.cm;
      ImageView bottomL2Iv = rootView.findViewById(id);
      if (bottomL2Iv == null) {
        break missingId;
      }

      id = R.id.bottom_l_iv;
      ImageView bottomLIv = rootView.findViewById(id);
      if (bottomLIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.co;
      ImageView bottomR2Iv = rootView.findViewById(id);
      if (bottomR2Iv == null) {
        break missingId;
      }

      id = R.id.bottom_r_iv;
      ImageView bottomRIv = rootView.findViewById(id);
      if (bottomRIv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.brush_count_ll;
      LinearLayout brushCountLl = rootView.findViewById(id);
      if (brushCountLl == null) {
        break missingId;
      }

      id = R.id.brush_count_tv;
      TextView brushCountTv = rootView.findViewById(id);
      if (brushCountTv == null) {
        break missingId;
      }

      id = R.id.brush_time_rl;
      RelativeLayout brushTimeRl = rootView.findViewById(id);
      if (brushTimeRl == null) {
        break missingId;
      }

      id = R.id.brushtime_rv;
      RecyclerView brushtimeRv = rootView.findViewById(id);
      if (brushtimeRv == null) {
        break missingId;
      }

      id = R.id.cleaning_count_tv;
      TextView cleaningCountTv = rootView.findViewById(id);
      if (cleaningCountTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type throws ClassCastException
      // here, but only after the eleven lookups above have all succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.cp_one;
      CircleProgressBar3 cpOne = rootView.findViewById(id);
      if (cpOne == null) {
        break missingId;
      }

      id = R.id.cp_two;
      CircleProgressBar3 cpTwo = rootView.findViewById(id);
      if (cpTwo == null) {
        break missingId;
      }

      id = R.id.data_ll;
      LinearLayout dataLl = rootView.findViewById(id);
      if (dataLl == null) {
        break missingId;
      }

      id = R.id.date_swap_ll;
      LinearLayout dateSwapLl = rootView.findViewById(id);
      if (dateSwapLl == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.dayscore_tv;
      TextView dayscoreTv = rootView.findViewById(id);
      if (dayscoreTv == null) {
        break missingId;
      }

      id = R.id.daytip_ll;
      LinearLayout daytipLl = rootView.findViewById(id);
      if (daytipLl == null) {
        break missingId;
      }

      id = R.id.daytip_tv;
      TextView daytipTv = rootView.findViewById(id);
      if (daytipTv == null) {
        break missingId;
      }

      id = R.id.daytip_value_tv;
      TextView daytipValueTv = rootView.findViewById(id);
      if (daytipValueTv == null) {
        break missingId;
      }

      id = R.id.floss_count_tv;
      TextView flossCountTv = rootView.findViewById(id);
      if (flossCountTv == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = rootView.findViewById(id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.mouthwash_count_tv;
      TextView mouthwashCountTv = rootView.findViewById(id);
      if (mouthwashCountTv == null) {
        break missingId;
      }

      id = R.id.nodata_rl;
      RelativeLayout nodataRl = rootView.findViewById(id);
      if (nodataRl == null) {
        break missingId;
      }

      id = R.id.othersocre_tv;
      TextView othersocreTv = rootView.findViewById(id);
      if (othersocreTv == null) {
        break missingId;
      }

      id = R.id.overpress_rv;
      RecyclerView overpressRv = rootView.findViewById(id);
      if (overpressRv == null) {
        break missingId;
      }

      id = R.id.r_view_1_iv;
      ImageView rView1Iv = rootView.findViewById(id);
      if (rView1Iv == null) {
        // The three rView image lookups are independent, so a missing second one is reported even
        // if the first is present.
        break missingId;
      }

      id = R.id.r_view_2_iv;
      ImageView rView2Iv = rootView.findViewById(id);
      if (rView2Iv == null) {
        break missingId;
      }

      id = R.id.r_view_3_iv;
      ImageView rView3Iv = rootView.findViewById(id);
      if (rView3Iv == null) {
        break missingId;
      }

      id = R.id.remind_hs;
      HorizontalScrollView remindHs = rootView.findViewById(id);
      if (remindHs == null) {
        break missingId;
      }

      id = R.id.remind_title_ll;
      LinearLayout remindTitleLl = rootView.findViewById(id);
      if (remindTitleLl == null) {
        break missingId;
      }

      id = R.id.reportdata_ll;
      LinearLayout reportdataLl = rootView.findViewById(id);
      if (reportdataLl == null) {
        break missingId;
      }

      id = R.id.scrolldata_rl;
      RelativeLayout scrolldataRl = rootView.findViewById(id);
      if (scrolldataRl == null) {
        break missingId;
      }

      id = R.id.sug_recode_line;
      // The graph must already be in the inflated tree; nothing here creates or configures it.
      JcoolGraph sugRecodeLine = rootView.findViewById(id);
      if (sugRecodeLine == null) {
        break missingId;
      }

      id = R.id.swap_1_tv;
      TextView swap1Tv = rootView.findViewById(id);
      if (swap1Tv == null) {
        break missingId;
      }

      id = R.id.swap_2_tv;
      TextView swap2Tv = rootView.findViewById(id);
      if (swap2Tv == null) {
        break missingId;
      }

      id = R.id.test_1;
      TextView test1 = rootView.findViewById(id);
      if (test1 == null) {
        break missingId;
      }

      id = R.id.test_2;
      TextView test2 = rootView.findViewById(id);
      if (test2 == null) {
        break missingId;
      }

      // Like bottomL2Iv and bottomR2Iv, this and topR2Iv use ids from the other package's R class.
      id = com.thumbsupec.fairywill.R.id.qu;
      ImageView topL2Iv = rootView.findViewById(id);
      if (topL2Iv == null) {
        break missingId;
      }

      id = R.id.top_l_iv;
      ImageView topLIv = rootView.findViewById(id);
      if (topLIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qw;
      ImageView topR2Iv = rootView.findViewById(id);
      if (topR2Iv == null) {
        break missingId;
      }

      id = R.id.top_r_iv;
      ImageView topRIv = rootView.findViewById(id);
      if (topRIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.v_1_oval;
      // Any view class is accepted for the four oval ids because the variables are typed as View.
      View v1Oval = rootView.findViewById(id);
      if (v1Oval == null) {
        break missingId;
      }

      id = R.id.v_2_oval;
      View v2Oval = rootView.findViewById(id);
      if (v2Oval == null) {
        break missingId;
      }

      id = R.id.v_3_oval;
      View v3Oval = rootView.findViewById(id);
      if (v3Oval == null) {
        break missingId;
      }

      id = R.id.v_4_oval;
      View v4Oval = rootView.findViewById(id);
      if (v4Oval == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. rootView and coordinator both
      // receive the same CoordinatorLayout.
      return new FragmentRecordBinding((CoordinatorLayout) rootView, allAvgTv, allOverpressTv,
          bottomL2Iv, bottomLIv, bottomR2Iv, bottomRIv, bottomSheet, brushCountLl, brushCountTv,
          brushTimeRl, brushtimeRv, cleaningCountTv, coordinator, cpOne, cpTwo, dataLl, dateSwapLl,
          dayTv, dayscoreTv, daytipLl, daytipTv, daytipValueTv, flossCountTv, monthTv,
          mouthwashCountTv, nodataRl, othersocreTv, overpressRv, rView1Iv, rView2Iv, rView3Iv,
          remindHs, remindTitleLl, reportdataLl, scrolldataRl, sugRecodeLine, swap1Tv, swap2Tv,
          test1, test2, topL2Iv, topLIv, topR2Iv, topRIv, topRl, v1Oval, v2Oval, v3Oval, v4Oval);
    }
    // getResourceName returns the full "package:type/entry" name, so the message points at the
    // exact layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate or bind are not forced to catch it; a layout that lacks a
    // required view fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
