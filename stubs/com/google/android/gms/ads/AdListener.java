// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server can be reached here.
package com.google.android.gms.ads;

/** onAdOpened, onAdLeftApplication and onAdClosed are never sent here. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
