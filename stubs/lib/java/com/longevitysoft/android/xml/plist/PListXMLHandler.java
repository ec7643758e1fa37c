/*
 * Stand-in for the unserved plist parser library (com.longevitysoft.android.xml.plist): the handler that
 * receives the parsed document; a() gives the document, whose a() gives the root element.
 */
package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PListObject;

public class PListXMLHandler {
    private final Document document = new Document();

    void setRoot(PListObject root) {
        document.root = root;
    }

    public Document a() {
        return document;
    }

    public static class Document {
        private PListObject root;

        public PListObject a() {
            return root;
        }
    }
}
