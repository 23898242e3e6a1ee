/*
 * Per-BSSID user settings that move between a row of the wificustomsettings table and
 * ContentValues, with validate preparing an instance before it is stored.
 */
package com.calvodex.wifimonitor.brain.custom_objects;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

/** What the user set for one network (BSSID): an alias and whether to hide it ("show me not"). */
public class WifiCustomSettings {
    private String ssid;
    private String bssid;
    private String alias;
    private boolean showMeNot;
    private Date date;

    /**
     * Reads the cursor's current row, so the caller must already have moved the cursor onto a row.
     * showMeNot is stored as an integer and date as epoch milliseconds.
     */
    public static WifiCustomSettings convertCursorToWifiCustomSettings(Cursor cursor) {
        if (cursor == null) return null;
        WifiCustomSettings settings = new WifiCustomSettings();
        settings.setSsid(cursor.getString(cursor.getColumnIndex("ssid")));
        settings.setBssid(cursor.getString(cursor.getColumnIndex("bssid")));
        settings.setAlias(cursor.getString(cursor.getColumnIndex("alias")));
        settings.setShowMeNot(cursor.getInt(cursor.getColumnIndex("showMeNot")) != 0);
        settings.setDate(new Date(cursor.getLong(cursor.getColumnIndex("date"))));
        return settings;
    }

    /**
     * Fills a missing ssid with an empty string and a missing date with the current time, then
     * reports whether a non-empty BSSID, the table's key, is present.
     */
    public boolean validate() {
        if (ssid == null) ssid = "";
        if (date == null) date = new Date();
        return bssid != null && bssid.length() > 0;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("ssid", ssid);
        values.put("bssid", bssid);
        values.put("alias", alias);
        values.put("showMeNot", showMeNot ? 1 : 0);
        // A null date is written as the current time without being stored in the object.
        values.put("date", (date == null ? new Date() : date).getTime());
        return values;
    }

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getBssid() { return bssid; }
    public void setBssid(String bssid) { this.bssid = bssid; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public boolean isShowMeNot() { return showMeNot; }
    public void setShowMeNot(boolean showMeNot) { this.showMeNot = showMeNot; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
}
