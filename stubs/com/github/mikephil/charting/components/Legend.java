// Stand-in for MPAndroidChart's Legend (the library is not served); the line chart stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
