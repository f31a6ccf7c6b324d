/*
 * Binds the activity_customization layout to typed fields: three SwitchButtons, three numbered
 * RelativeLayouts, three numbered value text views, a save text view and the included title bar.
 * Both inflate overloads inflate the layout and pass its root to bind, which walks eleven ids in a
 * fixed order. Only when every id resolves does it build the object; the first failure stops the
 * walk and its resource name goes into a NullPointerException.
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

public final class ActivityCustomizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton cleaningSb;

  @NonNull
  public final RelativeLayout do1Rl;

  @NonNull
  public final RelativeLayout do2Rl;

  @NonNull
  public final RelativeLayout do3Rl;

  @NonNull
  public final TextView doSaveTv;

  /**
   * Uses LibTitlebarBinding, unlike ActivityBrushStandardBinding and ActivityBrushWebBinding,
   * which use LibTitlebarWhiteBinding, so it exposes that class's fields.
   */
  @NonNull
  public final LibTitlebarBinding ideBar;

  @NonNull
  public final SwitchButton massageSb;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final TextView value2Tv;

  @NonNull
  public final TextView value3Tv;

  @NonNull
  public final SwitchButton whiteningSb;

  private ActivityCustomizationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton cleaningSb, @NonNull RelativeLayout do1Rl,
      @NonNull RelativeLayout do2Rl, @NonNull RelativeLayout do3Rl, @NonNull TextView doSaveTv,
      @NonNull LibTitlebarBinding ideBar, @NonNull SwitchButton massageSb,
      @NonNull TextView value1Tv, @NonNull TextView value2Tv, @NonNull TextView value3Tv,
      @NonNull SwitchButton whiteningSb) {
    this.rootView = rootView;
    this.cleaningSb = cleaningSb;
    this.do1Rl = do1Rl;
    this.do2Rl = do2Rl;
    this.do3Rl = do3Rl;
    this.doSaveTv = doSaveTv;
    this.ideBar = ideBar;
    this.massageSb = massageSb;
    this.value1Tv = value1Tv;
    this.value2Tv = value2Tv;
    this.value3Tv = value3Tv;
    this.whiteningSb = whiteningSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so when a break jumps out, id holds exactly the lookup
    // that failed; for example, if do_2_rl is missing, cleaning_sb and do_1_rl have already passed
    // and the message names do_2_rl.
    missingId: {
      id = R.id.cleaning_sb;
      SwitchButton cleaningSb = rootView.findViewById(id);
      if (cleaningSb == null) {
        break missingId;
      }

      id = R.id.do_1_rl;
      RelativeLayout do1Rl = rootView.findViewById(id);
      if (do1Rl == null) {
        break missingId;
      }

      id = R.id.do_2_rl;
      RelativeLayout do2Rl = rootView.findViewById(id);
      if (do2Rl == null) {
        break missingId;
      }

      id = R.id.do_3_rl;
      RelativeLayout do3Rl = rootView.findViewById(id);
      if (do3Rl == null) {
        break missingId;
      }

      id = R.id.do_save_tv;
      TextView doSaveTv = rootView.findViewById(id);
      if (doSaveTv == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = rootView.findViewById(id);
      if (ideBar == null) {
        break missingId;
      }
      // Binding the include's view hands the lookups for the title bar's children to
      // LibTitlebarBinding.bind; any exception it throws passes straight through, since nothing
      // here catches it.
      LibTitlebarBinding binding_ideBar = LibTitlebarBinding.bind(ideBar);

      id = R.id.massage_sb;
      SwitchButton massageSb = rootView.findViewById(id);
      if (massageSb == null) {
        break missingId;
      }

      id = R.id.value_1_tv;
      TextView value1Tv = rootView.findViewById(id);
      if (value1Tv == null) {
        break missingId;
      }

      id = R.id.value_2_tv;
      TextView value2Tv = rootView.findViewById(id);
      if (value2Tv == null) {
        break missingId;
      }

      id = R.id.value_3_tv;
      TextView value3Tv = rootView.findViewById(id);
      if (value3Tv == null) {
        break missingId;
      }

      id = R.id.whitening_sb;
      SwitchButton whiteningSb = rootView.findViewById(id);
      if (whiteningSb == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order; several views
      // share a type, so swapping value1Tv and value2Tv, for example, would still compile but fill
      // the wrong fields.
      return new ActivityCustomizationBinding((LinearLayout) rootView, cleaningSb, do1Rl, do2Rl,
          do3Rl, doSaveTv, binding_ideBar, massageSb, value1Tv, value2Tv, value3Tv, whiteningSb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
