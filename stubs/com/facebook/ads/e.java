/*
 * Stand-in for the ad network's banner sizes: ad services are not rebuilt here.
 */
package com.facebook.ads;

public class e {
    /** A banner 50dp high. */
    public static final e d = new e(50);

    final int heightDp;

    private e(int heightDp) {
        this.heightDp = heightDp;
    }
}
