/*
 * Adds no behaviour to ScrollView; each constructor forwards its arguments unchanged to the
 * matching ScrollView constructor.
 */
package com.telvedor.lib_base.util.view.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content inside a ScrollLayout (a plain ScrollView).
 */
public class ContentScrollView extends ScrollView {
    public ContentScrollView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file.
     */
    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
