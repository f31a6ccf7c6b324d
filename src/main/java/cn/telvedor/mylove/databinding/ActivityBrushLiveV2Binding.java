/*
 * Wraps the view tree of the activity_brush_live_v2 layout in an object whose final fields
 * reference 30 views under a RelativeLayout root, four of them CircleProgressBar6 widgets. The
 * inflate methods build the tree from the layout resource and pass its root to bind, and bind can
 * also be used on its own with an existing tree. bind resolves each id in a fixed order and breaks
 * out at the first null lookup, throwing a NullPointerException that names that id. Otherwise it
 * passes all views to the private constructor, so an existing binding has no null fields.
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

import com.telvedor.lib_base.util.view.oval.CircleProgressBar6;

public final class ActivityBrushLiveV2Binding implements ViewBinding {
  /**
   * Holds the View passed to bind and is what getRoot returns. bind casts it to RelativeLayout
   * only after all the lookups, so a root of any other class throws ClassCastException at that
   * point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaStatusTv;

  /**
   * cp1 to cp4 are declared as the library class CircleProgressBar6, so each view found under
   * their ids must be that class or a subclass. Otherwise the implicit cast at its findViewById
   * assignment throws ClassCastException before the null check runs.
   */
  @NonNull
  public final CircleProgressBar6 cp1;

  @NonNull
  public final CircleProgressBar6 cp2;

  @NonNull
  public final CircleProgressBar6 cp3;

  @NonNull
  public final CircleProgressBar6 cp4;

  @NonNull
  public final ImageView modeBackIv;

  @NonNull
  public final ImageView modeSettingIv;

  @NonNull
  public final TextView modeTipTv;

  @NonNull
  public final ImageView ovalBgIv;

  @NonNull
  public final ImageView overpressIv;

  @NonNull
  public final TextView overpressStatusTv;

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
  public final LinearLayout rootBgLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeHitTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvDo1;

  @NonNull
  public final TextView tvDo2;

  @NonNull
  public final TextView tvDo3;

  @NonNull
  public final TextView tvDo4;

  @NonNull
  public final TextView tvDo6;

  @NonNull
  public final TextView tvDo7;

  /**
   * Declared as plain View, like viewL, so this lookup accepts any widget class and can fail only
   * when the id is absent.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewL;

  /**
   * Reached only from bind, with every argument non-null. Each parameter is stored in the field of
   * the same name, so the argument order in bind's final call must follow this list exactly. Most
   * parameters share a type, so a swapped pair would compile and bind the wrong view without any
   * error.
   */
  private ActivityBrushLiveV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaStatusTv, @NonNull CircleProgressBar6 cp1, @NonNull CircleProgressBar6 cp2,
      @NonNull CircleProgressBar6 cp3, @NonNull CircleProgressBar6 cp4, @NonNull ImageView modeBackIv,
      @NonNull ImageView modeSettingIv, @NonNull TextView modeTipTv, @NonNull ImageView ovalBgIv,
      @NonNull ImageView overpressIv, @NonNull TextView overpressStatusTv,
      @NonNull RelativeLayout palyRl, @NonNull ImageView playBgIv, @NonNull ImageView playLastBgIv,
      @NonNull ImageView playLeftDownIv, @NonNull ImageView playLeftTopIv,
      @NonNull ImageView playRightDownIv, @NonNull ImageView playRightTopIv,
      @NonNull LinearLayout rootBgLl, @NonNull TextView statusTv, @NonNull TextView timeHitTv,
      @NonNull TextView timeTv, @NonNull TextView tvDo1, @NonNull TextView tvDo2,
      @NonNull TextView tvDo3, @NonNull TextView tvDo4, @NonNull TextView tvDo6,
      @NonNull TextView tvDo7, @NonNull View view2, @NonNull View viewL) {
    this.rootView = rootView;
    this.areaStatusTv = areaStatusTv;
    this.cp1 = cp1;
    this.cp2 = cp2;
    this.cp3 = cp3;
    this.cp4 = cp4;
    this.modeBackIv = modeBackIv;
    this.modeSettingIv = modeSettingIv;
    this.modeTipTv = modeTipTv;
    this.ovalBgIv = ovalBgIv;
    this.overpressIv = overpressIv;
    this.overpressStatusTv = overpressStatusTv;
    this.palyRl = palyRl;
    this.playBgIv = playBgIv;
    this.playLastBgIv = playLastBgIv;
    this.playLeftDownIv = playLeftDownIv;
    this.playLeftTopIv = playLeftTopIv;
    this.playRightDownIv = playRightDownIv;
    this.playRightTopIv = playRightTopIv;
    this.rootBgLl = rootBgLl;
    this.statusTv = statusTv;
    this.timeHitTv = timeHitTv;
    this.timeTv = timeTv;
    this.tvDo1 = tvDo1;
    this.tvDo2 = tvDo2;
    this.tvDo3 = tvDo3;
    this.tvDo4 = tvDo4;
    this.tvDo6 = tvDo6;
    this.tvDo7 = tvDo7;
    this.view2 = view2;
    this.viewL = viewL;
  }

  /**
   * Gives back the object bind received on every call, narrowing the ViewBinding return type from
   * View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrushLiveV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams and the
    // root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrushLiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // new root, when it attaches, and bind must receive the layout's root. The parent, if any, is
    // still used to build that root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_brush_live_v2, parent, false);
    // A true attachToParent needs a non-null parent. With null, addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root is checked by the same bind path as any other tree, so a layout
    // lacking one of the ids fails the same way either way.
    return bind(root);
  }

  /**
   * findViewById tests rootView itself before searching its descendants depth-first. If an id
   * occurs more than once in the tree, the first match reached is the one bound.
   */
  @NonNull
  public static ActivityBrushLiveV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns the resource id to id before its lookup, so when a break leaves this
    // block, id names exactly the view that was not found. A full pass returns inside the block
    // and never reaches the throw below.
    missingId: {
      id = com.thumbsupec.fairywill.R.id.c1;
      TextView areaStatusTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.c1);
      if (areaStatusTv == null) {
        break missingId;
      }

      // Worked case: with a view for c1 present and none for e1, this step's test breaks while id
      // holds e1, so the exception names e1 and the remaining 28 ids are never looked up.
      id = com.thumbsupec.fairywill.R.id.e1;
      CircleProgressBar6 cp1 = rootView.findViewById(com.thumbsupec.fairywill.R.id.e1);
      if (cp1 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.e2;
      CircleProgressBar6 cp2 = rootView.findViewById(com.thumbsupec.fairywill.R.id.e2);
      if (cp2 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.e3;
      CircleProgressBar6 cp3 = rootView.findViewById(com.thumbsupec.fairywill.R.id.e3);
      if (cp3 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.e4;
      CircleProgressBar6 cp4 = rootView.findViewById(com.thumbsupec.fairywill.R.id.e4);
      if (cp4 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.iv;
      ImageView modeBackIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.iv);
      if (modeBackIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ix;
      ImageView modeSettingIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.ix);
      if (modeSettingIv == null) {
        break missingId;
      }

      // The ids iy, kx, kz, paly_rl, li through ln, n8, p_, qh, sw and sx are also looked up by
      // ActivityBrushLiiveBinding, so both layouts must declare each of them with a compatible
      // view class.
      id = com.thumbsupec.fairywill.R.id.iy;
      TextView modeTipTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.iy);
      if (modeTipTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.kw;
      ImageView ovalBgIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.kw);
      if (ovalBgIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.kx;
      ImageView overpressIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.kx);
      if (overpressIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.kz;
      TextView overpressStatusTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.kz);
      if (overpressStatusTv == null) {
        break missingId;
      }

      // This id is read from cn.telvedor.mylove.R, and all the others from
      // com.thumbsupec.fairywill.R. Each one must still match an id in the inflated layout, or the
      // lookup returns null.
      id = R.id.paly_rl;
      RelativeLayout palyRl = rootView.findViewById(R.id.paly_rl);
      if (palyRl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.li;
      ImageView playBgIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.li);
      if (playBgIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lj;
      ImageView playLastBgIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.lj);
      if (playLastBgIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lk;
      ImageView playLeftDownIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.lk);
      if (playLeftDownIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ll;
      ImageView playLeftTopIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.ll);
      if (playLeftTopIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lm;
      ImageView playRightDownIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.lm);
      if (playRightDownIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ln;
      ImageView playRightTopIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.ln);
      if (playRightTopIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.n8;
      LinearLayout rootBgLl = rootView.findViewById(com.thumbsupec.fairywill.R.id.n8);
      if (rootBgLl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.p_;
      TextView statusTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.p_);
      if (statusTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qg;
      TextView timeHitTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.qg);
      if (timeHitTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qh;
      TextView timeTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.qh);
      if (timeTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rl;
      TextView tvDo1 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rl);
      if (tvDo1 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rm;
      TextView tvDo2 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rm);
      if (tvDo2 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rn;
      TextView tvDo3 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rn);
      if (tvDo3 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ro;
      TextView tvDo4 = rootView.findViewById(com.thumbsupec.fairywill.R.id.ro);
      if (tvDo4 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rp;
      TextView tvDo6 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rp);
      if (tvDo6 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rq;
      TextView tvDo7 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rq);
      if (tvDo7 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sw;
      View view2 = rootView.findViewById(com.thumbsupec.fairywill.R.id.sw);
      if (view2 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sx;
      View viewL = rootView.findViewById(com.thumbsupec.fairywill.R.id.sx);
      if (viewL == null) {
        break missingId;
      }

      // Every local is non-null at this point. The cast of rootView to RelativeLayout happens only
      // here, after the 30 successful lookups.
      return new ActivityBrushLiveV2Binding((RelativeLayout) rootView, areaStatusTv, cp1, cp2, cp3,
          cp4, modeBackIv, modeSettingIv, modeTipTv, ovalBgIv, overpressIv, overpressStatusTv,
          palyRl, playBgIv, playLastBgIv, playLeftDownIv, playLeftTopIv, playRightDownIv,
          playRightTopIv, rootBgLl, statusTv, timeHitTv, timeTv, tvDo1, tvDo2, tvDo3, tvDo4, tvDo6,
          tvDo7, view2, viewL);
    }
    // Turns the failing numeric id into its full package:id/name resource name through the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller therefore gets either a fully populated binding or this exception, propagated
    // through bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
