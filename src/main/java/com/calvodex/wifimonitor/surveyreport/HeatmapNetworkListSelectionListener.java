package com.calvodex.wifimonitor.surveyreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calvodex.wifimonitor.brain.plandisplay.MEFloorPlanDisplay;
import com.calvodex.wifimonitor.utility.Utility;

/**
 * Spinner listener that toasts the chosen network and, when a floor plan display is attached,
 * redraws the plan for that network.
 */
public class HeatmapNetworkListSelectionListener implements
		AdapterView.OnItemSelectedListener {

	private static String logtag = "MEWiFiApp";

	public MEFloorPlanDisplay floorPlanDisplay = null;

	public HeatmapNetworkListSelectionListener() {

	}

	public void onItemSelected(AdapterView parent, View view, int pos, long id) {
		// An item was selected. You can retrieve the selected item using
		// parent.getItemAtPosition(pos)
		Utility.makeCustomToast(parent.getContext(),
				"Selected network : " + parent.getItemAtPosition(pos).toString(), Toast.LENGTH_SHORT).show();

		// The toast is shown even with no display attached; only the refresh is skipped.
		if (floorPlanDisplay == null)
			return;

		// Refresh the floor plan display for the selected network
		floorPlanDisplay.refreshPoTForSelectedNetwork(parent.getItemAtPosition(
				pos).toString());

	}

	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}

}
