package com.pelritec.bnk48.bnk48fanarts2018;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The app's start, with Robolectric as the Android host (not part of the test run; see README):
 * launches the splash, follows it into the main screen and prints what that screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity main = Launch.main();
        GridView grid = main.findViewById(R.id.gridView);
        System.out.println("Main screen after the splash: " + grid.getCount() + " cells");
        // The grid hands its addresses on to the full view when a cell is tapped.
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        System.out.println("First addresses: " + Arrays.asList(open.getStringArrayExtra("urls")).subList(0, 5));
        System.out.println("Facebook banner visible: " + (main.findViewById(R.id.facebookBanner).getVisibility() == View.VISIBLE)
                + ", AdMob banner visible: " + (main.findViewById(R.id.admobBanner).getVisibility() == View.VISIBLE));
    }
}
