/*
 * Pairs a raw value with the text to present for it; both fields are public and set independently.
 */
package com.garvirio.hbdi.model;

public class TipsMatching {
    public String originalValue;
    public String ValueToPresent;

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public void setValueToPresent(String valueToPresent) {
        ValueToPresent = valueToPresent;
    }
}
