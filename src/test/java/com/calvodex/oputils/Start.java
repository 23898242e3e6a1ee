package com.calvodex.oputils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric is the app's host here. Starts the activity named by
 * -Dstart.activity (the manifest's launcher by default) with the string extras -Dstart.extras
 * (key=value,...), lets its looper and background work settle, prints the texts the screen shows
 * (with a dialog that is showing over it) and writes a PNG of the screen to -Dstart.png
 * (target/screen.png).
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** Takes the Application class from -Dstart.application when given (else the manifest's). */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> type) throws org.junit.runners.model.InitializationError {
            super(type, defaultInjector().bind(org.robolectric.pluginapi.config.GlobalConfigProvider.class, Runner::config).build());
        }

        private static org.robolectric.annotation.Config config() {
            String name = System.getProperty("start.application");
            try {
                return name == null ? new org.robolectric.annotation.Config.Builder().build() : new org.robolectric.annotation.Config.Builder()
                        .setApplication(Class.forName(name, false, Runner.class.getClassLoader()).asSubclass(android.app.Application.class)).build();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(name, e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        String before = System.getProperty("start.before"); // a Runnable that sets up the device's part
        if (before != null) ((Runnable) Class.forName(before).getDeclaredConstructor().newInstance()).run();
        Class<? extends Activity> type = Class.forName(System.getProperty("start.activity",
                "com.calvodex.oputils.android.activities.MainActivity")).asSubclass(Activity.class);
        AppDriver.host(); // the stand-in product server; -Dstart.login=true logs in to it first
        AppDriver.server = com.calvodex.standin.StandInServer.start(Integer.getInteger("start.port", 0));
        Activity activity = Boolean.getBoolean("start.login") ? AppDriver.loggedIn() : null;
        // A host app logs in before it opens the named activity.
        if (activity == null || System.getProperty("start.activity") != null) activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog(); // a dialog's window lies over the activity's, centred
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            print(window);
            canvas.drawColor(Color.argb((int) (dialog.getWindow().getAttributes().dimAmount * 255), 0, 0, 0));
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.getBackground().draw(canvas); // the window's own background, which the decor view leaves to the renderer
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
