/*
 * Derives four table URIs from one base URI built from the content scheme and CONTENT_AUTHORITY,
 * each adding a single path segment, so changing the authority string moves every URI with it.
 */
package com.pelvivo.android.persistence;

import android.net.Uri;

/** Content URIs of the dashboard's cached tables. */
public class DBContract {
    public static final String CONTENT_AUTHORITY = "com.pelvivo.android.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final Uri ALARM_DETAILS_URI = BASE_CONTENT_URI.buildUpon().appendPath("alarmdetails").build();
    public static final Uri DEVICES_LISTS_URI = BASE_CONTENT_URI.buildUpon().appendPath("deviceslist").build();
    public static final Uri ADDED_DEV_LIST = BASE_CONTENT_URI.buildUpon().appendPath("addeddevices").build();
    public static final Uri CATG_LISTS_URI = BASE_CONTENT_URI.buildUpon().appendPath("categorylist").build();
}
