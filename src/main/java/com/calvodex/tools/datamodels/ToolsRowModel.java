/*
 * Pairs a title string with an int imageId.
 */
package com.calvodex.tools.datamodels;

public class ToolsRowModel {
    public String title;
    public int imageId;

    public ToolsRowModel(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
