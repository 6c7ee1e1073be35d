// Stand-in for the Facebook Audience Network SDK: no ad server can be reached here.
package com.facebook.ads;

public class AdSize {
    /** The 50 dp banner. */
    public static final AdSize c = new AdSize();
}
