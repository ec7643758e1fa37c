package com.garvirio.hbdi.model.XML;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One tip of a profile description (an item element).
 */
@Root(name = "item", strict = false)
public class ItemProfile {

    @Text(required = false)
    private String item;

    public String getItem() {
        return item;
    }
}
