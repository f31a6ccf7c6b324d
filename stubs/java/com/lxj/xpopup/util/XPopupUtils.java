// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils, written for this project: getWindowWidth
// (called by the app) and findActivity (where a popup is shown).
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;
import java.util.Map;

public class XPopupUtils {
    private XPopupUtils() {
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The first of the contexts that is (or wraps) a live Activity; if none is, the app's resumed
     * Activity (a popup built from the Application context, e.g. the loading popup), or null.
     */
    public static Activity findActivity(Context... contexts) {
        for (Context c : contexts) {
            Activity a = unwrap(c);
            if (a != null && !a.isFinishing() && !a.isDestroyed()) return a;
        }
        return currentActivity();
    }

    private static Activity unwrap(Context c) {
        while (c != null) {
            if (c instanceof Activity) return (Activity) c;
            if (!(c instanceof ContextWrapper)) return null;
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) return null;
            c = base;
        }
        return null;
    }

    /** The resumed Activity of this process, read from ActivityThread's records; null if unknown. */
    public static Activity currentActivity() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) f.get(thread);
            Field resumed = Activity.class.getDeclaredField("mResumed");
            resumed.setAccessible(true);
            Activity fallback = null;
            for (Object r : records.values()) {
                Field af = r.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Activity a = (Activity) af.get(r);
                if (a == null || a.isFinishing() || a.isDestroyed()) continue;
                if (resumed.getBoolean(a)) return a;
                fallback = a;
            }
            return fallback;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
