/*
 * Stand-in for the analytics library's hit builders: only the screen-view builder is used.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {

    /** Builds a screen-view hit. */
    public static class c {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
