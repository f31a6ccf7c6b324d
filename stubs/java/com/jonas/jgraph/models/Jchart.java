// Stand-in for JcoolGraph's com.jonas.jgraph.models.Jchart, written for this project: one point of
// the graph, a value range [lower, upper] (the line is drawn at upper; lower is not kept), its x-axis
// label and whether that label is drawn.
package com.jonas.jgraph.models;

public class Jchart {
    private final float upper;
    private final String xmsg;
    private final boolean showMsg;

    public Jchart(float lower, float upper, String xmsg, boolean showMsg) {
        this.upper = upper;
        this.xmsg = xmsg;
        this.showMsg = showMsg;
    }

    public float getUpper() { return upper; }

    public String getXmsg() { return xmsg; }

    public boolean isShowMsg() { return showMsg; }
}
