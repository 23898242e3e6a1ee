/*
 * Forwards a spinner selection to the assigned floor plan display, passing the selected item's
 * string form as a BSSID. Nothing happens while the public display field is still null or the
 * selected item is null.
 */
package com.calvodex.wifimonitor.brain.plandisplay;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private static String logtag = "MEWiFiApp";
    public MEFloorPlanDisplay floorPlanDisplay = null;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if(floorPlanDisplay == null)
            return;

        if(parent.getItemAtPosition(position) == null)
            return;

        if(floorPlanDisplay != null) {
            String selectedBssid = parent.getItemAtPosition(position).toString();
            floorPlanDisplay.refreshPoTForSelectedNetwork(selectedBssid);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
