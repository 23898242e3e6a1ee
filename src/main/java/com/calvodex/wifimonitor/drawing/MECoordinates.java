package com.calvodex.wifimonitor.drawing;

import java.io.Serializable;

/** A point on a floor plan, in the plan image's own pixels. */
public class MECoordinates implements Serializable {
    private float coordinateX;
    private float coordinateY;

    public MECoordinates(float coordinateX, float coordinateY) {
        this.coordinateX = coordinateX;
        this.coordinateY = coordinateY;
    }

    public float getCoordinateX() { return coordinateX; }

    public float getCoordinateY() { return coordinateY; }
}
