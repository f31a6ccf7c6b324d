/*
 * Binds the splash layout, whose root is a ConstraintLayout, to typed fields: two ImageViews, a
 * TextView, a plain View and the root itself. inflate delegates to bind, which finds each child in
 * order and throws, naming the first missing id.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object that getRoot returns. bind takes it from the root directly and does not search
   * for it.
   */
  @NonNull
  public final ConstraintLayout rlSplash;

  @NonNull
  public final TextView textView;

  /**
   * Declared as an ImageView, so only ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView videoView;

  @NonNull
  public final View viewL;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rlSplash, @NonNull TextView textView, @NonNull ImageView videoView,
      @NonNull View viewL) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rlSplash = rlSplash;
    this.textView = textView;
    this.videoView = videoView;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the inflated layout for bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.thumbsupec.fairywill.R.id.hf;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // There is no lookup or null check here because rlSplash is the root itself; a root of
      // another type throws ClassCastException at this cast.
      ConstraintLayout rlSplash = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.videoView;
      ImageView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = com.thumbsupec.fairywill.R.id.sx;
      View viewL = rootView.findViewById(id);
      if (viewL == null) {
        break missingId;
      }

      // Both the root and rlSplash get the same ConstraintLayout instance.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageView, rlSplash, textView,
          videoView, viewL);
    }
    // id holds the lookup that returned null when the break was taken, and getResourceName turns
    // it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
