package com.calrovio.snappy.sweet.selfie.activity;

import android.app.Activity;

/**
 * Holds only the static rate_type, which outlives any instance.
 */
public class SaveActivity extends Activity {
    /**
     * Set to -1 by the rate dialog's listener after the actions that let it show again.
     */
    public static int rate_type;
}
