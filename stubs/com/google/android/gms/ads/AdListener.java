// Stand-in for the ad SDK, which no registry here serves and which is not rebuilt (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
