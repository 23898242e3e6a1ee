// Stand-in for the maker's app-lock library: the passcode settings, where a passcode and its lock duration are set or the lock is turned off.
package com.zoho.applock;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PasscodeSettingsActivity extends AppCompatActivity {
    private static final String[] DURATIONS = {"Immediately", "After 1 minute", "After 5 minutes", "After 15 minutes"};
    private TextView status;
    private EditText passcode;
    private RadioGroup duration;
    private Button turnOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.getInstance().apply(this);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        status = new TextView(this);
        passcode = new EditText(this);
        passcode.setHint("4-digit passcode");
        passcode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        duration = new RadioGroup(this);
        for (int i = 0; i < DURATIONS.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(DURATIONS[i]);
            duration.addView(button);
        }
        duration.check(Math.max(AppLockUtil.getStatus(2), 0) + 1);
        Button save = new Button(this);
        save.setText("Set passcode");
        save.setOnClickListener(v -> savePasscode());
        turnOff = new Button(this);
        turnOff.setText("Turn passcode off");
        turnOff.setOnClickListener(v -> {
            AppLockUtil.clearAppLockData();
            if (ActionListener.listener != null) {
                ActionListener.listener.passcodeOff();
            }
            showStatus();
        });
        root.addView(status);
        root.addView(passcode);
        root.addView(duration);
        root.addView(save);
        root.addView(turnOff);
        setContentView(root);
        showStatus();
    }

    private void showStatus() {
        boolean on = AppLockUtil.getStatus(1) == 1;
        status.setText(on ? "Passcode is on" : "Passcode is off");
        turnOff.setVisibility(on && ActionListener.getCanUserDisableAppLock() ? View.VISIBLE : View.GONE);
    }

    private void savePasscode() {
        String code = passcode.getText().toString();
        if (code.length() != 4) {
            passcode.setError("Enter 4 digits");
            return;
        }
        boolean wasOn = AppLockUtil.getStatus(1) == 1;
        int which = duration.getCheckedRadioButtonId() - 1;
        AppLockUtil.put("PASSCODE", code);
        AppLockUtil.put("PASSCODE_STATUS", 1);
        AppLockUtil.put("WHICH_LOCK_STATUS", which);
        AppLockUtil.put("TIME_STATS", -1L);
        RegisteredActvityCallback.setAppUnlockedStatus();
        if (ActionListener.listener != null) {
            if (wasOn) {
                ActionListener.listener.passcodeChange();
            } else {
                ActionListener.listener.passcodeOn();
            }
            ActionListener.listener.durationStatus(which);
        }
        passcode.setText("");
        showStatus();
    }
}
