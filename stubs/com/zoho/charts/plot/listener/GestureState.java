// Stand-in for the chart library's GestureState: the phase of a gesture.
package com.zoho.charts.plot.listener;

public enum GestureState { BEGIN, CHANGE, END }
