/*
 * Builds its screen in code: a prompt and two buttons, each of which calls choose with its mode
 * number. choose writes both preferences through one editor and applies them. For Surveyor it then
 * sets the global menu selection to 2 and starts MEFloorPlanMgr. In both cases it finishes the
 * splash activity, so Analyzer only closes this screen.
 */
package com.calvodex.wifimonitor.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.brain.planmgr.MEFloorPlanMgr;

/**
 * First run: the user picks the mode the app opens in, Analyzer (1) or Surveyor (2). The choice is
 * stored as user_mode_choice, with fromsplash for the floor plans' permission prompt.
 */
public class MESplashPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("How do you want to start?");
        layout.addView(title);
        layout.addView(choiceButton("Analyzer", 1));
        layout.addView(choiceButton("Surveyor", 2));
        setContentView(layout);
    }

    private Button choiceButton(String label, final int choice) {
        Button button = new Button(this);
        button.setText(label);
        // The lambda captures this button's own choice, so each button passes its fixed mode
        // number.
        button.setOnClickListener(v -> choose(choice));
        return button;
    }

    private void choose(int choice) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE).edit();
        // The mode is stored as a string, "1" or "2", not as an int, so readers must use getString
        // for this key.
        editor.putString("user_mode_choice", String.valueOf(choice));
        editor.putBoolean("fromsplash", true);
        editor.apply();
        // apply updates the in-memory preferences at once, so the activity started here already
        // sees the new choice even before the disk write ends.
        if (choice == 2) {
            ((GlobalContext) getApplication()).setCurrentMenuSelection(2);
            startActivity(new Intent(this, MEFloorPlanMgr.class));
        }
        // Finishing removes the splash from the back stack, so Back does not return to the mode
        // prompt.
        finish();
    }
}
