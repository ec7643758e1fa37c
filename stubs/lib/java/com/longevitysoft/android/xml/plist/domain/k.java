/*
 * Stand-in for the unserved plist parser library (com.longevitysoft.android.xml.plist): a plist string
 * (a() = its value).
 */
package com.longevitysoft.android.xml.plist.domain;

public class k extends PListObject {
    private final String value;

    public k(String value) {
        super(Type.STRING, value);
        this.value = value;
    }

    public String a() {
        return value;
    }
}
