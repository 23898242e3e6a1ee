package com.pelvivo.android.datatables;

/** A product of the server that owns dashboards. */
public class Product {
    public String productType;
    public String displayName;

    public Product(String productType, String displayName) {
        this.productType = productType;
        this.displayName = displayName;
    }
}
