// Stand-in for MPAndroidChart's ViewPortHandler (the library is not served): only named as a
// parameter type by value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
