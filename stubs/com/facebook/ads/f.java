/*
 * Stand-in for the ad network's banner view: ad services are not rebuilt here, so loading shows a
 * plain grey placeholder of the size's height.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class f extends View {
    private final e size;

    public f(Context context, String placementId, e size) {
        super(context);
        this.size = size;
    }

    /** Loads the banner, once it is in its container: here, shows the placeholder. */
    public void a() {
        getLayoutParams().height = Math.round(size.heightDp * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.LTGRAY);
    }
}
