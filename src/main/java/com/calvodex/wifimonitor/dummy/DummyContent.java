package com.calvodex.wifimonitor.dummy;

import java.util.ArrayList;
import java.util.List;

/** The items listed under a graph, kept between redraws; a redraw clears them first. */
public class DummyContent {
    public static final List<String> ITEMS = new ArrayList<>();

    public static void clearValues() {
        ITEMS.clear();
    }
}
