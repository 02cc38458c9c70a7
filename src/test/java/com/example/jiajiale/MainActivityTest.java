/*
 * Runs the app under Robolectric twice. The first test checks that the package's launcher intent
 * resolves, that it builds MainActivity under the MyApplition application, and that the main
 * container is present. The second writes a logged-in user into the "jiajiale" preferences and
 * reruns the application's onCreate before building MainActivity, so the stored nickname reaches
 * the profile tab.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentStartsMainActivity() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.jiajiale");
        // A null launcher intent means no activity of the package is declared as the launcher, and
        // the build below would have nothing to start.
        assertNotNull(launcher);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplition);
        assertNotNull(activity.findViewById(R.id.main_container));
    }

    /** The user kept under "usermessage" by the last run is the profile tab's user at the next start. */
    @Test
    public void keptUserIsRestoredAtStart() {
        MyApplition app = (MyApplition) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("jiajiale", 0).edit().putBoolean("logintype", true)
                .putString("usermessage", "{\"nickname\":\"小王\"}").commit();
        // Robolectric has already created the application before the preferences are written, so
        // onCreate is called again to make it read them.
        app.onCreate();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("小王", ((TextView) activity.findViewById(R.id.username_mine)).getText().toString());
        } finally {
            // userBean is static and outlives the test, so it is cleared even when the assertion
            // fails, to keep the restored user out of later tests.
            MyApplition.userBean = null;
        }
    }
}
