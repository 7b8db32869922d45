/*
 * Robolectric tests for Ads. Its InterstitialAd becomes loaded when the main looper idles, and
 * after show() reports closing on the next idle. The tests check when leaving finishes, when an
 * intent or class is started, and how an ad shown in place reloads.
 */
package com.calrovio.snappy.sweet.selfie.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Activity activity = Robolectric.setupActivity(Activity.class);

    @Before
    public void resetSharedCount() throws Exception {
        // The counter is static and shared by every Ads instance, so it is reset to 1 by
        // reflection before each test; otherwise counts would carry over between tests.
        Field count = Ads.class.getDeclaredField("countClickIntertitial");
        count.setAccessible(true);
        count.setInt(null, 1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity leave(Ads ads) {
        Activity leaving = Robolectric.setupActivity(Activity.class);
        // The cast picks the Context overload.
        ads.showInterstitial((Context) leaving);
        return leaving;
    }

    @Test
    public void leavingShowsTheAdOnTheThirdCallAndFinishesOnceItCloses() {
        Ads ads = new Ads(activity);
        // Lets the first ad load.
        idle();
        assertTrue(leave(ads).isFinishing());
        assertTrue(leave(ads).isFinishing());
        // The third leave shows the ad, so finishing waits for the close that the next idle
        // delivers.
        Activity third = leave(ads);
        assertFalse(third.isFinishing());
        idle();
        assertTrue(third.isFinishing());

        Activity last = Robolectric.setupActivity(Activity.class);
        // Never idled, so its ad never loads; the shared count carries on from the calls above,
        // and the third call still finishes at once.
        Ads unloaded = new Ads(activity);
        unloaded.showInterstitial((Context) activity);
        unloaded.showInterstitial((Context) activity);
        unloaded.showInterstitial((Context) last);
        assertTrue(last.isFinishing());
    }

    @Test
    public void openingAScreenWaitsForTheAdOrStartsAtOnce() {
        Ads ads = new Ads(activity);
        // No ad is loaded yet, so the class is started at once.
        ads.showInterstitial(Activity.class);
        assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();
        Intent intent = new Intent("open");
        // With an ad loaded, the intent is held until the ad's close arrives on the next idle.
        ads.showInterstitial(intent);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adInPlaceShowsALoadedAdAndReloadsIt() throws Exception {
        Ads ads = new Ads(activity);
        Field field = Ads.class.getDeclaredField("mmInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(ads);
        idle();
        // Shows the loaded ad, which clears isLoaded, and loads another one, which is ready after
        // the next idle.
        ads.showInterstitialEditor();
        assertFalse(ad.isLoaded());
        idle();
        assertTrue(ad.isLoaded());
        ads.selfInterstitial(new Intent("open"));
        assertFalse(ad.isLoaded());
        idle();
        assertTrue(ad.isLoaded());
        // selfInterstitial starts nothing, even after the ad closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
