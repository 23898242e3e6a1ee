/*
 * Activity built in code: a text field and a Send button above a list of other apps. Send ignores
 * blank text and uploads the trimmed text with the current date on a background thread. It then
 * shows a toast on the UI thread saying whether the upload succeeded.
 */
package com.calvodex.wifimonitor.brain.feedback;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.calvodex.wifimonitor.utility.Utility;

import java.util.Date;

/** Feedback: sends the text the user writes to the feedback form, and lists the maker's other apps. */
public class MEFeedback extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText feedback = new EditText(this);
        feedback.setHint("Your feedback");
        layout.addView(feedback);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            final String text = feedback.getText().toString().trim();
            if (text.length() == 0) return;
            new Thread(() -> {
                // Both values are URL-encoded before they are appended as query-style parameters,
                // so characters such as & or spaces in the text cannot break the request.
                boolean sent = Utility.uploaduserfeedback("&feedback_text=" + Uri.encode(text) + "&Date=" + Uri.encode(new Date().toString()));
                runOnUiThread(() -> Toast.makeText(this, sent ? "Thank you for your feedback" : "Couldn't send your feedback", Toast.LENGTH_SHORT).show());
            }).start();
            // The field is cleared at once, before the upload result is known.
            feedback.setText("");
        });
        layout.addView(send);
        ListView otherApps = new ListView(this);
        otherApps.setAdapter(new MEOtherAppsAdapter(this, OtherApp.getOtherAppsList(this)));
        layout.addView(otherApps);
        setContentView(layout);
    }
}
