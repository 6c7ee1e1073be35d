// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server can be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner, declared in layouts. */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
}
