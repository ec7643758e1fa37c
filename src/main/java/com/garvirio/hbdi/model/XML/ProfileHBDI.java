package com.garvirio.hbdi.model.XML;

import org.simpleframework.xml.Root;

/**
 * A profile read from XML: the same profile as the JSON one, whose fields it keeps.
 */
@Root(name = "profile", strict = false)
public class ProfileHBDI extends com.garvirio.hbdi.model.JSON.ProfileHBDI {
}
