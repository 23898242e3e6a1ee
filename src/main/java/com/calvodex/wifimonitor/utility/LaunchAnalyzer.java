/*
 * Opens the MEAnalyzer_ChannelGraph activity from the context given at construction, with a
 * boolean isOPM extra set to true.
 */
package com.calvodex.wifimonitor.utility;

import android.content.Context;
import android.content.Intent;

import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;

public class LaunchAnalyzer {

    // Variables
    Context context;

    // Constructor
    public LaunchAnalyzer(Context context) {
        this.context = context;
    }

    // Method that launches Analyzer
    public void startAnalyzer() {

        Intent i = new Intent(context, MEAnalyzer_ChannelGraph.class);
        i.putExtra("isOPM", true);
        // The context from the constructor starts the activity, so it must not be null by this
        // point.
        context.startActivity(i);
    }
}
