// Stand-in for the Google Mobile Ads (AdMob) SDK: no ad server can be reached here.
package com.google.android.gms.ads;

/** a: loaded; onAdFailedToLoad: the load failed; b, c and d are never sent here. */
public interface AdListener {
    void a();

    void onAdFailedToLoad(int errorCode);

    void b();

    void c();

    void d();
}
