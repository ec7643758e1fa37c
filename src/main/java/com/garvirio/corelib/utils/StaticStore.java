/*
 * Holds one mutable process-wide string, null until CoreUtils.setSharedValue assigns it.
 */
package com.garvirio.corelib.utils;

public class StaticStore {

    public static String value;

    public StaticStore() {
    }

}
