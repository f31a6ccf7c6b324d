/*
 * Binds the special settings layout to sixteen typed fields under a LinearLayout root. These are
 * five ImageViews, two groups each made of an ImageView, a LinearLayout and a TextView, four plain
 * View fields and a title bar include. Both inflate overloads end in bind, which looks up each
 * child in field order, stops at the first null and throws with that id's resource name. Only when
 * all sixteen lookups succeed does bind call the private constructor. The fields are final, so a
 * binding always reflects the one view tree it was created from.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarTranBgBinding;

public final class ActivitySettingSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomL2Iv;

  @NonNull
  public final ImageView bottomR2Iv;

  @NonNull
  public final ImageView brushBgIv;

  /**
   * Typed as the nested binding of the included title bar, built from the include's root once its
   * lookup succeeds.
   */
  @NonNull
  public final LibTitlebarTranBgBinding ideBar;

  @NonNull
  public final ImageView plagueIv;

  @NonNull
  public final LinearLayout plagueLl;

  @NonNull
  public final TextView plagueTv;

  @NonNull
  public final ImageView sensitivityIv;

  @NonNull
  public final LinearLayout sensitivityLl;

  @NonNull
  public final TextView sensitivityTv;

  @NonNull
  public final ImageView topL2Iv;

  @NonNull
  public final ImageView topR2Iv;

  /**
   * These four are declared as plain View, so callers can use only View methods on them without
   * casting.
   */
  @NonNull
  public final View viewLeftBottom;

  @NonNull
  public final View viewLeftTop;

  @NonNull
  public final View viewRightBottom;

  @NonNull
  public final View viewRightTop;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first.
   */
  private ActivitySettingSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomL2Iv, @NonNull ImageView bottomR2Iv, @NonNull ImageView brushBgIv,
      @NonNull LibTitlebarTranBgBinding ideBar, @NonNull ImageView plagueIv,
      @NonNull LinearLayout plagueLl, @NonNull TextView plagueTv, @NonNull ImageView sensitivityIv,
      @NonNull LinearLayout sensitivityLl, @NonNull TextView sensitivityTv,
      @NonNull ImageView topL2Iv, @NonNull ImageView topR2Iv, @NonNull View viewLeftBottom,
      @NonNull View viewLeftTop, @NonNull View viewRightBottom, @NonNull View viewRightTop) {
    this.rootView = rootView;
    this.bottomL2Iv = bottomL2Iv;
    this.bottomR2Iv = bottomR2Iv;
    this.brushBgIv = brushBgIv;
    this.ideBar = ideBar;
    this.plagueIv = plagueIv;
    this.plagueLl = plagueLl;
    this.plagueTv = plagueTv;
    this.sensitivityIv = sensitivityIv;
    this.sensitivityLl = sensitivityLl;
    this.sensitivityTv = sensitivityTv;
    this.topL2Iv = topL2Iv;
    this.topR2Iv = topR2Iv;
    this.viewLeftBottom = viewLeftBottom;
    this.viewLeftTop = viewLeftTop;
    this.viewRightBottom = viewRightBottom;
    this.viewRightTop = viewRightTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the inflated layout for
    // bind. parent, when given, only supplies layout params, and attachToParent true with a null
    // parent fails.
    View root = inflater.inflate(R.layout.activity_setting_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSpecialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.cm;
      ImageView bottomL2Iv = rootView.findViewById(id);
      if (bottomL2Iv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.co;
      ImageView bottomR2Iv = rootView.findViewById(id);
      if (bottomR2Iv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ct;
      ImageView brushBgIv = rootView.findViewById(id);
      if (brushBgIv == null) {
        break missingId;
      }

      // A missing title bar breaks out at once like every other lookup, so the check order is the
      // field order and the first missing id in that order is reported.
      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(id);
      if (ideBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, the later ids are never
      // checked.
      LibTitlebarTranBgBinding binding_ideBar = LibTitlebarTranBgBinding.bind(ideBar);

      id = com.thumbsupec.fairywill.R.id.lf;
      ImageView plagueIv = rootView.findViewById(id);
      if (plagueIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.lg;
      LinearLayout plagueLl = rootView.findViewById(id);
      if (plagueLl == null) {
        break missingId;
      }

      // Some ids come from this module's R and the rest from the fully qualified R class. Both are
      // only int keys for findViewById, so the lookup works the same either way.
      id = R.id.plague_tv;
      TextView plagueTv = rootView.findViewById(id);
      if (plagueTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.o7;
      ImageView sensitivityIv = rootView.findViewById(id);
      if (sensitivityIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.o8;
      LinearLayout sensitivityLl = rootView.findViewById(id);
      if (sensitivityLl == null) {
        break missingId;
      }

      id = R.id.sensitivity_tv;
      TextView sensitivityTv = rootView.findViewById(id);
      if (sensitivityTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qu;
      ImageView topL2Iv = rootView.findViewById(id);
      if (topL2Iv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qw;
      ImageView topR2Iv = rootView.findViewById(id);
      if (topR2Iv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sy;
      View viewLeftBottom = rootView.findViewById(id);
      if (viewLeftBottom == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sz;
      View viewLeftTop = rootView.findViewById(id);
      if (viewLeftTop == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.t2;
      View viewRightBottom = rootView.findViewById(id);
      if (viewRightBottom == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.t3;
      View viewRightTop = rootView.findViewById(id);
      if (viewRightTop == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivitySettingSpecialBinding((LinearLayout) rootView, bottomL2Iv, bottomR2Iv,
          brushBgIv, binding_ideBar, plagueIv, plagueLl, plagueTv, sensitivityIv, sensitivityLl,
          sensitivityTv, topL2Iv, topR2Iv, viewLeftBottom, viewLeftTop, viewRightBottom,
          viewRightTop);
    }
    // Reached only through a break, so id holds the one lookup that returned null. getResourceName
    // turns it into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
