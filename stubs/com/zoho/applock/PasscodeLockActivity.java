// Stand-in for the maker's app-lock library: the lock screen, which asks for the passcode and lets the app in only on the right one.
package com.zoho.applock;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PasscodeLockActivity extends AppCompatActivity {
    private EditText passcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeManager.getInstance().apply(this);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText("Enter your passcode");
        passcode = new EditText(this);
        passcode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button unlock = new Button(this);
        unlock.setText("Unlock");
        unlock.setOnClickListener(v -> checkPasscode());
        root.addView(title);
        root.addView(passcode);
        root.addView(unlock);
        setContentView(root);
    }

    private void checkPasscode() {
        int attempts = AppLockUtil.getInt("FAILED_ATTEMPTS", 0) + 1;
        if (passcode.getText().toString().equals(AppLockUtil.getString("PASSCODE"))) {
            AppLockUtil.put("FAILED_ATTEMPTS", 0);
            AppLockUtil.put("BACK_PRESSED", 0);
            AppLockUtil.put("TIME_STATS", -1L);
            RegisteredActvityCallback.setAppUnlockedStatus();
            if (ActionListener.listener != null) {
                ActionListener.listener.successAttempt(attempts);
            }
            setResult(RESULT_OK);
            finish();
            return;
        }
        AppLockUtil.put("FAILED_ATTEMPTS", attempts);
        passcode.setText("");
        passcode.setError("Wrong passcode");
        if (attempts >= ActionListener.getMaxAttempts() && ActionListener.listener != null) {
            AppLockUtil.put("FAILED_ATTEMPTS", 0);
            ActionListener.listener.maxAttemptsReached(attempts);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AppLockUtil.put("BACK_PRESSED", 1);
        super.onBackPressed();
    }
}
