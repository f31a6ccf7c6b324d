/*
 * Binds the activity_setting_about layout to a binding object. The layout has a LinearLayout root
 * holding image views, RelativeLayout rows, two TextViews, a plain View and an included title bar.
 * The inflate overloads pass the inflated root to bind. bind resolves the required ids in a fixed
 * order and wraps the title bar in a LibTitlebarBinding. It then either builds the instance
 * through the private constructor or throws a NullPointerException naming the first missing id.
 * Instances only carry these references.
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

import com.telvedor.lib_base.databinding.LibTitlebarBinding;

public final class ActivitySettingAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutIv;

  @NonNull
  public final RelativeLayout agreeRl;

  @NonNull
  public final RelativeLayout agreeSettingRl;

  @NonNull
  public final ImageView endIv;

  /**
   * Typed as the included layout's binding, so the bar's children are reached through this field's
   * own fields.
   */
  @NonNull
  public final LibTitlebarBinding ideBar;

  @NonNull
  public final TextView newVersionTv;

  @NonNull
  public final RelativeLayout policyRl;

  @NonNull
  public final ImageView updateIv;

  @NonNull
  public final RelativeLayout uploadRl;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final View viewL;

  /**
   * The constructor is private so that instances come only from bind. bind has already checked
   * every argument for null.
   */
  private ActivitySettingAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutIv,
      @NonNull RelativeLayout agreeRl, @NonNull RelativeLayout agreeSettingRl,
      @NonNull ImageView endIv, @NonNull LibTitlebarBinding ideBar,
      @NonNull TextView newVersionTv, @NonNull RelativeLayout policyRl,
      @NonNull ImageView updateIv, @NonNull RelativeLayout uploadRl, @NonNull TextView versionTv,
      @NonNull View viewL) {
    this.rootView = rootView;
    this.aboutIv = aboutIv;
    this.agreeRl = agreeRl;
    this.agreeSettingRl = agreeSettingRl;
    this.endIv = endIv;
    this.ideBar = ideBar;
    this.newVersionTv = newVersionTv;
    this.policyRl = policyRl;
    this.updateIv = updateIv;
    this.uploadRl = uploadRl;
    this.versionTv = versionTv;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. parent, when
    // given, only supplies layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after any break it still holds the id that failed.
    int id;
    // Lookups stop at the first failure, so only one missing view is ever reported per call.
    missingId: {
      id = R.id.about_iv;
      ImageView aboutIv = rootView.findViewById(R.id.about_iv);
      if (aboutIv == null) {
        break missingId;
      }

      id = R.id.agree_rl;
      RelativeLayout agreeRl = rootView.findViewById(R.id.agree_rl);
      if (agreeRl == null) {
        break missingId;
      }

      id = R.id.agree_setting_rl;
      RelativeLayout agreeSettingRl = rootView.findViewById(R.id.agree_setting_rl);
      if (agreeSettingRl == null) {
        break missingId;
      }

      id = R.id.end_iv;
      ImageView endIv = rootView.findViewById(R.id.end_iv);
      if (endIv == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(R.id.ide_bar);
      if (ideBar == null) {
        break missingId;
      }
      // Called only after ideBar passed its null check. The title bar's inner views are resolved
      // by LibTitlebarBinding, not in this method.
      LibTitlebarBinding binding_ideBar = LibTitlebarBinding.bind(ideBar);

      id = R.id.new_version_tv;
      TextView newVersionTv = rootView.findViewById(R.id.new_version_tv);
      if (newVersionTv == null) {
        break missingId;
      }

      id = R.id.policy_rl;
      RelativeLayout policyRl = rootView.findViewById(R.id.policy_rl);
      if (policyRl == null) {
        break missingId;
      }

      id = R.id.update_iv;
      ImageView updateIv = rootView.findViewById(R.id.update_iv);
      if (updateIv == null) {
        break missingId;
      }

      id = R.id.upload_rl;
      RelativeLayout uploadRl = rootView.findViewById(R.id.upload_rl);
      if (uploadRl == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(R.id.version_tv);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = rootView.findViewById(R.id.view_l);
      if (viewL == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Swapping
      // same-typed views such as agreeRl and policyRl would still compile.
      return new ActivitySettingAboutBinding((LinearLayout) rootView, aboutIv, agreeRl,
          agreeSettingRl, endIv, binding_ideBar, newVersionTv, policyRl, updateIv, uploadRl,
          versionTv, viewL);
    }
    // Example: with end_iv absent but about_iv, agree_rl and agree_setting_rl present, id holds
    // R.id.end_iv and getResourceName gives its "package:id/end_iv" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
