/*
 * Binds the activity_brush_web layout to typed fields: a SwitchButton, the included white title
 * bar, a relative layout and two linear layouts, one of which is the root itself. bind looks up
 * four ids in order, wraps the title bar in its own binding and builds the object only when all
 * are found, otherwise reporting the first missing id by name.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarWhiteBinding;
import com.telvedor.lib_base.util.view.SwitchButton;

public final class ActivityBrushWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton cleanSb;

  @NonNull
  public final LibTitlebarWhiteBinding ideBar;

  @NonNull
  public final RelativeLayout nonetLl;

  /**
   * Same object as the root; bind assigns it without a lookup, so it needs no id of its own.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final LinearLayout userSettingLl;

  private ActivityBrushWebBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton cleanSb,
      @NonNull LibTitlebarWhiteBinding ideBar, @NonNull RelativeLayout nonetLl,
      @NonNull LinearLayout rootLl, @NonNull LinearLayout userSettingLl) {
    this.rootView = rootView;
    this.cleanSb = cleanSb;
    this.ideBar = ideBar;
    this.nonetLl = nonetLl;
    this.rootLl = rootLl;
    this.userSettingLl = userSettingLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrushWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrushWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attaching, when asked, happens
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_brush_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrushWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clean_sb;
      SwitchButton cleanSb = rootView.findViewById(id);
      if (cleanSb == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(id);
      if (ideBar == null) {
        break missingId;
      }
      // The include's root is found first and only then bound, so a missing include is reported
      // under ide_bar by this method rather than inside the title bar binding.
      LibTitlebarWhiteBinding binding_ideBar = LibTitlebarWhiteBinding.bind(ideBar);

      id = R.id.nonet_ll;
      RelativeLayout nonetLl = rootView.findViewById(id);
      if (nonetLl == null) {
        break missingId;
      }

      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.user_setting_ll;
      LinearLayout userSettingLl = rootView.findViewById(id);
      if (userSettingLl == null) {
        break missingId;
      }

      return new ActivityBrushWebBinding((LinearLayout) rootView, cleanSb, binding_ideBar, nonetLl,
          rootLl, userSettingLl);
    }
    // Reached only by a break; id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
