// Stand-in for JcoolGraph's com.jonas.jgraph.DisplayUtil, written for this project with only the
// members the app calls (checkNavigationBarShow is this app's addition).
package com.jonas.jgraph;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the window currently shows a navigation bar (from the decor view's insets). */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        if (window == null) return false;
        View decor = window.getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) return false;
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.isVisible(WindowInsets.Type.navigationBars())
                    && insets.getInsets(WindowInsets.Type.navigationBars()).bottom > 0;
        }
        return insets.getStableInsetBottom() > 0;
    }
}
