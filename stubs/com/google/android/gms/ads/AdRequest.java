// Stand-in for the ad SDK, which no registry here serves and which is not rebuilt (see README).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
