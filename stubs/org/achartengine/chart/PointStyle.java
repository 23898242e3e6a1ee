// Stand-in for achartengine's PointStyle (the library is not served).
package org.achartengine.chart;

public enum PointStyle { X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT }
