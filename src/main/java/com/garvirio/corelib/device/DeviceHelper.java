package com.garvirio.corelib.device;

import com.garvirio.corelib.utils.TabletDetector;

/**
 * The tablet check of TabletDetector under the name the app calls.
 */
public class DeviceHelper extends TabletDetector {

    static DeviceHelper instance = null;

    public static DeviceHelper getInstance(){
        if (instance == null) instance = new DeviceHelper();
        return instance;
    }
}
