/*
 * Checks the splash. On creation it resets the stored values for the rating prompt and
 * interstitial pacing, then starts the main screen only after a delay. Leaving the splash during
 * that delay cancels the start.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void resetsTheLaunchValuesThenOpensMainAfterTheDelay() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PREF_RATE", 0).edit().putInt("is_show", 1).commit();
        SharedPreferences ads = app.getSharedPreferences("ADS", 0);
        // Non-zero values are stored first so that the resets can be seen.
        ads.edit().putInt("inter_count", 3).putInt("inter_space_count", 1).commit();

        // Not made visible: drawing the fade's frames would move the clock past part of the delay.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // The default of -1 tells a missing key apart from one reset to 0.
        assertEquals(0, app.getSharedPreferences("PREF_RATE", 0).getInt("is_show", -1));
        assertEquals(0, ads.getInt("inter_count", -1));
        // The splash sets the interstitial cap to 3 and the spacing to 1, the pacing the ads tests
        // rely on.
        assertEquals(3, ads.getInt("inter_caping", -1));
        assertEquals(1, ads.getInt("inter_space", -1));
        assertEquals(0, ads.getInt("inter_space_count", -1));

        // Nothing has started at 3000 ms but the main screen has by 3100 ms, so the start is due
        // after 3000 ms and no later than 3100 ms. This is why Launch.main idles for 3100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself when it hands over, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The splash is left 1000 ms into its delay.
        splash.pause().stop();
        // Idling 5 s runs well past the delay, so a pending start would have fired.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // With the start cancelled, the splash also does not finish itself.
        assertFalse(splash.get().isFinishing());
    }
}
