/*
 * Gathers current device properties and works out what differs between values cached for sending
 * and values already persisted. The comparison methods are package-private and are called by the
 * synchronization logic, which uses their results to choose which update requests to send.
 * collectChangedParams also clears the params cache when nothing in it is new.
 */
package com.garvirio.corelib.controller;

import android.content.Context;

import com.garvirio.corelib.cache.PushCache;
import com.garvirio.corelib.model.DeviceInfo;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.utils.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;

public class DeviceDataCollector {

  /**
   * Builds a fresh snapshot from DeviceInfoProvider on each call; hasDeviceInfoChanged compares it
   * against the stored snapshot with DeviceInfo.equals.
   */
  public static DeviceInfo collectDeviceInfo(Context context) {
    DeviceInfo device = new DeviceInfo();

    device.setAppIdentifier(DeviceInfoProvider.getInstance().getAppIdentifier(context));
    device.setAppVersion(DeviceInfoProvider.getInstance().getAppVersion(context));
    device.setDeviceIdentifier(DeviceInfoProvider.getInstance().getDeviceIdentifier(context));
    device.setDeviceManufacture(DeviceInfoProvider.getInstance().getDeviceManufacture());
    device.setDeviceModel(DeviceInfoProvider.getInstance().getDeviceModel());
    device.setDeviceRegion(DeviceInfoProvider.getInstance().getDeviceRegion());
    device.setDeviceTimezone(DeviceInfoProvider.getInstance().getDeviceTimezone());
    device.setOs(DeviceInfoProvider.getInstance().getOs());
    device.setOsVersion(DeviceInfoProvider.getInstance().getOsVersion());
    device.setScreenDpi(DeviceInfoProvider.getInstance().getScreenDpi(context));
    device.setScreenResolution(DeviceInfoProvider.getInstance().getScreenResolution(context));

    return device;
  }

  /**
   * Returns the cached params that are absent from the persisted list, matched with equals. For
   * example, cached [A, B] with persisted [A] gives [B], while cached [A] with persisted [A]
   * clears the cache and gives null. When no param is new, including when the cache is empty or
   * missing, the result is null and never an empty list.
   */
  static List<PushAdditionalParam> collectChangedParams(Context context) throws IllegalBlockSizeException {
    List<PushAdditionalParam> changedParam = new ArrayList<>();
    List<PushAdditionalParam> cahcedParams = PushCache.loadAdditionalParams(context);
    List<PushAdditionalParam> persistedParam = PersistStore.getParamAdditionnels(context);
    if (persistedParam == null && cahcedParams == null) {
      return null;
    }
    if (cahcedParams != null && cahcedParams.size() > 0) {
      for (int i = 0; i < cahcedParams.size(); i++) {
        // With nothing persisted, every cached param counts as changed.
        if (persistedParam == null || !persistedParam.contains(cahcedParams.get(i))) {
          changedParam.add(cahcedParams.get(i));
          System.out.println("add changed item" + cahcedParams.get(i).toString());
        }
      }
      if (changedParam.size() == 0) {
        PushCache.clearAdditionalParams(context);
      }
      System.out.println("add changed size" + changedParam.size());
      if (changedParam.size() > 0) {
        return changedParam;
      }
    }
    return null;
  }

  static boolean hasDeviceInfoChanged(Context context) {
    DeviceInfo persitedDeviceInfo = PersistStore.getDeviceInfo(context);
    // No persisted snapshot means the device info was never stored, so it is treated as changed.
    if (persitedDeviceInfo == null) {
      return true;
    }

    DeviceInfo currentDeviceInfo = collectDeviceInfo(context);
    if (!currentDeviceInfo.equals(persitedDeviceInfo)) {
      return true;
    }
    return false;
  }

  static boolean hasPushInfoChanged(Context context) {
    PushIdentifier pushInfoCahced = PushCache.loadPushInfo(context);
    PushIdentifier persitedPushInfo = PersistStore.getPushInfo(context);
    // Push info follows the same rule: nothing persisted counts as changed, otherwise the cached
    // value is compared with equals.
    if (persitedPushInfo == null) {
      return true;
    }
    if (!pushInfoCahced.equals(persitedPushInfo)) {
      return true;
    }
    return false;
  }
}
