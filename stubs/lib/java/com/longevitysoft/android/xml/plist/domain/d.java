/*
 * Stand-in for the unserved plist parser library (com.longevitysoft.android.xml.plist): a plist dict
 * (a(key) = any value, b(key) = string value, c(key) = array value).
 */
package com.longevitysoft.android.xml.plist.domain;

import java.util.HashMap;
import java.util.Map;

public class d extends PListObject {
    private final Map<String, PListObject> values = new HashMap<String, PListObject>();

    public d() {
        super(Type.DICT, "dict");
    }

    public void put(String key, PListObject value) {
        values.put(key, value);
    }

    public PListObject a(String key) {
        return values.get(key);
    }

    public k b(String key) {
        return (k) values.get(key);
    }

    public a_2 c(String key) {
        return (a_2) values.get(key);
    }
}
