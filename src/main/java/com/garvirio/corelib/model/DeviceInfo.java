/*
 * Mutable record of app and device attributes filled through setters, with three views of the
 * data. equals compares all eleven fields. toString builds a query string. toParamMap builds the
 * form map sent to the map overload of registerDevice. In both outputs a null field becomes an
 * empty string, so the keys are always present.
 */
package com.garvirio.corelib.model;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    /**
     * data model for device details
     */
    String deviceIdentifier;
    String appIdentifier;
    String appVersion;
    String os;
    String osVersion;
    String deviceModel;
    String deviceManufacture;
    String deviceRegion;
    String deviceTimezone;
    String screenResolution;
    String screenDpi;

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceManufacture() {
        return deviceManufacture;
    }

    public void setDeviceManufacture(String deviceManufacture) {
        this.deviceManufacture = deviceManufacture;
    }

    public String getDeviceRegion() {
        return deviceRegion;
    }

    public void setDeviceRegion(String deviceRegion) {
        this.deviceRegion = deviceRegion;
    }

    public String getDeviceTimezone() {
        return deviceTimezone;
    }

    public void setDeviceTimezone(String deviceTimezone) {
        this.deviceTimezone = deviceTimezone;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getScreenDpi() {
        return screenDpi;
    }

    public void setScreenDpi(String screenDpi) {
        this.screenDpi = screenDpi;
    }

    /**
     * Compares each field of obj against this one.
     */
    @Override
    public boolean equals(Object obj) {
        // A null field in obj makes its getter's equals call throw. The catch below turns that
        // into false. A null field only on this side also yields false, because
        // String.equals(null) is false. So two instances that share a null field are never equal.
        try {
            if (obj!=null && obj instanceof DeviceInfo &&
                    ((DeviceInfo) obj).getAppIdentifier().equals(appIdentifier) &&
                    ((DeviceInfo) obj).getAppVersion().equals(appVersion) &&
                    ((DeviceInfo) obj).getDeviceIdentifier().equals(deviceIdentifier) &&
                    ((DeviceInfo) obj).getDeviceManufacture().equals(deviceManufacture) &&
                    ((DeviceInfo) obj).getDeviceModel().equals(deviceModel) &&
                    ((DeviceInfo) obj).getDeviceRegion().equals(deviceRegion) &&
                    ((DeviceInfo) obj).getDeviceTimezone().equals(deviceTimezone) &&
                    ((DeviceInfo) obj).getOs().equals(os) &&
                    ((DeviceInfo) obj).getOsVersion().equals(osVersion) &&
                    ((DeviceInfo) obj).getScreenDpi().equals(screenDpi) &&
                    ((DeviceInfo) obj).getScreenResolution().equals(screenResolution)){
                return true;
            } else {
                return false;
            }
        }catch (Exception e){
            // Prints the stack trace and continues; the comparison result is simply false.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String toString() {
        // Keys always appear in this fixed order, and values are joined without URL encoding. With
        // appIdentifier "a" and everything else null, the result begins
        // "app_identifier=a&app_version=&device_identifier=" and ends "&screen_resolution=".
        return "app_identifier="+(appIdentifier==null?"":appIdentifier)
                +"&app_version="+(appVersion==null?"":appVersion)
                +"&device_identifier="+(deviceIdentifier==null?"":deviceIdentifier)
                +"&device_manufacture="+(deviceManufacture==null?"":deviceManufacture)
                +"&device_model="+(deviceModel==null?"":deviceModel)
                +"&device_region="+(deviceRegion==null?"":deviceRegion)
                +"&device_timezone="+(deviceTimezone==null?"":deviceTimezone)
                +"&os="+(os==null?"":os)
                +"&os_version="+(osVersion==null?"":osVersion)
                +"&screen_dpi="+(screenDpi==null?"":screenDpi)
                +"&screen_resolution="+(screenResolution==null?"":screenResolution);
    }

    public Map<String, String> toParamMap(){
        Map<String, String> params = new HashMap<>();
        params.put("app_identifier", appIdentifier==null?"":appIdentifier);
        params.put("app_version", appVersion==null?"":appVersion);
        params.put("device_identifier", deviceIdentifier==null?"":deviceIdentifier);
        params.put("device_manufacture", deviceManufacture==null?"":deviceManufacture);
        params.put("device_model", deviceModel==null?"":deviceModel);
        params.put("device_region", deviceRegion==null?"":deviceRegion);
        params.put("device_timezone", deviceTimezone==null?"":deviceTimezone);
        params.put("os", os==null?"":os);
        params.put("os_version", osVersion==null?"":osVersion);
        params.put("screen_dpi", screenDpi==null?"":screenDpi);
        params.put("screen_resolution", screenResolution==null?"":screenResolution);
        return params;
    }
}
