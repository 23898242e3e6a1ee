/*
 * Declares only a constructor that accepts a Context and keeps nothing.
 */
package com.calvodex.wifimonitor.utility;

import android.content.Context;

public class DropboxHelper {

    public DropboxHelper(Context context) {

    }
}
