// Stand-in for the Facebook Audience Network SDK: no ad server can be reached here.
package com.facebook.ads;

public class AdSize {
    /** The banner size the app asks for. */
    public static final AdSize c = new AdSize();
}
