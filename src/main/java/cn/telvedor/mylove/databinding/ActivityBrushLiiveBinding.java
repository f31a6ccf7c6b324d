/*
 * Wraps the view tree of the activity_brush_liive layout in an object whose final fields reference
 * 30 views found under a RelativeLayout root. An instance comes only from bind or from the inflate
 * methods, which build the tree from the layout resource and pass its root to bind. bind looks up
 * every id in a fixed order and calls the private constructor only when all 30 lookups succeed, so
 * a binding never holds a null field. On the first null result it throws a NullPointerException
 * naming that id instead.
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

public final class ActivityBrushLiiveBinding implements ViewBinding {
  /**
   * The exact View handed to bind, and the one getRoot returns. The layout's top-level element
   * must be a RelativeLayout: bind casts it only after every lookup has passed, and a different
   * class then throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downTv;

  @NonNull
  public final RelativeLayout laySearch;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView modeTipTv;

  @NonNull
  public final RelativeLayout musciRootRl;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final TextView musicOpenTv;

  @NonNull
  public final RelativeLayout musicRl;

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

  /**
   * Declared as the library class ColorBarView, so the view under this id must be that class or a
   * subclass. A view of another class fails the implicit cast at its findViewById assignment with
   * ClassCastException, before the null check runs.
   */
  @NonNull
  public final ColorBarView processBar;

  @NonNull
  public final TextView remind;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final LinearLayout rootBgLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView upTv;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup, and callers must
   * cast to reach anything beyond View methods.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewL;

  /**
   * Called only from bind, with each argument already checked non-null. Parameters map to fields
   * one to one, so their order must match the call at the end of bind. Most share the type
   * TextView or ImageView, so a swap still compiles but leaves a field pointing at the wrong view.
   */
  private ActivityBrushLiiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView downTv,
      @NonNull RelativeLayout laySearch, @NonNull TextView leftTv, @NonNull TextView modeTipTv,
      @NonNull RelativeLayout musciRootRl, @NonNull ImageView musicIv,
      @NonNull TextView musicOpenTv, @NonNull RelativeLayout musicRl, @NonNull ImageView overpressIv,
      @NonNull TextView overpressStatusTv, @NonNull RelativeLayout palyRl,
      @NonNull ImageView playBgIv, @NonNull ImageView playLastBgIv,
      @NonNull ImageView playLeftDownIv, @NonNull ImageView playLeftTopIv,
      @NonNull ImageView playRightDownIv, @NonNull ImageView playRightTopIv,
      @NonNull ColorBarView processBar, @NonNull TextView remind, @NonNull TextView rightTv,
      @NonNull LinearLayout rootBgLl, @NonNull TextView statusTv, @NonNull TextView timeTv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView upTv, @NonNull View view2, @NonNull View viewL) {
    this.rootView = rootView;
    this.downTv = downTv;
    this.laySearch = laySearch;
    this.leftTv = leftTv;
    this.modeTipTv = modeTipTv;
    this.musciRootRl = musciRootRl;
    this.musicIv = musicIv;
    this.musicOpenTv = musicOpenTv;
    this.musicRl = musicRl;
    this.overpressIv = overpressIv;
    this.overpressStatusTv = overpressStatusTv;
    this.palyRl = palyRl;
    this.playBgIv = playBgIv;
    this.playLastBgIv = playLastBgIv;
    this.playLeftDownIv = playLeftDownIv;
    this.playLeftTopIv = playLeftTopIv;
    this.playRightDownIv = playRightDownIv;
    this.playRightTopIv = playRightTopIv;
    this.processBar = processBar;
    this.remind = remind;
    this.rightTv = rightTv;
    this.rootBgLl = rootBgLl;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.upTv = upTv;
    this.view2 = view2;
    this.viewL = viewL;
  }

  /**
   * Returns the view bind received, the same object on every call, with the return type narrowed
   * from View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrushLiiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams from the root element's layout_
    // attributes, so they are dropped and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrushLiiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants attaching, because in that case
    // LayoutInflater.inflate would return the parent rather than the new root, and bind needs the
    // layout's own root. A given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_brush_liive, parent, false);
    // Attaching requires a non-null parent. Passing true with a null parent throws
    // NullPointerException here, after the tree is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. findViewById checks rootView itself and
   * then its descendants depth-first, so if two views share an id, the first one reached is bound.
   */
  @NonNull
  public static ActivityBrushLiiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup writes its resource id into id first, so a break out of this labeled block
    // leaves id holding the failing one for the code below. Success returns from inside the block,
    // so that code runs only after a failed lookup.
    missingId: {
      id = com.thumbsupec.fairywill.R.id.ff;
      TextView downTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.ff);
      if (downTv == null) {
        break missingId;
      }

      // Worked case: if a view exists for ff but none for hx, the test below breaks while id holds
      // hx's value, and the exception names hx rather than ff or any later id.
      id = com.thumbsupec.fairywill.R.id.hx;
      RelativeLayout laySearch = rootView.findViewById(com.thumbsupec.fairywill.R.id.hx);
      if (laySearch == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.i0;
      TextView leftTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.i0);
      if (leftTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.iy;
      TextView modeTipTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.iy);
      if (modeTipTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.jx;
      RelativeLayout musciRootRl = rootView.findViewById(com.thumbsupec.fairywill.R.id.jx);
      if (musciRootRl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.jy;
      ImageView musicIv = rootView.findViewById(com.thumbsupec.fairywill.R.id.jy);
      if (musicIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.jz;
      TextView musicOpenTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.jz);
      if (musicOpenTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.k0;
      RelativeLayout musicRl = rootView.findViewById(com.thumbsupec.fairywill.R.id.k0);
      if (musicRl == null) {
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

      // This id comes from cn.telvedor.mylove.R, while every other id here comes from
      // com.thumbsupec.fairywill.R. Either way, it has to match an id in the inflated layout, or
      // findViewById returns null.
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

      id = com.thumbsupec.fairywill.R.id.ls;
      ColorBarView processBar = rootView.findViewById(com.thumbsupec.fairywill.R.id.ls);
      if (processBar == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.my;
      TextView remind = rootView.findViewById(com.thumbsupec.fairywill.R.id.my);
      if (remind == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.n5;
      TextView rightTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.n5);
      if (rightTv == null) {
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

      id = com.thumbsupec.fairywill.R.id.qh;
      TextView timeTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.qh);
      if (timeTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.r7;
      TextView tv1 = rootView.findViewById(com.thumbsupec.fairywill.R.id.r7);
      if (tv1 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rb;
      TextView tv2 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rb);
      if (tv2 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rc;
      TextView tv3 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rc);
      if (tv3 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.rd;
      TextView tv4 = rootView.findViewById(com.thumbsupec.fairywill.R.id.rd);
      if (tv4 == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sa;
      TextView upTv = rootView.findViewById(com.thumbsupec.fairywill.R.id.sa);
      if (upTv == null) {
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

      // All 30 locals are non-null by now. This is the only place rootView is cast, so a root of
      // another ViewGroup class throws ClassCastException even though every lookup succeeded.
      return new ActivityBrushLiiveBinding((RelativeLayout) rootView, downTv, laySearch, leftTv,
          modeTipTv, musciRootRl, musicIv, musicOpenTv, musicRl, overpressIv, overpressStatusTv,
          palyRl, playBgIv, playLastBgIv, playLeftDownIv, playLeftTopIv, playRightDownIv,
          playRightTopIv, processBar, remind, rightTv, rootBgLl, statusTv, timeTv, tv1, tv2, tv3,
          tv4, upTv, view2, viewL);
    }
    // getResourceName yields the full package:id/name form of the failing id, resolved through the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding: either every field is set, or this exception
    // leaves bind and, through it, both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
