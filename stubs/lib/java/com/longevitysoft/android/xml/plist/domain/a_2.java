/*
 * Stand-in for the unserved plist parser library (com.longevitysoft.android.xml.plist): a plist array
 * (size(), b(index) = element).
 */
package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends PListObject {
    private final List<PListObject> items = new ArrayList<PListObject>();

    public a_2() {
        super(Type.ARRAY, "array");
    }

    public void add(PListObject item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public PListObject b(int index) {
        return items.get(index);
    }
}
