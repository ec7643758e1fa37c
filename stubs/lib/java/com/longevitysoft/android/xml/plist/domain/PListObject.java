/*
 * Stand-in for the unserved plist parser library (com.longevitysoft.android.xml.plist): one parsed plist
 * element. b() gives its type (TRUE / FALSE for booleans).
 */
package com.longevitysoft.android.xml.plist.domain;

public class PListObject {
    public enum Type { DICT, ARRAY, STRING, TRUE, FALSE, INTEGER, REAL, OTHER }

    private final Type type;
    private final String text;

    public PListObject(Type type, String text) {
        this.type = type;
        this.text = text;
    }

    public Type b() {
        return type;
    }

    @Override
    public String toString() {
        return text;
    }
}
