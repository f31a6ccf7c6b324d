/*
 * Holds typed references to the views of the activity_brush layout so callers avoid repeated
 * lookups. inflate builds the view tree and hands it to bind, which looks up each required view by
 * id in a fixed order and either builds the binding through the private constructor or throws at
 * the first id it cannot find. The root must be a LinearLayout, and it is exposed both through
 * getRoot and as rootBgLl. Most ids come from the com.thumbsupec.fairywill R class; one comes from
 * this package's R.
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

import com.telvedor.lib_base.util.view.bar.ColorBarView;

/**
 * Instances come only from inflate or bind, so every public field is final and non-null once
 * construction succeeds.
 */
public final class ActivityBrushBinding implements ViewBinding {
  /**
   * Same object as rootBgLl; getRoot returns it to meet the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ColorBarView from lib_base rather than a platform widget, so a layout that puts a different
   * view type under this id fails with a ClassCastException during bind.
   */
  @NonNull
  public final ColorBarView barOneCv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView downTv;

  @NonNull
  public final RelativeLayout laySearch;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final RelativeLayout musciRootRl;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final TextView musicOpenTv;

  @NonNull
  public final RelativeLayout musicRl;

  @NonNull
  public final RelativeLayout palyRl;

  @NonNull
  public final ImageView playBgIv;

  @NonNull
  public final ImageView playLastBgIv;

  @NonNull
  public final ImageView playLeftDownIv;

  @NonNull
  public final ImageView playLeftTopIv;

  @NonNull
  public final ImageView playRightDownIv;

  @NonNull
  public final ImageView playRightTopIv;

  @NonNull
  public final TextView remind;

  @NonNull
  public final TextView rightTv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot refer
   * to one view.
   */
  @NonNull
  public final LinearLayout rootBgLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView upTv;

  /**
   * Typed only as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewL;

  /**
   * Private so that every instance has passed the null checks in bind; it only stores its
   * arguments and checks nothing itself.
   */
  private ActivityBrushBinding(@NonNull LinearLayout rootView, @NonNull ColorBarView barOneCv,
      @NonNull TextView doneTv, @NonNull TextView downTv, @NonNull RelativeLayout laySearch,
      @NonNull TextView leftTv, @NonNull RelativeLayout musciRootRl, @NonNull ImageView musicIv,
      @NonNull TextView musicOpenTv, @NonNull RelativeLayout musicRl,
      @NonNull RelativeLayout palyRl, @NonNull ImageView playBgIv, @NonNull ImageView playLastBgIv,
      @NonNull ImageView playLeftDownIv, @NonNull ImageView playLeftTopIv,
      @NonNull ImageView playRightDownIv, @NonNull ImageView playRightTopIv,
      @NonNull TextView remind, @NonNull TextView rightTv, @NonNull LinearLayout rootBgLl,
      @NonNull TextView statusTv, @NonNull TextView stopTv, @NonNull TextView timeTv,
      @NonNull TextView tv1, @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView upTv, @NonNull View view2, @NonNull View viewL) {
    this.rootView = rootView;
    this.barOneCv = barOneCv;
    this.doneTv = doneTv;
    this.downTv = downTv;
    this.laySearch = laySearch;
    this.leftTv = leftTv;
    this.musciRootRl = musciRootRl;
    this.musicIv = musicIv;
    this.musicOpenTv = musicOpenTv;
    this.musicRl = musicRl;
    this.palyRl = palyRl;
    this.playBgIv = playBgIv;
    this.playLastBgIv = playLastBgIv;
    this.playLeftDownIv = playLeftDownIv;
    this.playLeftTopIv = playLeftTopIv;
    this.playRightDownIv = playRightDownIv;
    this.playRightTopIv = playRightTopIv;
    this.remind = remind;
    this.rightTv = rightTv;
    this.rootBgLl = rootBgLl;
    this.statusTv = statusTv;
    this.stopTv = stopTv;
    this.timeTv = timeTv;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.upTv = upTv;
    this.view2 = view2;
    this.viewL = viewL;
  }

  /**
   * Returns the LinearLayout given to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container, and the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the root view, not the parent, is returned for
    // binding; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_brush, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in the same order as the constructor parameters, not layout order, and stops at
   * the first one missing; a view found with the wrong type throws ClassCastException at the
   * generic findViewById assignment instead.
   */
  @NonNull
  public static ActivityBrushBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id that failed,
    // which the error message below reports.
    int id;
    // The labelled block replaces nested ifs: any break skips the constructor call and falls
    // through to the exception after the block.
    missingId: {
      id = com.thumbsupec.fairywill.R.id.ca;
      ColorBarView barOneCv = rootView.findViewById(id);
      if (barOneCv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.fe;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ff;
      TextView downTv = rootView.findViewById(id);
      if (downTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.hx;
      RelativeLayout laySearch = rootView.findViewById(id);
      if (laySearch == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.i0;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.jx;
      RelativeLayout musciRootRl = rootView.findViewById(id);
      if (musciRootRl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.jy;
      ImageView musicIv = rootView.findViewById(id);
      if (musicIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.jz;
      TextView musicOpenTv = rootView.findViewById(id);
      if (musicOpenTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.k0;
      RelativeLayout musicRl = rootView.findViewById(id);
      if (musicRl == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is resolved from the cn.telvedor.mylove R class.
      id = R.id.paly_rl;
      RelativeLayout palyRl = rootView.findViewById(id);
      if (palyRl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.li;
      ImageView playBgIv = rootView.findViewById(id);
      if (playBgIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lj;
      ImageView playLastBgIv = rootView.findViewById(id);
      if (playLastBgIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lk;
      ImageView playLeftDownIv = rootView.findViewById(id);
      if (playLeftDownIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ll;
      ImageView playLeftTopIv = rootView.findViewById(id);
      if (playLeftTopIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lm;
      ImageView playRightDownIv = rootView.findViewById(id);
      if (playRightDownIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ln;
      ImageView playRightTopIv = rootView.findViewById(id);
      if (playRightTopIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.my;
      TextView remind = rootView.findViewById(id);
      if (remind == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.n5;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // The root is cast, not searched, so binding a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout rootBgLl = (LinearLayout) rootView;

      id = com.thumbsupec.fairywill.R.id.p_;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.pb;
      TextView stopTv = rootView.findViewById(id);
      if (stopTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qh;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // tv10 through tv13 are looked up right after tv1 and before tv2, following the
      // constructor's parameter order.
      id = com.thumbsupec.fairywill.R.id.r7;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.r8;
      TextView tv10 = rootView.findViewById(id);
      if (tv10 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.r9;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.r_;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ra;
      TextView tv13 = rootView.findViewById(id);
      if (tv13 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rb;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rc;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rd;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.re;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rf;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rg;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rh;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sa;
      TextView upTv = rootView.findViewById(id);
      if (upTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sw;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sx;
      View viewL = rootView.findViewById(id);
      if (viewL == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as rootBgLl.
      return new ActivityBrushBinding((LinearLayout) rootView, barOneCv, doneTv, downTv, laySearch,
          leftTv, musciRootRl, musicIv, musicOpenTv, musicRl, palyRl, playBgIv, playLastBgIv,
          playLeftDownIv, playLeftTopIv, playRightDownIv, playRightTopIv, remind, rightTv,
          rootBgLl, statusTv, stopTv, timeTv, tv1, tv10, tv11, tv12, tv13, tv2, tv3, tv4, tv5, tv6,
          tv7, tv8, upTv, view2, viewL);
    }
    // Turns the failing id into its full resource name, of the form package:id/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if the view at R.id.qh is absent, the block breaks
    // there with id holding that value, even when later ones such as R.id.r7 are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
