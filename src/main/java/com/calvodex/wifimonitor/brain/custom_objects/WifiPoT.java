/*
 * Serializable record of one Wi-Fi reading: network identity, frequency, signal in dBm, security
 * and date, plus the plan coordinates and the survey and plan ids it was recorded under.
 * convertCursorToWifiPoT rebuilds readings from wifistats rows, and the persistence handler writes
 * them back; that write needs the date set, which validate fills in beforehand. The three boolean
 * flags are plain state for callers.
 */
package com.calvodex.wifimonitor.brain.custom_objects;

import android.database.Cursor;
import android.net.wifi.WifiManager;

import com.calvodex.wifimonitor.drawing.MECoordinates;

import java.io.Serializable;
import java.util.Date;

/** A Wi-Fi reading: one network (SSID, BSSID) seen at a point in time, and on a plan during a survey. */
public class WifiPoT implements Serializable {
    private String ssid;
    private String bssid;
    private String alias;
    private int frequencyMHz;
    private long signalLeveldBm;
    private String security;
    private Date date;
    private MECoordinates coordinates;
    /**
     * The survey and plan ids stay -1 until a reading is tied to a survey and a plan.
     */
    private long surveyId = -1;
    private long planDbId = -1;
    /**
     * A new reading starts flagged as new and as neither seen nor drawn.
     */
    private boolean isNew = true;
    private boolean alreadySeen;
    private boolean alreadyDrawn;

    /**
     * Side effects come first: a null ssid becomes empty and a null date becomes now. The reading
     * is then valid only with a non-empty BSSID and a positive frequency, so a reading with
     * frequency 0 fails even when it has a BSSID.
     */
    public boolean validate() {
        if (ssid == null) ssid = "";
        if (date == null) date = new Date();
        return bssid != null && bssid.length() > 0 && frequencyMHz > 0;
    }

    /** Reads a row of the survey readings; with withDate false the date column is not read. */
    public static WifiPoT convertCursorToWifiPoT(Cursor cursor, boolean withDate) {
        if (cursor == null) return null;
        WifiPoT pot = new WifiPoT();
        // The date column is REAL, so it is read as a double and truncated to milliseconds; with
        // withDate false the date stays null. The alias is not a column, so it stays null.
        if (withDate) pot.setDate(new Date((long) cursor.getDouble(cursor.getColumnIndex("date"))));
        pot.setPlanDbId(cursor.getLong(cursor.getColumnIndex("planDbId")));
        pot.setSurveyId(cursor.getLong(cursor.getColumnIndex("surveyId")));
        pot.setCoordinates(new MECoordinates(cursor.getFloat(cursor.getColumnIndex("coordinateX")), cursor.getFloat(cursor.getColumnIndex("coordinateY"))));
        pot.setSsid(cursor.getString(cursor.getColumnIndex("ssid")));
        pot.setBssid(cursor.getString(cursor.getColumnIndex("bssid")));
        pot.setFrequencyMHz(cursor.getInt(cursor.getColumnIndex("frequencyMhz")));
        pot.setSignalLeveldBm(cursor.getLong(cursor.getColumnIndex("signalLevelDbm")));
        pot.setSecurity(cursor.getString(cursor.getColumnIndex("security")));
        return pot;
    }

    /** The signal level in numLevels steps (0 to numLevels - 1), as the device computes it. */
    public int getSignalLevel(int rssi, int numLevels) {
        // Uses only its arguments and ignores this reading's signal field; to rate this reading,
        // pass getSignalLeveldBm() cast to int.
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public boolean isAlreadySeen() { return alreadySeen; }
    public void setAlreadySeen(boolean alreadySeen) { this.alreadySeen = alreadySeen; }
    public boolean isAlreadyDrawn() { return alreadyDrawn; }
    public void setAlreadyDrawn(boolean alreadyDrawn) { this.alreadyDrawn = alreadyDrawn; }
    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getBssid() { return bssid; }
    public void setBssid(String bssid) { this.bssid = bssid; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public int getFrequencyMHz() { return frequencyMHz; }
    public void setFrequencyMHz(int frequencyMHz) { this.frequencyMHz = frequencyMHz; }
    public long getSignalLeveldBm() { return signalLeveldBm; }
    public void setSignalLeveldBm(long signalLeveldBm) { this.signalLeveldBm = signalLeveldBm; }
    public String getSecurity() { return security; }
    public void setSecurity(String security) { this.security = security; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public MECoordinates getCoordinates() { return coordinates; }
    public void setCoordinates(MECoordinates coordinates) { this.coordinates = coordinates; }
    public long getSurveyId() { return surveyId; }
    public void setSurveyId(long surveyId) { this.surveyId = surveyId; }
    public long getPlanDbId() { return planDbId; }
    public void setPlanDbId(long planDbId) { this.planDbId = planDbId; }
}
