/*
 * Binds the activity_brush_v2 layout to typed fields: four CircleProgressBar6 views alongside
 * text, image and layout views. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind looks up twenty-one ids one after another and builds the object only if
 * every lookup returns a view. The root is exposed twice, through getRoot and as rootBgLl, so both
 * refer to the same LinearLayout.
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

public final class ActivityBrushV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar6 cp1;

  @NonNull
  public final CircleProgressBar6 cp2;

  @NonNull
  public final CircleProgressBar6 cp3;

  @NonNull
  public final CircleProgressBar6 cp4;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final ImageView modeSettingIv;

  @NonNull
  public final TextView modeTipTv;

  @NonNull
  public final ImageView ovalBgIv;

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
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final LinearLayout rootBgLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final TextView timeHitTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewL;

  private ActivityBrushV2Binding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar6 cp1, @NonNull CircleProgressBar6 cp2,
      @NonNull CircleProgressBar6 cp3, @NonNull CircleProgressBar6 cp4,
      @NonNull TextView doneTv, @NonNull ImageView modeSettingIv, @NonNull TextView modeTipTv,
      @NonNull ImageView ovalBgIv, @NonNull RelativeLayout palyRl,
      @NonNull ImageView playBgIv, @NonNull ImageView playLastBgIv,
      @NonNull ImageView playLeftDownIv, @NonNull ImageView playLeftTopIv,
      @NonNull ImageView playRightDownIv, @NonNull ImageView playRightTopIv,
      @NonNull LinearLayout rootBgLl, @NonNull TextView statusTv, @NonNull TextView stopTv,
      @NonNull TextView timeHitTv, @NonNull TextView timeTv, @NonNull View view2,
      @NonNull View viewL) {
    this.rootView = rootView;
    this.cp1 = cp1;
    this.cp2 = cp2;
    this.cp3 = cp3;
    this.cp4 = cp4;
    this.doneTv = doneTv;
    this.modeSettingIv = modeSettingIv;
    this.modeTipTv = modeTipTv;
    this.ovalBgIv = ovalBgIv;
    this.palyRl = palyRl;
    this.playBgIv = playBgIv;
    this.playLastBgIv = playLastBgIv;
    this.playLeftDownIv = playLeftDownIv;
    this.playLeftTopIv = playLeftTopIv;
    this.playRightDownIv = playRightDownIv;
    this.playRightTopIv = playRightTopIv;
    this.rootBgLl = rootBgLl;
    this.statusTv = statusTv;
    this.stopTv = stopTv;
    this.timeHitTv = timeHitTv;
    this.timeTv = timeTv;
    this.view2 = view2;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrushV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrushV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the value passed to bind; adding it
    // to the parent afterwards has the same effect as attaching, without inflate returning the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_brush_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrushV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block gives all twenty-one checks one shared exit: any null result breaks out to
    // the error path below, and the block's only normal way out is the return, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.cp1;
      // findViewById searches the root and its descendants by id; its generic return type lets the
      // result be assigned straight to CircleProgressBar6, and a view with this id of another type
      // fails here with a ClassCastException.
      CircleProgressBar6 cp1 = rootView.findViewById(id);
      if (cp1 == null) {
        break missingId;
      }

      id = R.id.cp2;
      CircleProgressBar6 cp2 = rootView.findViewById(id);
      if (cp2 == null) {
        break missingId;
      }

      id = R.id.cp3;
      CircleProgressBar6 cp3 = rootView.findViewById(id);
      if (cp3 == null) {
        break missingId;
      }

      id = R.id.cp4;
      CircleProgressBar6 cp4 = rootView.findViewById(id);
      if (cp4 == null) {
        break missingId;
      }

      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.mode_setting_iv;
      ImageView modeSettingIv = rootView.findViewById(id);
      if (modeSettingIv == null) {
        break missingId;
      }

      id = R.id.mode_tip_tv;
      TextView modeTipTv = rootView.findViewById(id);
      if (modeTipTv == null) {
        break missingId;
      }

      id = R.id.oval_bg_iv;
      ImageView ovalBgIv = rootView.findViewById(id);
      if (ovalBgIv == null) {
        break missingId;
      }

      id = R.id.paly_rl;
      RelativeLayout palyRl = rootView.findViewById(id);
      if (palyRl == null) {
        break missingId;
      }

      id = R.id.play_bg_iv;
      ImageView playBgIv = rootView.findViewById(id);
      if (playBgIv == null) {
        break missingId;
      }

      id = R.id.play_last_bg_iv;
      ImageView playLastBgIv = rootView.findViewById(id);
      if (playLastBgIv == null) {
        break missingId;
      }

      id = R.id.play_left_down_iv;
      ImageView playLeftDownIv = rootView.findViewById(id);
      if (playLeftDownIv == null) {
        break missingId;
      }

      id = R.id.play_left_top_iv;
      ImageView playLeftTopIv = rootView.findViewById(id);
      if (playLeftTopIv == null) {
        break missingId;
      }

      id = R.id.play_right_down_iv;
      ImageView playRightDownIv = rootView.findViewById(id);
      if (playRightDownIv == null) {
        break missingId;
      }

      id = R.id.play_right_top_iv;
      ImageView playRightTopIv = rootView.findViewById(id);
      if (playRightTopIv == null) {
        break missingId;
      }

      // No lookup or null check here, since the root is already known to be non-null; the cast
      // repeats the one in the return below.
      LinearLayout rootBgLl = (LinearLayout) rootView;

      // Order decides the message: if every view up to play_right_top_iv exists but status_tv and
      // stop_tv are both missing, status_tv is reported and stop_tv is never checked.
      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = rootView.findViewById(id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.time_hit_tv;
      TextView timeHitTv = rootView.findViewById(id);
      if (timeHitTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = rootView.findViewById(id);
      if (viewL == null) {
        break missingId;
      }

      return new ActivityBrushV2Binding((LinearLayout) rootView, cp1, cp2, cp3, cp4, doneTv,
          modeSettingIv, modeTipTv, ovalBgIv, palyRl, playBgIv, playLastBgIv, playLeftDownIv,
          playLeftTopIv, playRightDownIv, playRightTopIv, rootBgLl, statusTv, stopTv, timeHitTv,
          timeTv, view2, viewL);
    }
    // getResourceName turns the failing id into its full name of the form package:id/entry, so the
    // message names the exact view; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
