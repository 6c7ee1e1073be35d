// Stand-in for the Facebook Audience Network SDK: no ad server can be reached here.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, listener);
    }

    /** Nothing is held. */
    public void destroy() {
    }

    /** There is no ad to show here. */
    public void show() {
    }
}
