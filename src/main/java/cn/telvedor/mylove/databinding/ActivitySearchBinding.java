/*
 * Binds the activity_search layout to an object of final view fields. The layout has a
 * LinearLayout root holding an included title bar, two ProgressBars, a RecyclerView and several
 * LinearLayout and TextView children. Each inflate overload passes the inflated root to bind. bind
 * finds the required ids in a fixed order and wraps the title bar in a LibTitlebarTranBinding. It
 * then returns a new binding through the private constructor, or throws a NullPointerException
 * naming the first id not found. The binding stores references only and shares no state between
 * instances.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarTranBinding;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included bar, not the bar's View; that view is reached
   * through the nested object.
   */
  @NonNull
  public final LibTitlebarTranBinding ideBar;

  @NonNull
  public final LinearLayout load2Ll;

  @NonNull
  public final LinearLayout loadLl;

  /**
   * loading and loadingFirst are separate ProgressBars, each looked up by its own id.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ProgressBar loadingFirst;

  @NonNull
  public final TextView nodeviceTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final LinearLayout reload2Ll;

  @NonNull
  public final ImageView reloadIv;

  @NonNull
  public final LinearLayout reloadLl;

  @NonNull
  public final TextView searchTipTv;

  @NonNull
  public final View viewL;

  /**
   * Private: bind is the only caller, and it passes every argument only after its null check has
   * passed.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LibTitlebarTranBinding ideBar, @NonNull LinearLayout load2Ll,
      @NonNull LinearLayout loadLl, @NonNull ProgressBar loading,
      @NonNull ProgressBar loadingFirst, @NonNull TextView nodeviceTv,
      @NonNull RecyclerView recycleView, @NonNull LinearLayout reload2Ll,
      @NonNull ImageView reloadIv, @NonNull LinearLayout reloadLl, @NonNull TextView searchTipTv,
      @NonNull View viewL) {
    this.rootView = rootView;
    this.ideBar = ideBar;
    this.load2Ll = load2Ll;
    this.loadLl = loadLl;
    this.loading = loading;
    this.loadingFirst = loadingFirst;
    this.nodeviceTv = nodeviceTv;
    this.recycleView = recycleView;
    this.reload2Ll = reload2Ll;
    this.reloadIv = reloadIv;
    this.reloadLl = reloadLl;
    this.searchTipTv = searchTipTv;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching false yields layout params from the parent while still
    // returning the inflated root for bind.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, because parent is dereferenced with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the block can name whichever view was absent.
    int id;
    // Any missing view leaves this block by break, so the constructor runs only when all twelve
    // lookups succeed.
    missingId: {
      id = R.id.ide_bar;
      // The included bar is found as a plain View first. Only a non-null result is passed to
      // LibTitlebarTranBinding.bind, which handles the bar's inner views.
      View ideBar = rootView.findViewById(R.id.ide_bar);
      if (ideBar == null) {
        break missingId;
      }
      LibTitlebarTranBinding binding_ideBar = LibTitlebarTranBinding.bind(ideBar);

      id = R.id.load_2ll;
      LinearLayout load2Ll = rootView.findViewById(R.id.load_2ll);
      if (load2Ll == null) {
        break missingId;
      }

      id = R.id.load_ll;
      LinearLayout loadLl = rootView.findViewById(R.id.load_ll);
      if (loadLl == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_first;
      ProgressBar loadingFirst = rootView.findViewById(R.id.loading_first);
      if (loadingFirst == null) {
        break missingId;
      }

      id = R.id.nodevice_tv;
      TextView nodeviceTv = rootView.findViewById(R.id.nodevice_tv);
      if (nodeviceTv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.reload_2ll;
      LinearLayout reload2Ll = rootView.findViewById(R.id.reload_2ll);
      if (reload2Ll == null) {
        break missingId;
      }

      id = R.id.reload_iv;
      ImageView reloadIv = rootView.findViewById(R.id.reload_iv);
      if (reloadIv == null) {
        break missingId;
      }

      id = R.id.reload_ll;
      LinearLayout reloadLl = rootView.findViewById(R.id.reload_ll);
      if (reloadLl == null) {
        break missingId;
      }

      id = R.id.search_tip_tv;
      TextView searchTipTv = rootView.findViewById(R.id.search_tip_tv);
      if (searchTipTv == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = rootView.findViewById(R.id.view_l);
      if (viewL == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (four LinearLayouts, two ProgressBars), so the compiler cannot catch swapped ones.
      return new ActivitySearchBinding((LinearLayout) rootView, binding_ideBar, load2Ll, loadLl,
          loading, loadingFirst, nodeviceTv, recycleView, reload2Ll, reloadIv, reloadLl,
          searchTipTv, viewL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if recycle_view is absent but every earlier id exists, id holds R.id.recycle_view
    // and the message ends with "id/recycle_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
