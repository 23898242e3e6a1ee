/*
 * Moves a survey record between database rows and Java. convertCursorToSurvey reads the cursor's
 * current row by column name. toContentValues builds the values for a write but leaves out
 * surveyId, which is set separately through setSurveyId. Being Serializable lets a survey travel
 * as an intent extra, as the history list does.
 */
package com.calvodex.wifimonitor.surveymanager;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.Date;

/** A survey of a plan: when it began and ended; its readings are stored under its id. */
public class MEWifiSurvey implements Serializable {
    /**
     * -1 marks an id not yet assigned; validate treats any negative planDbId as having no plan.
     */
    private long surveyId = -1;
    private long planDbId = -1;
    private Date surveyDate;
    private Date surveyEndDate;
    private boolean ifSurveyEnded;

    /**
     * Fills a missing start date with the current time even when the result is false. This matters
     * because toContentValues calls surveyDate.getTime and would throw on null. The method returns
     * true only when planDbId is 0 or more.
     */
    public boolean validate() {
        if (surveyDate == null) surveyDate = new Date();
        return planDbId >= 0;
    }

    public static MEWifiSurvey convertCursorToSurvey(Cursor cursor) {
        // A null cursor yields null. Otherwise the cursor must already sit on a row, because every
        // column is read from its current position.
        if (cursor == null) return null;
        MEWifiSurvey survey = new MEWifiSurvey();
        survey.surveyId = cursor.getLong(cursor.getColumnIndex("surveyId"));
        survey.planDbId = cursor.getLong(cursor.getColumnIndex("planDbId"));
        survey.surveyDate = new Date(cursor.getLong(cursor.getColumnIndex("surveyDate")));
        int end = cursor.getColumnIndex("surveyEndDate");
        // A NULL end column stays a null Date. getLong on NULL would give 0 and turn an ongoing
        // survey's end into the 1970 epoch.
        survey.surveyEndDate = cursor.isNull(end) ? null : new Date(cursor.getLong(end));
        // The flag is stored as an integer, and any nonzero value reads as ended.
        survey.ifSurveyEnded = cursor.getInt(cursor.getColumnIndex("ifSurveyEnded")) != 0;
        return survey;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("planDbId", planDbId);
        values.put("surveyDate", surveyDate.getTime());
        // A missing end date is written as SQL NULL, the form convertCursorToSurvey reads back as
        // null.
        values.put("surveyEndDate", surveyEndDate == null ? null : surveyEndDate.getTime());
        values.put("ifSurveyEnded", ifSurveyEnded ? 1 : 0);
        return values;
    }

    public long getSurveyId() { return surveyId; }
    public void setSurveyId(long surveyId) { this.surveyId = surveyId; }
    public long getPlanDbId() { return planDbId; }
    public void setPlanDbId(long planDbId) { this.planDbId = planDbId; }
    public Date getSurveyDate() { return surveyDate; }
    public void setSurveyDate(Date surveyDate) { this.surveyDate = surveyDate; }
    public Date getSurveyEndDate() { return surveyEndDate; }
    public void setSurveyEndDate(Date surveyEndDate) { this.surveyEndDate = surveyEndDate; }
    public boolean isIfSurveyEnded() { return ifSurveyEnded; }
    public void setIfSurveyEnded(boolean ifSurveyEnded) { this.ifSurveyEnded = ifSurveyEnded; }
}
