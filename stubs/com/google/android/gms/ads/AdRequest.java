// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server can be reached here.
package com.google.android.gms.ads;

public class AdRequest {
    /** Off: every load fails, as with no ad server. Only a test's own call sets it to fill. */
    public static boolean fill;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
