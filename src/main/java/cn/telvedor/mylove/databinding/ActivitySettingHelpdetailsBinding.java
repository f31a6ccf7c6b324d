/*
 * Binds the help detail layout's two TextViews and its white title bar include to final fields
 * under a LinearLayout root. Each inflate overload creates the view tree and hands it to bind.
 * bind finds each child in a fixed order and throws, naming the first id it could not find.
 */
package cn.telvedor.mylove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telvedor.mylove.R;

import com.telvedor.lib_base.databinding.LibTitlebarWhiteBinding;

/**
 * @Title: ActivitySettingHelpdetailsBinding
 * @Package cn.telvedor.mylove.databinding
 * @Description:
 * 帮助详情页
 */
public final class ActivitySettingHelpdetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    /**
     * Nested binding for the included white title bar, built in bind from the include's root view.
     */
    @NonNull
    public final LibTitlebarWhiteBinding ideBar;

    @NonNull
    public final TextView titleTv;

    private ActivitySettingHelpdetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
                                              @NonNull LibTitlebarWhiteBinding ideBar, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.ideBar = ideBar;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingHelpdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingHelpdetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps root pointing at the inflated
        // view, while a non-null parent still supplies layout params. attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_setting_helpdetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingHelpdetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The lookup order decides which id is reported when several views are missing:
            // contentTv is checked before the title bar and titleTv.
            id = com.thumbsupec.fairywill.R.id.dz;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.ide_bar;
            View ideBar = rootView.findViewById(id);
            // If the title bar is absent, control falls out of the block to the throw with id
            // still set to R.id.ide_bar.
            if (ideBar != null) {
                LibTitlebarWhiteBinding binding_ideBar = LibTitlebarWhiteBinding.bind(ideBar);
                id = com.thumbsupec.fairywill.R.id.qo;
                TextView titleTv = rootView.findViewById(id);
                if (titleTv == null) {
                    break missingId;
                }

                // rootView must be this layout's LinearLayout root, or the cast throws
                // ClassCastException.
                return new ActivitySettingHelpdetailsBinding((LinearLayout) rootView, contentTv, binding_ideBar,
                        titleTv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
