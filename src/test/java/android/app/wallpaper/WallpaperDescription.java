package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks, so the
 * shadow fails to load; this empty stand-in lets it load. It plays no part in the app.
 */
public class WallpaperDescription {
}
