/*
 * Mutable bean for one row of the analyzer's networks list. It holds the network's identity and
 * readings, its colour as an int plus a swatch bitmap, and a selection flag, with no logic beyond
 * getters and setters.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.graphics.Bitmap;

/** A row of the networks list under the analyzer's line graphs: a network, its colour swatch and whether it is plotted. */
public class wifi_network_data {
    private String networkName;
    private String aliasName;
    private String wifiMacAddress;
    private int channel;
    private long signalStrength;
    /**
     * The colour is kept as an int; the swatch bitmap and its width are stored separately and are
     * not derived from it here.
     */
    private int colorCode;
    private Bitmap bitmapColor;
    private int bitmapWidth;
    /**
     * Starts true, so every new row counts as selected until setSelectedState(false) is called.
     */
    private boolean selectedState = true;

    public String getNetworkName() { return networkName; }
    public void setNetworkName(String networkName) { this.networkName = networkName; }
    public String getAliasName() { return aliasName; }
    public void setAliasName(String aliasName) { this.aliasName = aliasName; }
    public String getWifiMacAddress() { return wifiMacAddress; }
    public void setWifiMacAddress(String wifiMacAddress) { this.wifiMacAddress = wifiMacAddress; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public long getSignalStrength() { return signalStrength; }
    public void setSignalStrength(long signalStrength) { this.signalStrength = signalStrength; }
    public int getColorcode() { return colorCode; }
    public void setColorCode(int colorCode) { this.colorCode = colorCode; }
    public Bitmap getBitmapColor() { return bitmapColor; }
    public void setBitmapColor(Bitmap bitmapColor) { this.bitmapColor = bitmapColor; }
    public int getBitmapWidth() { return bitmapWidth; }
    public void setBitmapWidth(int bitmapWidth) { this.bitmapWidth = bitmapWidth; }
    public boolean getSelectedState() { return selectedState; }
    public void setSelectedState(boolean selectedState) { this.selectedState = selectedState; }
}
