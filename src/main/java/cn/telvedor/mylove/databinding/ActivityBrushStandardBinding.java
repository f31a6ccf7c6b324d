/*
 * Binds the activity_brush_standard layout to typed fields, giving callers its banner, included
 * title bar and four text views without repeated lookups. The inflate overloads create the layout
 * and hand its root to bind, which a caller holding an already inflated root can also call
 * directly. bind checks each required id in a fixed order and builds the object only once all are
 * found. The first id that finds nothing ends the walk and is named in a NullPointerException.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarWhiteBinding;

public final class ActivityBrushStandardBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; bind casts it to LinearLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerGuideForeground;

  /**
   * Holds the nested binding of the included title bar rather than its bare view, so the bar's
   * children are reached through this object.
   */
  @NonNull
  public final LibTitlebarWhiteBinding ideBar;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView stepTipTv;

  private ActivityBrushStandardBinding(@NonNull LinearLayout rootView,
      @NonNull BGABanner bannerGuideForeground, @NonNull LibTitlebarWhiteBinding ideBar,
      @NonNull TextView okTv, @NonNull TextView skipTv, @NonNull TextView statusTv,
      @NonNull TextView stepTipTv) {
    this.rootView = rootView;
    this.bannerGuideForeground = bannerGuideForeground;
    this.ideBar = ideBar;
    this.okTv = okTv;
    this.skipTv = skipTv;
    this.statusTv = statusTv;
    this.stepTipTv = stepTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrushStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrushStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand still gives the root layout params from the
    // parent, while keeping the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_brush_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrushStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner_guide_foreground;
      BGABanner bannerGuideForeground = rootView.findViewById(id);
      if (bannerGuideForeground == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(id);
      if (ideBar == null) {
        break missingId;
      }
      LibTitlebarWhiteBinding binding_ideBar = LibTitlebarWhiteBinding.bind(ideBar);

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.step_tip_tv;
      TextView stepTipTv = rootView.findViewById(id);
      if (stepTipTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field set here is non-null.
      return new ActivityBrushStandardBinding((LinearLayout) rootView, bannerGuideForeground,
          binding_ideBar, okTv, skipTv, statusTv, stepTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
