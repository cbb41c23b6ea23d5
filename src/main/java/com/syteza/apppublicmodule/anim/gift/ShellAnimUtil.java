/*
 * Lazily created shared holder for a parent ViewGroup and two int pairs, a control point and an
 * end point, which callers read and replace through its getters and setters. getInstance creates
 * the object on first use, and clear() drops both the parent and the shared instance.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.view.ViewGroup;

public class ShellAnimUtil {
    public static ShellAnimUtil instance;
    public ViewGroup parent;
    public int[] controlPoint = new int[2];
    public int[] endPoint = new int[2];

    public static ShellAnimUtil getInstance() {
        if (instance == null) {
            synchronized (ShellAnimUtil.class) {
                if (instance == null) {
                    instance = new ShellAnimUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Once instance is null, the next getInstance call builds a fresh object whose control and end
     * points start as zero-filled two-element arrays.
     */
    public void clear() {
        parent = null;
        instance = null;
    }

    public int[] getControlPoint() {
        return controlPoint;
    }

    public int[] getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(int[] endPoint) {
        this.endPoint = endPoint;
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public ViewGroup getParent() {
        return parent;
    }
}
