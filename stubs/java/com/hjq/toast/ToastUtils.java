// Stand-in for hjq Toast's com.hjq.toast.ToastUtils (8.x API), written for this project with only
// the members the app calls. show() replaces the current android.widget.Toast with a new short one,
// on the main thread (calls from other threads are posted there).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static volatile Toast toast;

    private ToastUtils() {
    }

    /** Call on the main thread (Application.onCreate). */
    public static void init(Application app) {
        application = app;
        if (toast == null && Looper.myLooper() == Looper.getMainLooper()) {
            toast = Toast.makeText(app, "", Toast.LENGTH_SHORT);
        }
    }

    /** The toast shown last (before any show(), an empty one made by init). */
    public static Toast getToast() {
        if (application == null) throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        if (toast == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("ToastUtils.init must run on the main thread");
            }
            toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /** Shows String.valueOf(text). */
    public static void show(Object text) {
        if (application == null) throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        final CharSequence s = text instanceof CharSequence ? (CharSequence) text : String.valueOf(text);
        Runnable r = () -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(application, s, Toast.LENGTH_SHORT);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
