package com.calrovio.snappy.sweet.selfie.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the install date, the launch count, the opt-out and whether the app was rated.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String INSTALL_DATE = "install_date";
    private static final String LAUNCH_TIMES = "launch_times";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    /**
     * Called once per launch: the first call keeps the install date, each call counts a launch.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(INSTALL_DATE)) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        long installed = prefs.getLong(INSTALL_DATE, System.currentTimeMillis());
        return !prefs.getBoolean(OPT_OUT, false)
                && prefs.getInt(LAUNCH_TIMES, 0) >= launchTimes
                && System.currentTimeMillis() - installed >= TimeUnit.DAYS.toMillis(installDays);
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
