/*
 * Stand-in for the unserved plist parser library (com.longevitysoft.android.xml.plist): the parser, under the
 * name its callers use (set a handler with a(handler), parse with a(stream)). The parsing is handed to the
 * served dd-plist (com.dd.plist.PropertyListParser); the result is converted into the domain classes here.
 */
package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.a_2;
import com.longevitysoft.android.xml.plist.domain.d;
import com.longevitysoft.android.xml.plist.domain.k;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class b {
    private PListXMLHandler handler;

    public void a(PListXMLHandler handler) {
        this.handler = handler;
    }

    /** Parses the stream and hands the root element to the handler. */
    public void a(InputStream input) throws IOException {
        try {
            handler.setRoot(convert(PropertyListParser.parse(input)));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static PListObject convert(NSObject o) {
        if (o instanceof NSDictionary) {
            d dict = new d();
            for (Map.Entry<String, NSObject> e : ((NSDictionary) o).getHashMap().entrySet()) {
                dict.put(e.getKey(), convert(e.getValue()));
            }
            return dict;
        }
        if (o instanceof NSArray) {
            a_2 array = new a_2();
            for (NSObject item : ((NSArray) o).getArray()) {
                array.add(convert(item));
            }
            return array;
        }
        if (o instanceof NSString) {
            return new k(((NSString) o).getContent());
        }
        if (o instanceof NSNumber && ((NSNumber) o).isBoolean()) {
            return new PListObject(((NSNumber) o).boolValue() ? PListObject.Type.TRUE : PListObject.Type.FALSE, o.toString());
        }
        if (o instanceof NSNumber) {
            return new PListObject(((NSNumber) o).isInteger() ? PListObject.Type.INTEGER : PListObject.Type.REAL, o.toString());
        }
        return new PListObject(PListObject.Type.OTHER, String.valueOf(o));
    }
}
