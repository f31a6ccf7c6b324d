// Stand-in for JcoolGraph's com.jonas.jgraph.inter.OnGraphItemListener, written for this project.
package com.jonas.jgraph.inter;

public interface OnGraphItemListener {
    /** A tap near point position (index into the fed list). */
    void onItemClick(int position);

    void onItemLongClick(int position);
}
