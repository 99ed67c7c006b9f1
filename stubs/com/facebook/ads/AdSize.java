/*
 * Stand-in for the ad network's banner sizes: ad services are not rebuilt here.
 */
package com.facebook.ads;

/**
 * Here a size holds only a height in dp; the library's AdSize also reports a width and a height
 * through getters.
 */
public class AdSize {
    /** A banner 50dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
