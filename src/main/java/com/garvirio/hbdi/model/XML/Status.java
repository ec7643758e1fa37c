package com.garvirio.hbdi.model.XML;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A server status: a code and a text, read from flat JSON or from a status XML element.
 */
@Root(name = "status", strict = false)
public class Status {

    @Element(required = false)
    private String status_code;
    @Element(required = false)
    private String status_text;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
