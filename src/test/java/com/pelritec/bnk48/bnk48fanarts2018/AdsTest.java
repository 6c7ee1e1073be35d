/*
 * Checks how the main screen and the full view it opens handle Facebook and AdMob ads. Each ad
 * network's static fill flag decides whether its loads succeed or fail. Banners are judged by the
 * visibility of their containers. Interstitials are judged by the count the app keeps under
 * inter_count in the "ADS" preferences.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The fill flags are static and outlive a test in the same JVM, so each test is reset to
     * failing loads; otherwise a later test would start with filled ads.
     */
    @After
    public void noFill() {
        AdSettings.fill = false;
        AdRequest.fill = false;
    }

    private static int counted(Activity screen) {
        // A missing count reads as 0, so a screen that never counted an interstitial passes as 0.
        return screen.getSharedPreferences("ADS", 0).getInt("inter_count", 0);
    }

    /** Checks the banners of the main screen and of the full view it opens. */
    private static void assertBanners(int facebook, int admob) {
        MainActivity main = Launch.main();
        // The same visibilities are expected on both screens.
        for (Activity screen : new Activity[] {main, Launch.image(main)}) {
            ViewGroup container = screen.findViewById(R.id.facebookBanner);
            assertEquals(facebook, container.getVisibility());
            assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
            assertEquals(admob, screen.findViewById(R.id.admobBanner).getVisibility());
        }
    }

    @Test
    public void bannersFallBackFromFacebookToAdmobAndHideWhenBothFail() {
        // Facebook wins when both fill: with none filling both hide; with AdMob alone, AdMob
        // shows; once Facebook also fills, only Facebook shows.
        assertBanners(View.GONE, View.GONE);
        AdRequest.fill = true;
        assertBanners(View.GONE, View.VISIBLE);
        AdSettings.fill = true;
        assertBanners(View.VISIBLE, View.GONE);
    }

    @Test
    public void interstitialsLoadEverySecondOpportunityUntilThreeAreCounted() {
        AdSettings.fill = true;
        MainActivity main = Launch.main();
        assertEquals(1, counted(main));
        ImageActivity image = Launch.image(main);
        assertEquals(1, counted(image));
        // Loads alternate from the main screen's launch: main counts 1, the image view's opening
        // is skipped, click 1 counts 2, click 2 skips, click 3 counts 3, and clicks 4 and 5 stop
        // at the cap of 3.
        for (int expected : new int[] {2, 2, 3, 3, 3}) {
            image.findViewById(R.id.imgShow).performClick();
            assertEquals(expected, counted(image));
        }
    }

    @Test
    public void admobInterstitialIsCountedWhenFacebookFails() {
        assertEquals(0, counted(Launch.main()));
        AdRequest.fill = true;
        MainActivity main = Launch.main();
        assertEquals(1, counted(main));
        ImageActivity image = Launch.image(main);
        // As in the alternation above, the first click after opening the view is one that loads.
        image.findViewById(R.id.imgShow).performClick();
        assertEquals(2, counted(image));
    }
}
