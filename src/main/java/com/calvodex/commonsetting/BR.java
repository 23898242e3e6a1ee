/*
 * Gives each name a fixed integer key, so code can refer to a binding slot by a constant instead
 * of by a string. The keys run without gaps from 0 to 55, and the names are sorted by character
 * code. The class holds only static final int fields, so it keeps no state and needs no order of
 * calls.
 */
package com.calvodex.commonsetting;

public class BR {
  /**
   * _all takes 0 because an underscore sorts before every lowercase letter. Every other name gets
   * one value from 1 upward.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int alarmAdapter = 2;

  public static final int alarmData = 3;

  public static final int alarmListViewmodel = 4;

  public static final int alarmViewModel = 5;

  public static final int click = 6;

  public static final int clickHandler = 7;

  public static final int clickListener = 8;

  public static final int data = 9;

  public static final int desc = 10;

  public static final int detail1 = 11;

  public static final int detail2 = 12;

  public static final int detailList = 13;

  public static final int detailsVM = 14;

  public static final int dns = 15;

  public static final int domainString = 16;

  public static final int ifIndex = 17;

  public static final int ifname = 18;

  public static final int ifspeed = 19;

  public static final int ipAddress = 20;

  public static final int ipViewModel = 21;

  /**
   * Because names sort by character code, this underscore-style name falls between ipViewModel at
   * 21 and key at 23.
   */
  public static final int item_click_listener = 22;

  public static final int key = 23;

  public static final int keyvalueVM = 24;

  public static final int logininfo = 25;

  public static final int macaddress = 26;

  public static final int model = 27;

  public static final int myAdapter = 28;

  public static final int name = 29;

  public static final int oputil = 30;

  public static final int passWord = 31;

  public static final int port = 32;

  public static final int portNo = 33;

  public static final int portViewModel = 34;

  public static final int probeId = 35;

  public static final int recyclerVisibility = 36;

  public static final int serverName = 37;

  public static final int status = 38;

  public static final int subnetAvailable = 39;

  public static final int subnetData = 40;

  public static final int subnetId = 41;

  public static final int subnetLastScanned = 42;

  public static final int subnetSize = 43;

  public static final int subnetUsage = 44;

  public static final int subnetUsed = 45;

  public static final int subnetViewModel = 46;

  public static final int summaryVisibilty = 47;

  public static final int time = 48;

  public static final int title = 49;

  public static final int userName = 50;

  public static final int value = 51;

  public static final int viewModel = 52;

  /**
   * viewmodel differs from viewModel only in letter case, yet it has its own value: 53 against 52.
   * Using one in place of the other addresses a different slot.
   */
  public static final int viewmodel = 53;

  public static final int widgetModel = 54;

  public static final int widgetviewmodel = 55;
}
