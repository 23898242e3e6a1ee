package com.pelvivo.android.datatables;

/** A dashboard listed by the server: its product, its name and the name shown on its tab. */
public class DashboardTable {
    public Product product;
    public String dashboardName;
    public String displayName;
    public String description;

    public DashboardTable(Product product, String dashboardName, String displayName, String description) {
        this.product = product;
        this.dashboardName = dashboardName;
        this.displayName = displayName;
        this.description = description;
    }
}
