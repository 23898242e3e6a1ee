/*
 * Callback receiving the row and column of a tapped grid cell.
 */
package com.calvodex.tools.interfaces;

public interface ToolsClickListner {
    void clickedAtPosition(int row, int column);
}
