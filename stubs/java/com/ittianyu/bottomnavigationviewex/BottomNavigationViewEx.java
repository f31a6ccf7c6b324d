// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), written for this
// project: the app uses it only as a Material BottomNavigationView declared in a layout.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
