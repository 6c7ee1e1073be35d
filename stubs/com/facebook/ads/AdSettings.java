// Stand-in for the Facebook Audience Network SDK: no ad server can be reached here.
package com.facebook.ads;

public class AdSettings {
    /** Off: every load fails, as with no ad server. Only a test's own call sets it to fill. */
    public static boolean fill;

    /** Marks a test device; there is nothing to tell here. */
    public static void addTestDevice(String deviceHash) {
    }

    /** Answers a load: loaded when fill is on, else with the failure. */
    static void answer(Ad ad, AdListener listener) {
        if (fill)
            listener.onAdLoaded(ad);
        else
            listener.onError(ad, new AdError());
    }
}
