/*
 * Wraps the activity_gui layout in an object whose final fields hold its views, so callers reach
 * them by field rather than by repeated findViewById calls. Both inflate overloads pass the
 * inflated root to bind. bind looks up each required id in a fixed order and then either calls the
 * private constructor or throws a NullPointerException naming the first id it could not find. An
 * instance holds only view references, and every successful call returns a new one.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.telvedor.mylove.R;

public final class ActivityGuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerGuideForeground;

  @NonNull
  public final BGABanner bannerGuidePoint;

  @NonNull
  public final TextView barTitleTv;

  @NonNull
  public final RelativeLayout bottomRl;

  /**
   * No id is looked up for this field: bind assigns the root view itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout rlSplash;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topBanner;

  @NonNull
  public final View topView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityGuiBinding(@NonNull LinearLayout rootView,
      @NonNull BGABanner bannerGuideForeground, @NonNull BGABanner bannerGuidePoint,
      @NonNull TextView barTitleTv, @NonNull RelativeLayout bottomRl,
      @NonNull LinearLayout rlSplash, @NonNull TextView skipTv, @NonNull TextView startTv,
      @NonNull TextView tipTv, @NonNull Toolbar toolbar, @NonNull LinearLayout topBanner,
      @NonNull View topView) {
    this.rootView = rootView;
    this.bannerGuideForeground = bannerGuideForeground;
    this.bannerGuidePoint = bannerGuidePoint;
    this.barTitleTv = barTitleTv;
    this.bottomRl = bottomRl;
    this.rlSplash = rlSplash;
    this.skipTv = skipTv;
    this.startTv = startTv;
    this.tipTv = tipTv;
    this.toolbar = toolbar;
    this.topBanner = topBanner;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing parent still lets the
    // inflater build matching layout params. Attaching by hand below keeps the inflated root, not
    // the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_gui, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuiBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break it holds the id that failed.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. Later ids are
    // never checked, so only the first missing view is reported.
    missingId: {
      id = R.id.banner_guide_foreground;
      BGABanner bannerGuideForeground = rootView.findViewById(R.id.banner_guide_foreground);
      if (bannerGuideForeground == null) {
        break missingId;
      }

      id = R.id.banner_guide_point;
      BGABanner bannerGuidePoint = rootView.findViewById(R.id.banner_guide_point);
      if (bannerGuidePoint == null) {
        break missingId;
      }

      id = R.id.bar_title_tv;
      TextView barTitleTv = rootView.findViewById(R.id.bar_title_tv);
      if (barTitleTv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = rootView.findViewById(R.id.bottom_rl);
      if (bottomRl == null) {
        break missingId;
      }

      // This field is taken by cast instead of lookup, so there is no null check. A root that is
      // not a LinearLayout fails with ClassCastException, not the missing-view message.
      LinearLayout rlSplash = (LinearLayout) rootView;

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(R.id.skip_tv);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(R.id.start_tv);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(R.id.tip_tv);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_banner;
      LinearLayout topBanner = rootView.findViewById(R.id.top_banner);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      return new ActivityGuiBinding((LinearLayout) rootView, bannerGuideForeground, bannerGuidePoint,
          barTitleTv, bottomRl, rlSplash, skipTv, startTv, tipTv, toolbar, topBanner, topView);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "cn.telvedor.mylove:id/skip_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only bar_title_tv is absent, id still holds R.id.bar_title_tv after the break,
    // and the message ends with "cn.telvedor.mylove:id/bar_title_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
