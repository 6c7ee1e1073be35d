/*
 * Drives the main screen through its four behaviours. These are the wallpaper grid and a tap into
 * the full view, the storage permission request, the back button's rating prompt and the privacy
 * link. Every test starts from a fresh launch through the splash via Launch.main.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void gridHoldsSixtyWallpapersAndATapOpensThatOne() {
        MainActivity main = Launch.main();
        GridView grid = main.findViewById(R.id.gridView);
        ListAdapter cells = grid.getAdapter();
        // The grid holds 60 wallpapers.
        assertEquals(60, cells.getCount());
        View cell = cells.getView(0, null, grid);
        // Passing the first view back as the recycled view for position 1 must return that same
        // view, so the adapter reuses rows instead of inflating new ones.
        assertSame(cell, cells.getView(1, cell, grid));

        // Position 7 is tapped so the chosen address can be told apart from the first one.
        grid.performItemClick(null, 7, 7);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        String[] urls = open.getStringArrayExtra("urls");
        assertEquals(60, urls.length);
        for (String url : urls) {
            // Every address is a three-digit file number in one folder; for example .../042.jpg
            // gives 42.
            Matcher m = Pattern.compile("http://images\\.example/wallpaper/bnkfanarts/(\\d{3})\\.jpg").matcher(url);
            assertTrue(url, m.matches());
            int number = Integer.parseInt(m.group(1));
            // Each number lies in 1 to 570.
            assertTrue(url, number >= 1 && number <= 570);
        }
        // The whole list goes to the full view as urls, while urlImg names the tapped one: urls[7]
        // for position 7.
        assertEquals(urls[7], open.getStringExtra("urlImg"));
    }

    @Test
    public void asksForStorageOnlyWhenItIsNotGranted() {
        // Without the grant, launching asks for exactly the storage write permission.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE},
                shadowOf(Launch.main()).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Once granted at the application level, a new launch asks for nothing, so no request is
        // recorded on the new main screen.
        assertNull(shadowOf(Launch.main()).getLastRequestedPermission());
    }

    @Test
    public void firstBackAsksForARatingAndTheNextLeaves() {
        MainActivity main = Launch.main();
        // The first back press stores is_show as 1 and shows the rating dialog instead of leaving.
        // The splash resets is_show to 0 on each launch, so the prompt returns every run.
        main.onBackPressed();
        assertEquals(1, main.getSharedPreferences("PREF_RATE", 0).getInt("is_show", 0));
        assertFalse(main.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so the looper is drained before the
        // started activity is read.
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The rating opens this app's own store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.pelritec.bnk48.bnk48fanarts2018", store.getDataString());

        main.onBackPressed();
        // With is_show already 1, the second back press finishes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyLinkOpensTheBundledPage() throws IOException {
        MainActivity main = Launch.main();
        main.findViewById(R.id.txtPrivacy).performClick();
        PrivacyPolicyActivity privacy = Launch.next(main, PrivacyPolicyActivity.class);
        WebView page = privacy.findViewById(R.id.webPrivacy);
        // The privacy page loads from the app's bundled assets rather than the web.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws IOException if the file is not bundled, so the loaded URL
        // cannot point at nothing.
        privacy.getAssets().open("privacy_policy.html").close();
    }
}
