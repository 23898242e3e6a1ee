/*
 * Immutable identity and colour of a network, with a mutable signal value; validate accepts it
 * only when the BSSID is non-null and non-empty.
 */
package com.calvodex.wifimonitor.brain.custom_objects;

/** What a channel graph writes beside a network: its name (or alias), BSSID, colour and signal. */
public class WifiMetadata {
    private final String ssid;
    private final String bssid;
    private final String alias;
    private final int color;
    /**
     * The only field that can change after construction; it stays 0 until setSignal is called.
     */
    private long signal;

    public WifiMetadata(String ssid, String bssid, String alias, int color) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.alias = alias;
        this.color = color;
    }

    public boolean validate() { return bssid != null && bssid.length() > 0; }

    public String getSsid() { return ssid; }
    public String getBssid() { return bssid; }
    public String getAlias() { return alias; }
    public int getColor() { return color; }
    public long getSignal() { return signal; }
    public void setSignal(long signal) { this.signal = signal; }
}
