package com.garvirio.hbdi;

/**
 * Holder of the Pendo app key that AppManager hands to Pendo.initSDK. The encoded key is not part of
 * this source tree, so there is nothing to decode and no key is given.
 */
public class EncodedText {

    private EncodedText() {
    }

    public static String decodeKey() {
        return null;
    }
}
