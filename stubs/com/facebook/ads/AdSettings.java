// Stand-in for the Facebook Audience Network SDK: no ad server can be reached here.
package com.facebook.ads;

public class AdSettings {
    /** Off: every load fails, as with no ad server. Only a test's own call sets it to fill. */
    public static boolean fill;

    /** Marks a test device; there is nothing to tell here. */
    public static void a(String deviceHash) {
    }
}
