/*
 * Binds the user settings layout, a LinearLayout root, to twelve typed fields: five RelativeLayout
 * rows, four SwitchButtons, a TextView, a plain View and a title bar include. Either inflate
 * overload builds the tree and calls bind. bind looks each child up in field order and builds the
 * nested title bar binding once that view is found. It throws with the resource name of the first
 * id that returns null. Instances exist only through bind, so every public field is non-null.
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
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarBinding;
import com.telvedor.lib_base.util.view.SwitchButton;

public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutRl;

  /**
   * Looked up with the same id constant as cleanSb in the privacy settings binding. Each binding
   * searches only its own view tree, so the shared id does not link the two switches.
   */
  @NonNull
  public final SwitchButton cleanSb;

  @NonNull
  public final SwitchButton daynightSb;

  @NonNull
  public final SwitchButton flossingSb;

  @NonNull
  public final RelativeLayout guideRl;

  @NonNull
  public final RelativeLayout helpRl;

  /**
   * Nested binding for the included title bar, made from the include's root view.
   */
  @NonNull
  public final LibTitlebarBinding ideBar;

  @NonNull
  public final RelativeLayout inportantRl;

  @NonNull
  public final RelativeLayout languaRl;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final View view2L;

  @NonNull
  public final SwitchButton washingSb;

  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout aboutRl, @NonNull SwitchButton cleanSb,
      @NonNull SwitchButton daynightSb, @NonNull SwitchButton flossingSb,
      @NonNull RelativeLayout guideRl, @NonNull RelativeLayout helpRl,
      @NonNull LibTitlebarBinding ideBar, @NonNull RelativeLayout inportantRl,
      @NonNull RelativeLayout languaRl, @NonNull TextView languageTv, @NonNull View view2L,
      @NonNull SwitchButton washingSb) {
    this.rootView = rootView;
    this.aboutRl = aboutRl;
    this.cleanSb = cleanSb;
    this.daynightSb = daynightSb;
    this.flossingSb = flossingSb;
    this.guideRl = guideRl;
    this.helpRl = helpRl;
    this.ideBar = ideBar;
    this.inportantRl = inportantRl;
    this.languaRl = languaRl;
    this.languageTv = languageTv;
    this.view2L = view2L;
    this.washingSb = washingSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the inflated layout for bind,
    // while parent only supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, only the first one in this
      // order is reported.
      id = R.id.about_rl;
      RelativeLayout aboutRl = rootView.findViewById(id);
      if (aboutRl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.dj;
      SwitchButton cleanSb = rootView.findViewById(id);
      if (cleanSb == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.el;
      SwitchButton daynightSb = rootView.findViewById(id);
      if (daynightSb == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.gd;
      SwitchButton flossingSb = rootView.findViewById(id);
      if (flossingSb == null) {
        break missingId;
      }

      id = R.id.guide_rl;
      RelativeLayout guideRl = rootView.findViewById(id);
      if (guideRl == null) {
        break missingId;
      }

      id = R.id.help_rl;
      RelativeLayout helpRl = rootView.findViewById(id);
      if (helpRl == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      // A missing title bar breaks out like any other view, leaving id at R.id.ide_bar for the
      // message.
      View ideBar = rootView.findViewById(id);
      if (ideBar == null) {
        break missingId;
      }
      // The nested bind runs before the lookups after it. If it throws, the later ids are never
      // checked.
      LibTitlebarBinding binding_ideBar = LibTitlebarBinding.bind(ideBar);

      id = R.id.inportant_rl;
      RelativeLayout inportantRl = rootView.findViewById(id);
      if (inportantRl == null) {
        break missingId;
      }

      id = R.id.langua_rl;
      RelativeLayout languaRl = rootView.findViewById(id);
      if (languaRl == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.hv;
      TextView languageTv = rootView.findViewById(id);
      if (languageTv == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sv;
      View view2L = rootView.findViewById(id);
      if (view2L == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.t9;
      SwitchButton washingSb = rootView.findViewById(id);
      if (washingSb == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityUserSettingBinding((LinearLayout) rootView, aboutRl, cleanSb, daynightSb,
          flossingSb, guideRl, helpRl, binding_ideBar, inportantRl, languaRl, languageTv, view2L,
          washingSb);
    }
    // getResourceName converts the failing int id to its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
