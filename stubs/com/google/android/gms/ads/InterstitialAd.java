// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server can be reached here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers loaded when AdRequest.fill is on, else with the failure. */
    public void loadAd(AdRequest request) {
        if (AdRequest.fill)
            listener.a();
        else
            listener.onAdFailedToLoad(3); // no fill
    }

    /** Shows: there is no ad to show here. */
    public void a() {
    }
}
