/*
 * Process-wide SQLite helper for the Wi-Fi monitor, reached through getInstance. At version 1 it
 * creates four tables: plans, surveys keyed to a plan, wifistats readings keyed to a survey and
 * plan, and wificustomsettings keyed by BSSID. Methods return Cursors the caller must close, row
 * ids from inserts, or counts of changed rows. The readings of one scan are grouped by sharing one
 * date, and the last-point queries rely on that.
 */
package com.calvodex.wifimonitor.brain.persistencehandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvodex.wifimonitor.brain.custom_objects.WifiCustomSettings;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.planmgr.Plan;
import com.calvodex.wifimonitor.surveymanager.MEWifiSurvey;

/** The Wi-Fi monitor's SQLite store: floor plans, surveys, the readings of each survey and the per-network settings. */
public class MEPersistenceHandler extends SQLiteOpenHelper {
    private static MEPersistenceHandler instance;

    private MEPersistenceHandler(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity.
        super(context.getApplicationContext(), "wifimonitor.db", null, 1);
    }

    public static synchronized MEPersistenceHandler getInstance(Context context) {
        if (instance == null) instance = new MEPersistenceHandler(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dates in plans and wifistats are REAL and written as doubles, while the surveys and
        // custom-settings tables declare their dates INTEGER.
        db.execSQL("CREATE TABLE plans (planDbId INTEGER PRIMARY KEY AUTOINCREMENT, date REAL, planUiOrder INTEGER, planName TEXT, planLocation TEXT, user_id TEXT, app_version TEXT)");
        db.execSQL("CREATE TABLE surveys (surveyId INTEGER PRIMARY KEY AUTOINCREMENT, planDbId INTEGER, surveyDate INTEGER, surveyEndDate INTEGER, ifSurveyEnded INTEGER)");
        db.execSQL("CREATE TABLE wifistats (id INTEGER PRIMARY KEY AUTOINCREMENT, date REAL, planDbId INTEGER, surveyId INTEGER, coordinateX REAL, coordinateY REAL, ssid TEXT, bssid TEXT, frequencyMhz INTEGER, signalLevelDbm INTEGER, security TEXT)");
        // bssid is the primary key, so a second insert for the same network fails and
        // updateWifiCustomSettings must be used instead.
        db.execSQL("CREATE TABLE wificustomsettings (bssid TEXT PRIMARY KEY, ssid TEXT, alias TEXT, showMeNot INTEGER, date INTEGER)");
    }

    /**
     * Empty at version 1, so raising the version alone changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getPlanList() {
        return getReadableDatabase().rawQuery("SELECT planDbId, date, planUiOrder, planName, planLocation FROM plans ORDER BY planUiOrder, planDbId", null);
    }

    public boolean persistPlan(Plan plan) {
        long id = getWritableDatabase().insert("plans", null, Plan.getPlanAsContentValues(plan));
        // On success the new row id is written back into the plan, so later update or delete calls
        // can target it; insert returns -1 on failure.
        if (id != -1) plan.planDbId = id;
        return id != -1;
    }

    public int updatePlan(Plan plan) {
        // Only name and location are updated; order and date stay as inserted.
        ContentValues values = new ContentValues();
        values.put("planName", plan.planName);
        values.put("planLocation", plan.planLocation);
        return getWritableDatabase().update("plans", values, "planDbId = ?", new String[]{String.valueOf(plan.planDbId)});
    }

    /** Deletes the plan with its surveys and their readings; returns the number of plans deleted. */
    public int deletePlan(long planDbId) {
        String[] args = {String.valueOf(planDbId)};
        SQLiteDatabase db = getWritableDatabase();
        // Readings and surveys are deleted first, so no child rows point at a deleted plan.
        db.delete("wifistats", "planDbId = ?", args);
        db.delete("surveys", "planDbId = ?", args);
        return db.delete("plans", "planDbId = ?", args);
    }

    public long persistSurvey(MEWifiSurvey survey) {
        return getWritableDatabase().insert("surveys", null, survey.toContentValues());
    }

    public int updateSurvey(MEWifiSurvey survey) {
        return getWritableDatabase().update("surveys", survey.toContentValues(), "surveyId = ?", new String[]{String.valueOf(survey.getSurveyId())});
    }

    public Cursor getAnyOngoingSurveyInPlan(long planDbId) {
        // ifSurveyEnded = 0 marks surveys still running; rows come newest first, so the first row
        // is the latest ongoing survey.
        return getReadableDatabase().rawQuery("SELECT * FROM surveys WHERE planDbId = ? AND ifSurveyEnded = 0 ORDER BY surveyId DESC", new String[]{String.valueOf(planDbId)});
    }

    public Cursor getSurveyHistoryForPlan(long planDbId) {
        return getReadableDatabase().rawQuery("SELECT * FROM surveys WHERE planDbId = ? ORDER BY surveyId DESC", new String[]{String.valueOf(planDbId)});
    }

    public long persistWifiPoT(WifiPoT pot) {
        ContentValues values = new ContentValues();
        // getDate() must be non-null, which validate ensures; null coordinates are stored as 0, 0.
        values.put("date", (double) pot.getDate().getTime());
        values.put("planDbId", pot.getPlanDbId());
        values.put("surveyId", pot.getSurveyId());
        values.put("coordinateX", pot.getCoordinates() == null ? 0 : pot.getCoordinates().getCoordinateX());
        values.put("coordinateY", pot.getCoordinates() == null ? 0 : pot.getCoordinates().getCoordinateY());
        values.put("ssid", pot.getSsid());
        values.put("bssid", pot.getBssid());
        values.put("frequencyMhz", pot.getFrequencyMHz());
        values.put("signalLevelDbm", pot.getSignalLeveldBm());
        values.put("security", pot.getSecurity());
        return getWritableDatabase().insert("wifistats", null, values);
    }

    public Cursor getWifiStats(long surveyId, String ssid) {
        // Rows come back in id order, which is the order in which the points were recorded.
        return getReadableDatabase().rawQuery("SELECT * FROM wifistats WHERE surveyId = ? AND ssid = ? ORDER BY id", new String[]{String.valueOf(surveyId), ssid});
    }

    public Cursor getWifiNetworksInSurvey(long surveyId) {
        return getReadableDatabase().rawQuery("SELECT DISTINCT ssid FROM wifistats WHERE surveyId = ? ORDER BY ssid", new String[]{String.valueOf(surveyId)});
    }

    /** The readings of the last point recorded in the survey (those of one scan share its date). */
    public Cursor getLastWifiStatsForSurvey(long surveyId) {
        String id = String.valueOf(surveyId);
        // Example: if two scans were saved at dates 1000 and 2000, only the rows dated 2000 match.
        // Rows from two scans stored in the same millisecond would come back together.
        return getReadableDatabase().rawQuery("SELECT * FROM wifistats WHERE surveyId = ? AND date = (SELECT MAX(date) FROM wifistats WHERE surveyId = ?)", new String[]{id, id});
    }

    public Boolean deleteLastWifiStatsForSurvey(long surveyId) {
        String id = String.valueOf(surveyId);
        // Uses the same subquery as above, so undo removes every reading of the last point; it
        // returns true only if at least one row was deleted.
        return getWritableDatabase().delete("wifistats", "surveyId = ? AND date = (SELECT MAX(date) FROM wifistats WHERE surveyId = ?)", new String[]{id, id}) > 0;
    }

    public Cursor getListOfWifiCustomSettings() {
        return getReadableDatabase().rawQuery("SELECT * FROM wificustomsettings", null);
    }

    public long persistWifiCustomSettings(WifiCustomSettings settings) {
        // Returns the new row id, or -1 when the insert fails, for example for a BSSID already
        // stored.
        return getWritableDatabase().insert("wificustomsettings", null, settings.toContentValues());
    }

    public int updateWifiCustomSettings(WifiCustomSettings settings) {
        return getWritableDatabase().update("wificustomsettings", settings.toContentValues(), "bssid = ?", new String[]{settings.getBssid()});
    }
}
