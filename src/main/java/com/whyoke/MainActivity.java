package com.whyoke;

import android.app.Activity;

/**
 * The launcher activity, which the call notification opens. Its screen is the app's UI layer,
 * which is not in these sources.
 */
public class MainActivity extends Activity {
}
