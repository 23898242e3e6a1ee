/*
 * Pairs a title with a list of ToolsRowModel entries, held by reference.
 */
package com.calvodex.tools.datamodels;

import java.util.ArrayList;

public class ToolsMainModel {
    public String title;
    public ArrayList<ToolsRowModel> data;

    public ToolsMainModel(String title, ArrayList<ToolsRowModel> data) {
        this.title = title;
        this.data = data;
    }
}
