package com.calvodex.wifimonitor.brain.contextualhelp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The survey screen's help: how to record points on the plan and end the survey. */
public class MEPlanDisplayHelp extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(24, 24, 24, 24);
        text.setText("Walk to a spot, then long-press that spot on the plan to record the networks there.\n\n"
                + "Pick a network above to see its points. Undo removes the last point; End Survey shows the heatmap.");
        setContentView(text);
    }
}
