/*
 * Describes one share destination: id, package, label, an icon set through setIcon, and a priority
 * by which targets sort highest first.
 */
package com.drataren.util;

import android.graphics.drawable.Drawable;

public class ShareTarget implements Comparable<ShareTarget>{

    private int id;
    private String packageName;
    private String label;
    private Drawable icon;
    private int priority;

    public ShareTarget(int id, String packageName, String label, int priority){
        this.id = id;
        this.packageName = packageName;
        this.label = label;
        this.priority = priority;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Subtracts this priority from the other's, which gives descending order: a target with
     * priority 1000 compared with one at 950 returns -50, so the 1000 target sorts first.
     */
    public int comparePriority(ShareTarget target){
        return target.priority - priority;
    }

    @Override
    public int compareTo(ShareTarget o) {
        return comparePriority(o);
    }
}
