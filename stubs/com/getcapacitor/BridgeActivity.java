// Stand-in for Capacitor's BridgeActivity, whose Android library can't be built here: a plain
// Activity with only what MainActivity calls; no web bridge runs.
package com.getcapacitor;

import android.app.Activity;

/**
 * A plain Activity here, while Capacitor's class extends AppCompatActivity.
 */
public class BridgeActivity extends Activity {}
