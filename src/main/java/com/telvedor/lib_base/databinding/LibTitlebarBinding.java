/*
 * Binds the lib_titlebar layout: a LinearLayout root holding a title TextView, a Toolbar and a top
 * view, exposed as final public fields. inflate loads the layout without attaching, adds it to the
 * parent only when asked, then defers to bind, which finds each child once by id. Lookups run in
 * field order, so the exception names the first one missing.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telvedor.lib_base.R;

public final class LibTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barTitleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  private LibTitlebarBinding(@NonNull LinearLayout rootView, @NonNull TextView barTitleTv,
      @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.barTitleTv = barTitleTv;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the explicit addView below; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.lib_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call and carries the failed id to the
    // throw.
    missingId: {
      id = R.id.bar_title_tv;
      TextView barTitleTv = rootView.findViewById(id);
      if (barTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a LinearLayout root.
      return new LibTitlebarBinding((LinearLayout) rootView, barTitleTv, toolbar, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
