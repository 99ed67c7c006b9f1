/*
 * Stand-in for the ad network's banner view: ad services are not rebuilt here, so loading shows a
 * plain grey placeholder of the size's height.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    /** Loads the banner, once it is in its container: here, shows the placeholder. */
    public void loadAd() {
        // Unlike the library, which fetches an ad over the network, this only sizes the view,
        // turning dp into pixels (50dp at density 2 gives 100px), and paints it grey.
        getLayoutParams().height = Math.round(size.heightDp * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }
}
