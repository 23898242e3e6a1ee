package com.pelvivo;

/**
 * Integer ids for the bindable variables of this package's layouts; the numbers are the app's,
 * shared by every module's BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickHandler = 7;

  public static final int item_click_listener = 22;

  public static final int myAdapter = 28;

  public static final int oputil = 30;

  public static final int widgetModel = 54;

  public static final int widgetviewmodel = 55;
}
