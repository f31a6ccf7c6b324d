/*
 * Binds the fragment_record2 layout, whose root must be a FrameLayout, to typed fields for its
 * scroll containers, two images, a LinearLayout and a graph. The inflate overloads build the tree
 * and hand it to bind, which finds seven views by id and stores the root as an eighth field. bind
 * throws a NullPointerException naming the first id that is absent.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.util.view.MyScrollview;
import com.telvedor.lib_base.util.view.scrolllayout.ScrollLayout;
import com.telvedor.lib_base.util.view.scrolllayout.content.ContentScrollView;
import com.jonas.jgraph.graph.JcoolGraph;

public final class FragmentRecord2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentScrollView contentScrollLayout;

  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final MyScrollview mySl;

  @NonNull
  public final ImageView rView1Iv;

  @NonNull
  public final ImageView rView2Iv;

  /**
   * The same object as rootView; bind fills it from the root itself rather than by searching.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollLayout scrollDownLayout;

  @NonNull
  public final JcoolGraph sugRecodeLine;

  private FragmentRecord2Binding(@NonNull FrameLayout rootView,
      @NonNull ContentScrollView contentScrollLayout, @NonNull LinearLayout dataLl,
      @NonNull MyScrollview mySl, @NonNull ImageView rView1Iv, @NonNull ImageView rView2Iv,
      @NonNull FrameLayout root, @NonNull ScrollLayout scrollDownLayout,
      @NonNull JcoolGraph sugRecodeLine) {
    this.rootView = rootView;
    this.contentScrollLayout = contentScrollLayout;
    this.dataLl = dataLl;
    this.mySl = mySl;
    this.rView1Iv = rView1Iv;
    this.rView2Iv = rView2Iv;
    this.root = root;
    this.scrollDownLayout = scrollDownLayout;
    this.sugRecodeLine = sugRecodeLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; a given parent only supplies the root's
    // LayoutParams, and addView attaches afterward, which needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.fragment_record2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecord2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a lookup returns null and breaks out, id still names
    // that view; the order below decides which id is reported when several are missing.
    missingId: {
      id = R.id.content_scroll_layout;
      ContentScrollView contentScrollLayout = rootView.findViewById(id);
      if (contentScrollLayout == null) {
        break missingId;
      }

      id = R.id.data_ll;
      LinearLayout dataLl = rootView.findViewById(id);
      if (dataLl == null) {
        break missingId;
      }

      id = R.id.my_sl;
      MyScrollview mySl = rootView.findViewById(id);
      if (mySl == null) {
        break missingId;
      }

      id = R.id.r_view_1_iv;
      ImageView rView1Iv = rootView.findViewById(id);
      if (rView1Iv == null) {
        break missingId;
      }

      id = R.id.r_view_2_iv;
      ImageView rView2Iv = rootView.findViewById(id);
      if (rView2Iv == null) {
        break missingId;
      }

      // Cast without a search: a root that is not a FrameLayout throws ClassCastException here,
      // after five lookups passed and before scroll_down_layout is searched.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scroll_down_layout;
      ScrollLayout scrollDownLayout = rootView.findViewById(id);
      if (scrollDownLayout == null) {
        break missingId;
      }

      id = R.id.sug_recode_line;
      JcoolGraph sugRecodeLine = rootView.findViewById(id);
      if (sugRecodeLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is passed twice, as rootView
      // and root.
      return new FragmentRecord2Binding((FrameLayout) rootView, contentScrollLayout, dataLl, mySl,
          rView1Iv, rView2Iv, root, scrollDownLayout, sugRecodeLine);
    }
    // Example: if sug_recode_line is absent, the six earlier lookups and the cast succeed, id
    // equals R.id.sug_recode_line, and the message ends with its package:id/sug_recode_line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
