/*
 * Binds the privacy settings layout to final fields: a LinearLayout root with one SwitchButton and
 * a white title bar include. inflate builds the tree and delegates to bind. bind resolves the
 * switch and then the title bar, and throws with the name of whichever id is missing first.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarWhiteBinding;
import com.telvedor.lib_base.util.view.SwitchButton;

public final class ActivitySettingPrivacysettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton cleanSb;

  @NonNull
  public final LibTitlebarWhiteBinding ideBar;

  private ActivitySettingPrivacysettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton cleanSb, @NonNull LibTitlebarWhiteBinding ideBar) {
    this.rootView = rootView;
    this.cleanSb = cleanSb;
    this.ideBar = ideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacysettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating with false, so bind receives the inflated root
    // and not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_setting_privacysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacysettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.dj;
      SwitchButton cleanSb = rootView.findViewById(id);
      if (cleanSb == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(id);
      // The constructor is reached only when both lookups succeed. A missing title bar leaves id
      // at R.id.ide_bar for the exception below.
      if (ideBar != null) {
        LibTitlebarWhiteBinding binding_ideBar = LibTitlebarWhiteBinding.bind(ideBar);

        return new ActivitySettingPrivacysettingBinding((LinearLayout) rootView, cleanSb,
            binding_ideBar);
      }
    }
    // Resolves the int id to its resource name, so the thrown message reads as a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
