// Stand-in for JcoolGraph's com.jonas.jgraph.graph.CanScrollViewPager, written for this project:
// the app uses it only as an androidx ViewPager declared in a layout.
package com.jonas.jgraph.graph;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CanScrollViewPager extends ViewPager {
    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
