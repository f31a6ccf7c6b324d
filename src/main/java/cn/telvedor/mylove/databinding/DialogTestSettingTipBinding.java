/*
 * Maps the dialog_test_setting_tip layout onto fourteen typed child fields plus its RelativeLayout
 * root. The inflate overloads create the tree and delegate to bind. Bind resolves the children one
 * by one in a fixed order, stops at the first absent id, and throws instead of returning a partly
 * filled holder. A returned instance therefore has every view present, including the two
 * SwitchButton fields.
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

import com.telvedor.lib_base.util.view.SwitchButton;

public final class DialogTestSettingTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView areaIv;

  @NonNull
  public final TextView downTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView lowerLTv;

  @NonNull
  public final TextView lowerRTv;

  @NonNull
  public final SwitchButton musicSb;

  @NonNull
  public final SwitchButton nightSb;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView upLTv;

  @NonNull
  public final TextView upRTv;

  @NonNull
  public final TextView upTv;

  private DialogTestSettingTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView areaIv, @NonNull TextView downTv, @NonNull TextView leftTv,
      @NonNull LinearLayout llRoot, @NonNull TextView lowerLTv, @NonNull TextView lowerRTv,
      @NonNull SwitchButton musicSb, @NonNull SwitchButton nightSb, @NonNull TextView rightTv,
      @NonNull TextView saveTv, @NonNull TextView tipTv, @NonNull TextView upLTv,
      @NonNull TextView upRTv, @NonNull TextView upTv) {
    this.rootView = rootView;
    this.areaIv = areaIv;
    this.downTv = downTv;
    this.leftTv = leftTv;
    this.llRoot = llRoot;
    this.lowerLTv = lowerLTv;
    this.lowerRTv = lowerRTv;
    this.musicSb = musicSb;
    this.nightSb = nightSb;
    this.rightTv = rightTv;
    this.saveTv = saveTv;
    this.tipTv = tipTv;
    this.upLTv = upLTv;
    this.upRTv = upRTv;
    this.upTv = upTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload inflates with no parent and no attachment, so callers such as a dialog
    // must add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching. The parent still shapes the root's
    // layout params, and attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_test_setting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestSettingTipBinding bind(@NonNull View rootView) {
    // Reports only the first missing id in lookup order. If both areaIv's and downTv's ids are
    // absent, only areaIv's id reaches the message, because the block is left at the first null.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.c0;
      ImageView areaIv = (ImageView) rootView.findViewById(id);
      if (areaIv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ff;
      TextView downTv = (TextView) rootView.findViewById(id);
      if (downTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.i0;
      TextView leftTv = (TextView) rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      // ll_root and save_tv (the saveTv lookup below) resolve through this module's R, while the
      // other ids come from the other R class. All of them must exist inside the inflated tree,
      // because findViewById searches only the root and its descendants.
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ih;
      TextView lowerLTv = (TextView) rootView.findViewById(id);
      if (lowerLTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.ii;
      TextView lowerRTv = (TextView) rootView.findViewById(id);
      if (lowerRTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.k1;
      // The cast is unchecked until runtime. A view with this id that is not a SwitchButton throws
      // ClassCastException here rather than taking the missing-id path.
      SwitchButton musicSb = (SwitchButton) rootView.findViewById(id);
      if (musicSb == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.k_;
      SwitchButton nightSb = (SwitchButton) rootView.findViewById(id);
      if (nightSb == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.n5;
      TextView rightTv = (TextView) rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = (TextView) rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.qk;
      TextView tipTv = (TextView) rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.s9;
      TextView upLTv = (TextView) rootView.findViewById(id);
      if (upLTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.s_;
      TextView upRTv = (TextView) rootView.findViewById(id);
      if (upRTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sa;
      TextView upTv = (TextView) rootView.findViewById(id);
      if (upTv == null) {
        break missingId;
      }

      // This point is reached only when all fourteen lookups returned non-null, so the holder's
      // @NonNull fields hold.
      return new DialogTestSettingTipBinding((RelativeLayout) rootView, areaIv, downTv, leftTv,
          llRoot, lowerLTv, lowerRTv, musicSb, nightSb, rightTv, saveTv, tipTv, upLTv, upRTv, upTv);
    }
    // id still holds the failed lookup's value, so the resolved name points to the exact absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
