/*
 * Opens the full view on a small PNG written to the app's cache, then runs its actions in turn.
 * The actions are setting the wallpaper, saving to the gallery (once accepted, once refused) and
 * opening the developer's store page. Since Picasso finishes its work on its own threads, each
 * action is judged by the toast text it ends with, polled through Launch.waitFor.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void setsTheWallpaperSavesToTheGalleryAndLinksOtherApps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "wallpaper.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 bitmap is enough for Picasso to decode a real image from the file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI lets Picasso read the picture from disk, so no network is needed.
        Intent open = new Intent(app, ImageActivity.class).putExtra("urlImg", Uri.fromFile(picture).toString());
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, open).setup().get();

        // Out of Picasso's memory cache, each action loads on its threads while a collection runs.
        Picasso.with(app).invalidate(picture);
        image.findViewById(R.id.setWallpaper).performClick();
        Launch.waitFor(() -> "Set Wallpaper Success.".equals(ShadowToast.getTextOfLatestToast()));
        // The decoded bitmap must have reached the system wallpaper slot, not just produced the
        // toast.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        Picasso.with(app).invalidate(picture);
        image.findViewById(R.id.setDownload).performClick();
        Launch.waitFor(() -> "Download Success.".equals(ShadowToast.getTextOfLatestToast()));
        // The first gallery insert goes to the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(image.getContentResolver()).getInsertStatements().get(0).getUri());

        // When the gallery refuses the second save, as without the storage permission, the user
        // is told the download failed.
        shadowOf(image.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), () -> {
                    // This supplier is registered for row id 2, the id the second insert is
                    // expected to get after the first took 1. The app's attempt to write that
                    // row's stream then throws.
                    throw new SecurityException("Permission denial");
                });
        image.findViewById(R.id.setDownload).performClick();
        // The same button now ends with the failure toast instead of the success one.
        Launch.waitFor(() -> "Download Failed.".equals(ShadowToast.getTextOfLatestToast()));

        image.findViewById(R.id.llHouse).performClick();
        // The house icon opens the store's developer listing by its URL.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(image).getNextStartedActivity().getDataString());
    }
}
