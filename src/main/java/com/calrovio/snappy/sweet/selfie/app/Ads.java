/*
 * Wraps one interstitial ad that starts loading when the object is built and is reloaded after
 * each close. Each show method either displays the loaded ad and runs its follow-up (finishing an
 * activity or starting one) once the ad is closed, or runs the follow-up right away when no ad is
 * ready. A static counter shared by all instances throttles only the activity-finishing path; the
 * other paths show the ad whenever one has loaded. Each show replaces the ad's listener, so only
 * the latest follow-up runs.
 */
package com.calrovio.snappy.sweet.selfie.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    /**
     * Threshold for the throttled path. With the counter starting at 1, the third call is the
     * earliest that can show the ad (1 to 2, 2 to 3, 3 to 4).
     */
    private int MaxIntertitial=4;
    /**
     * Static, so every instance and every show method adds to and resets the same count.
     */
    private static int countClickIntertitial=1;
    private InterstitialAd mmInterstitialAd;
    private Context mContext;
    public Ads (@NonNull  Context c){
        this.mContext = c;
        // The ad unit id is stored Base64-encoded and decoded into the string passed to
        // setAdUnitId.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4LzMwMjIyODQxMjc=", Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(mContext);
        mmInterstitialAd.setAdUnitId(new String(data));
        // isLoaded stays false until this load finishes, so early show calls take their fallback
        // path.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }




    public void showInterstitial(Context context) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial>=MaxIntertitial) {
            //Computing the no of interstitial show and resetting the counter
            showAndContinue(context);
            countClickIntertitial = 1;
        } else {
            // Fallback when no ad is ready or the count is too low. A Context that is not an
            // Activity leaves nothing to finish.
            if(context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }  public void showInterstitialEditor() {
        countClickIntertitial++;
        // Not throttled, and it does not reset the counter. If no ad has loaded, nothing happens.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() ) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });
            mmInterstitialAd.show();
        }
    }
    public void showInterstitial(Class<?> classs) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showAndContinue(classs);
            // Any ad shown here resets the shared counter, which delays the next throttled show.
            countClickIntertitial = 1;
        } else {
            // Without a loaded ad, the target activity opens at once.
            mContext.startActivity(new Intent(mContext, classs));
        }
    }
    public void showInterstitial(Intent intent) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() ) {
            showAndContinue(intent);
            countClickIntertitial = 1;

        } else {
            mContext.startActivity(intent);
        }
    }
    public void selfInterstitial(Intent intent) {

        // Shows the ad only if it is loaded, with no follow-up action after it closes.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()){
            selfInvokerInter();
        }
    }
    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
        mmInterstitialAd.show();


    }
    private void showAndContinue(final Context context)
    {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading inside onAdClosed keeps an ad loading for the next call. The activity
                // is finished only after the user closes the ad.
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if(context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mmInterstitialAd.show();
    }

    private void showAndContinue(final Class<?> classs)
    {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The next screen opens only after the ad is closed.
                mContext.startActivity(new Intent(mContext,classs));
            }
        });
        mmInterstitialAd.show();
    }

    private void showAndContinue(final Intent intent)
    {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }

}
