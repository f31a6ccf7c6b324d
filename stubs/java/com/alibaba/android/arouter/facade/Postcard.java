// Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard, written for this project with
// only the members the app calls: a route path plus extras; navigation() starts the route's Activity.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    /** Starts the Activity routed to this path; returns null (there is no result object). */
    public Object navigation() {
        ARouter.getInstance().navigate(this);
        return null;
    }
}
