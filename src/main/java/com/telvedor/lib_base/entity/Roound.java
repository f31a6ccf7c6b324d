/*
 * Holds a color, a float progress value and an optional index; only the three-argument constructor
 * sets the index, and it has no setter.
 */
package com.telvedor.lib_base.entity;

public class Roound {
    private int color;
    private float process;
    private  Integer index ;
    public Roound(Integer index,int color, float process) {
        this.index = index;
       this.color=color;
        this.process=process;
    }
    public Integer getIndex(){
        return  index;
    }
    /**
     * Leaves index unset, so getIndex returns null for objects built this way.
     */
    public Roound(int color, float process) {
        this.color=color;
        this.process=process;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }
}
