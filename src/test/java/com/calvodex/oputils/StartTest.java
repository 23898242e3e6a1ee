/*
 * Starts MainActivity with no stored login and checks that, once the main looper has run, the
 * server page with its server name and port fields is showing.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvodex.oputils.android.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A fresh start shows the login screen's server page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshStartShowsTheServerPage() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work finish before the views are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.serverName).isShown());
        assertTrue(activity.findViewById(R.id.portNo).isShown());
    }
}
