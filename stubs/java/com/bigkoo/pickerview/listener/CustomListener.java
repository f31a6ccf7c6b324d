// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener, written for this
// project: receives the picker's inflated custom layout once, when the picker is built.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
