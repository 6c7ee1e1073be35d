// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server can be reached here.
package com.google.android.gms.ads;

public class AdRequest {
    /** Off: every load fails, as with no ad server. Only a test's own call sets it to fill. */
    public static boolean fill;

    /** Answers a load: loaded when fill is on, else with the failure. */
    void answer(AdListener listener) {
        if (fill)
            listener.onAdLoaded();
        else
            listener.onAdFailedToLoad(0);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
