package com.calvodex.wifimonitor.drawing;

/** One bar of the signal bar chart: a network's name and its height (signal level + 100). */
public class HolderClass {
    private final String name;
    private final int value;

    public HolderClass(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getXAxisValue() { return name; }

    public int getYAxisValue() { return value; }
}
