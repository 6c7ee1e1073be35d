package com.pelritec.bnk48.bnk48fanarts2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Moves through the app as a person does, with Robolectric as the Android host. */
final class Launch {

    /** Launches the splash, lets its delay pass and opens the main screen it starts. */
    static MainActivity main() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        return next(splash, MainActivity.class);
    }

    /** Taps the first cell of the grid and opens the full view it starts. */
    static ImageActivity image(MainActivity main) {
        GridView grid = main.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        return next(main, ImageActivity.class);
    }

    /** Creates the activity that from started last, which must be of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until done holds. Picasso decodes on its own threads and batches on
     * Android's clock, which moves only with the main looper's.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        System.gc(); // Picasso holds its targets weakly: a collection must not lose the work.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
