/*
 * Keeps rate-prompt state in the private "rate_me" preferences. onStart records the first launch
 * time and bumps the launch counter, shouldShowRateDialog combines that state, and the dialog
 * writes the rated and opt-out flags. shouldShowRateDialog never reads "rated".
 */
package com.calrovio.snappy.sweet.selfie.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the install date, the launch count, the opt-out and whether the app was rated.
 */
public class RateMeDialogTimer {
    /**
     * Called once per launch: the first call keeps the install date, each call counts a launch.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install_date")) {
            editor.putLong("install_date", System.currentTimeMillis());
        }
        // One editor writes both keys; apply updates memory at once and writes to disk later.
        editor.putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        // With no stored date the age counts as 0, so the check passes only when installDays is 0
        // or less.
        long installed = prefs.getLong("install_date", System.currentTimeMillis());
        // For example, with 3 days and 6 launches: no opt-out, at least 6 counted launches and at
        // least 3 days since the install date are all required.
        return !prefs.getBoolean("opt_out", false)
                && prefs.getInt("launch_times", 0) >= launchTimes
                && System.currentTimeMillis() - installed >= TimeUnit.DAYS.toMillis(installDays);
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean("rated", false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean("rated", true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean("opt_out", optOut).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_me", Context.MODE_PRIVATE);
    }
}
