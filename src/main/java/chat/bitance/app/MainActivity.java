package chat.bitance.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the bridge is set up before the settings screen may cover
        // it.
        requestIgnoreBatteryOptimizations();
    }

    /**
     * Request the user to exempt the app from battery optimizations.
     * We only prompt once per install (shared pref flag).
     */
    private void requestIgnoreBatteryOptimizations() {
        // Any exception, including a missing settings screen for the request intent, is swallowed
        // so startup continues; since the flag is written before startActivity, a failed launch
        // still counts as prompted.
        try {
            SharedPreferences prefs = getSharedPreferences("bitance_app_prefs", MODE_PRIVATE);
            boolean prompted = prefs.getBoolean("battery_opt_prompted", false);
            if (prompted) return;

            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            String packageName = getPackageName();
            // A null PowerManager falls to the else branch and also sets the flag, so the prompt
            // is never retried.
            if (pm != null && !pm.isIgnoringBatteryOptimizations(packageName)) {
                // Mark as prompted so we only show once
                prefs.edit().putBoolean("battery_opt_prompted", true).apply();

                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } else {
                // Already exempt, mark as prompted
                prefs.edit().putBoolean("battery_opt_prompted", true).apply();
            }
        } catch (Exception e) {
            // Silently ignore
        }
    }
}
