/*
 * Handles selection in an adapter view: each selection shows a short toast naming the selected
 * item, then, if a heatmap has been assigned to the public field, passes the item's string form as
 * a BSSID to refresh its report for display.
 */
package com.calvodex.wifimonitor.brain.plandisplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calvodex.wifimonitor.surveyreport.MESurveyHeatmap;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.Utility;

public class MEWifiNetworksListSelectionListener implements AdapterView.OnItemSelectedListener {

    private static String logtag = "MEWiFiApp";
    public MESurveyHeatmap surveyHeatmap = null;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        Utility.makeCustomToast(parent.getContext(), "Selected network : " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();

        // Until a caller assigns the heatmap, selections only show the toast.
        if(surveyHeatmap == null)
            return;

        if(parent.getItemAtPosition(position) == null)
            return;

        if(surveyHeatmap != null) {
            String selectedBssid = parent.getItemAtPosition(position).toString();
            surveyHeatmap.refreshReport(selectedBssid, true, MEConstants.REPORT_PURPOSE_DISPLAY);
        }

    }

    /**
     * Clearing the selection leaves the current heatmap report unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
