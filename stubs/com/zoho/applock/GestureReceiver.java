// Stand-in for the maker's app-lock library: hides the screen's content when the recent-apps list is opened.
package com.zoho.applock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

class GestureReceiver extends BroadcastReceiver {
    private final Activity activity;

    GestureReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("recentapps".equals(intent.getStringExtra("reason"))) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
