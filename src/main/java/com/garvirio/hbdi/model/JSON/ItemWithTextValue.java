package com.garvirio.hbdi.model.JSON;

/**
 * One text/value item: a key descriptor, a work element, or an adjective pair (which also names
 * its quadrant).
 */
public class ItemWithTextValue {

    private String text;
    private String value;
    private String quadrant;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getQuadrant() {
        return quadrant;
    }
}
