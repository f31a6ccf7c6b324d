package com.telvedor.lib_base.util.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialog;
import com.telvedor.lib_base.databinding.CustomDialogLayoutBinding;
import com.telvedor.lib_base.databinding.PermissionsItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionX rationale dialog: the message, one row per permission still to grant, and the two
 * buttons PermissionX wires up (positive asks again or opens the settings, negative gives up).
 * Layout custom_dialog_layout, rows permissions_item.
 */
public class CustomDialog extends RationaleDialog {
    private static final float WIDTH_RATIO = 0.86f;

    private final String message;
    private final List<String> permissions;
    private final CustomDialogLayoutBinding binding;

    public CustomDialog(@NonNull Context context, @NonNull String message,
                        @NonNull List<String> permissions) {
        super(context);
        this.message = message;
        this.permissions = new ArrayList<>(permissions);
        // Inflated here, so the buttons exist whenever PermissionX asks for them.
        binding = CustomDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.messageText.setText(message);
        binding.permissionsLayout.removeAllViews();
        for (String permission : permissions) {
            PermissionsItemBinding item =
                    PermissionsItemBinding.inflate(getLayoutInflater(), binding.permissionsLayout, false);
            item.bodyItem.setText(labelOf(permission));
            binding.permissionsLayout.addView(item.getRoot());
        }
        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The system's label of the permission, else its short name (ACCESS_FINE_LOCATION). */
    private CharSequence labelOf(String permission) {
        PackageManager pm = getContext().getPackageManager();
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            CharSequence label = info.loadLabel(pm);
            if (!TextUtils.isEmpty(label) && !permission.contentEquals(label)) {
                return label;
            }
        } catch (Exception ignored) {
            // Unknown to this device: fall through to the name.
        }
        int dot = permission.lastIndexOf('.');
        return dot >= 0 ? permission.substring(dot + 1) : permission;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return binding.positiveBtn;
    }

    @Override
    public View getNegativeButton() {
        return binding.negativeBtn;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }
}
