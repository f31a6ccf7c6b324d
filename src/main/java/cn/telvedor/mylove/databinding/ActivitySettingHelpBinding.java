/*
 * Binds the help-screen layout to typed fields: a LinearLayout root holding a title bar include, a
 * RelativeLayout, a RecyclerView and a SmartRefreshLayout. A caller either inflates the layout
 * through one of the two inflate overloads or passes an already inflated root to bind, and both
 * paths end in bind. bind looks up each child by id, then either builds the instance or throws.
 * All fields are final and set once in the private constructor, so a binding always points at the
 * one view tree it was made from.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Title: ActivitySettingHelpBinding
 * @Package cn.telvedor.mylove.databinding
 * @Description:
 * 帮助
 */
public final class ActivitySettingHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LibTitlebarBinding ideBar;

    @NonNull
    public final RelativeLayout nonetLl;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout refreshSf;

    private ActivitySettingHelpBinding(@NonNull LinearLayout rootView,
                                       @NonNull LibTitlebarBinding ideBar, @NonNull RelativeLayout nonetLl,
                                       @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshSf) {
        this.rootView = rootView;
        this.ideBar = ideBar;
        this.nonetLl = nonetLl;
        this.recycleView = recycleView;
        this.refreshSf = refreshSf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the returned view is the inflated
        // root and not the parent, and a given parent only supplies layout params. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_setting_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingHelpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            View ideBar;
            id = R.id.ide_bar;
            ideBar = rootView.findViewById(id);
            // The title bar is checked first. When it is missing, the block exits with id still
            // holding R.id.ide_bar, so the exception names it.
            if (ideBar != null) {
                LibTitlebarBinding binding_ideBar = LibTitlebarBinding.bind(ideBar);
                id = com.thumbsupec.fairywill.R.id.ke;
                RelativeLayout nonetLl = rootView.findViewById(id);
                if (nonetLl == null) {
                    break missingId;
                }

                id = com.thumbsupec.fairywill.R.id.ms;
                RecyclerView recycleView = rootView.findViewById(id);
                if (recycleView == null) {
                    break missingId;
                }

                id = com.thumbsupec.fairywill.R.id.mu;
                SmartRefreshLayout refreshSf = rootView.findViewById(id);
                if (refreshSf == null) {
                    break missingId;
                }

                // The cast assumes the root is a LinearLayout; binding a root of another type
                // throws ClassCastException here.
                return new ActivitySettingHelpBinding((LinearLayout) rootView, binding_ideBar, nonetLl,
                        recycleView, refreshSf);
            }
        }
        // getResourceName turns the int id into its full resource name, so a missing view is
        // reported by name and not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
