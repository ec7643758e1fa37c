/*
 * Caches typefaces loaded from the app's font assets, keyed by face name, so each file is read
 * once per process. Access to the cache is synchronized. Loading goes through the application
 * context, so no activity is held.
 */
package com.garvirio.hbdi.views.customViews;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** The Proxima Nova faces of assets/font, loaded once each for the ProximaNova* views. */
final class Fonts {

    private static final Map<String, Typeface> cache = new HashMap<>();

    private Fonts() {}

    static synchronized Typeface get(Context context, String face) {
        Typeface typeface = cache.get(face);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/Mark Simonson - Proxima Nova " + face + ".ttf");
            cache.put(face, typeface);
        }
        return typeface;
    }
}
