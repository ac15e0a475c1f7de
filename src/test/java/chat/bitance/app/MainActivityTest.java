/*
 * Robolectric tests check that the launcher intent opens MainActivity and that launching it asks
 * at most once to ignore battery optimization. The ask is recorded in the "battery_opt_prompted"
 * preference, whether or not a settings screen was started. Most tests launch through start() and
 * read the flag with prompted().
 */
package chat.bitance.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Defaults to false, so a missing preference reads as never prompted.
     */
    private boolean prompted() {
        return app.getSharedPreferences("bitance_app_prefs", Context.MODE_PRIVATE)
                .getBoolean("battery_opt_prompted", false);
    }

    @Test
    public void launcherStartsMainActivity() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("chat.bitance.app");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(activity.isFinishing());
        assertEquals("Bitance", activity.getString(R.string.app_name));
    }

    @Test
    public void asksOnceWhenNotExempt() {
        start();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:chat.bitance.app", request.getDataString());
        // getNextStartedActivity removes each intent it returns, so null proves exactly one
        // activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(prompted());
        // The flag is now set, so a second launch must start nothing.
        start();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void alreadyExemptStartsNothing() {
        // Marks the package exempt before launch, so no request is sent but the flag is still
        // written.
        shadowOf(app.getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations("chat.bitance.app", true);
        start();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(prompted());
    }

    @Test
    public void missingSettingsScreenIsSwallowed() {
        // Makes startActivity throw when no activity resolves the intent, and MainActivity must
        // survive that.
        shadowOf(app).checkActivities(true);
        assertFalse(start().isFinishing());
        assertTrue(prompted());
    }
}
