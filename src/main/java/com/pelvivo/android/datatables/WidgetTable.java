/*
 * Holds one widget's fields as public, mutable values that the constructor copies in argument
 * order. dashBoard links each widget to its DashboardTable, and through that to the Product.
 */
package com.pelvivo.android.datatables;

/** A widget of a dashboard, as the widget list names it. */
public class WidgetTable {
    public DashboardTable dashBoard;
    public String id;
    public String desc;
    public String name;
    public String colId;
    public String widgetId;
    public String type;
    public String widgetUniqueName;

    /**
     * Seven of these parameters are Strings in a row, so passing id and widgetId swapped still
     * compiles. Callers must keep the declared order.
     */
    public WidgetTable(DashboardTable dashBoard, String id, String desc, String name, String colId,
                       String widgetId, String type, String widgetUniqueName) {
        this.dashBoard = dashBoard;
        this.id = id;
        this.desc = desc;
        this.name = name;
        this.colId = colId;
        this.widgetId = widgetId;
        this.type = type;
        this.widgetUniqueName = widgetUniqueName;
    }
}
