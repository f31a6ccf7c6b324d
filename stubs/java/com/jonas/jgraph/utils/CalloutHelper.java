// Stand-in for JcoolGraph's com.jonas.jgraph.utils.CalloutHelper, written for this project with
// only the member the app calls.
package com.jonas.jgraph.utils;

import android.content.res.Resources;

public class CalloutHelper {
    private CalloutHelper() {
    }

    public static int dip2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
