/*
 * Process-wide entry point that stores SDK configuration and brings the device's server-side state
 * up to date. initWithConfig saves the app id and secret, keeps the register delegate, then calls
 * synchronize. For an unregistered device, synchronize starts registration. For a registered one,
 * it sends device, push and opened-notification data that differ from what was last persisted.
 * Values to sync reach it through PushCache, which the static save methods fill, and
 * DeviceDataCollector compares them with PersistStore; nothing is sent unless the network is
 * available when synchronize runs.
 */
package com.garvirio.corelib.controller;

import android.content.Context;

import com.garvirio.corelib.cache.PushCache;
import com.garvirio.corelib.model.CampaignInfo;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.model.SdkConfig;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.webservice.OpenedNotificationsTask;
import com.garvirio.corelib.webservice.PushInformationTask;
import com.garvirio.corelib.webservice.RegisterDeviceTask;
import com.garvirio.corelib.webservice.UpdateDeviceInformationTask;
import com.garvirio.corelib.utils.CoreUtils;
import com.garvirio.corelib.utils.PreferencesHelper;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.IllegalBlockSizeException;

public class CLMainCoreLManager {

  private static CLMainCoreLManager instance;

  private CLRegisterDeviceDelegate registerDelegate;

  public interface  CLAuthorizationListener{
    void onAuthorizationGranted();
    void onAuthorizationRefused();
  }

  /**
   * Creates the single shared instance on the first call; later calls return that instance, so the
   * delegate and config set on it stay in place between calls.
   */
  public static CLMainCoreLManager getInstance() {
    if (instance == null) {
      instance = new CLMainCoreLManager();
    }
    return instance;
  }

  public static void saveAuthorizationKey(String key, Context context) {
    PersistStore.saveAuthorizationKey(key, context);
  }

  public void setRegisterDelegate(CLRegisterDeviceDelegate delegate) {
    registerDelegate = delegate;
  }

  public static void setServerUrl(String url) {
    CoreUtils.getInstance().setSharedValue(url);
  }

  private SdkConfig coreConfig;

  /**
   * The register delegate is set before synchronize so that a registration started during this
   * same call hands it to RegisterDeviceTask.
   */
  public void initWithConfig(SdkConfig sdkConfig) {
    coreConfig = sdkConfig;
    saveAuthorizationKey(sdkConfig.getAppId(), sdkConfig.getContext());
    setServerUrl(sdkConfig.getAppSecret());
    if (sdkConfig.hasRegisterListener()) {
      setRegisterDelegate(sdkConfig.getRegisterListener());
    }

    synchronize(sdkConfig.getContext());
  }

  public SdkConfig getCoreConfig() {
    return coreConfig;
  }

  public void synchronize(Context context) {
    try {
      // Replaces the process-wide HTTPS defaults on every call; failures are only printed and
      // synchronization continues.
      CustomTrustManager.installTrustManager();
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    if (CoreUtils.getInstance().isNetworkAvailable(context)) {
      // A non-empty stored device identifier marks the device as registered; otherwise the else
      // branch starts registration.
      if (!PersistStore.getDeviceIdentifier(context).isEmpty()) {
        List<PushAdditionalParam> changedAdditionalParam = null;
        try {
          changedAdditionalParam = DeviceDataCollector.collectChangedParams(context);
        } catch (IllegalBlockSizeException e) {
          e.printStackTrace();
        }
        boolean changedParam = false;
        if (changedAdditionalParam != null && changedAdditionalParam.size() > 0) {
          changedParam = true;
        }
        // Device info is resent when it differs from the persisted copy or when at least one
        // cached additional param is new; the changed params, or null, are sent with it.
        if (DeviceDataCollector.hasDeviceInfoChanged(context) || changedParam) {
          UpdateDeviceInformationTask.getInstance()
              .updateDeviceInformation(context, changedAdditionalParam);
        }
        PushIdentifier pushInfo = PushCache.loadPushInfo(context);
        // Cached push info is sent only when it differs from the persisted copy; when the two
        // match, the cache entry is dropped as already synced.
        if (pushInfo != null) {
          if (DeviceDataCollector.hasPushInfoChanged(context)) {
            PushInformationTask.getInstance().sendPushInformation(context, pushInfo);
          } else {
            PushCache.clearPushInfo(context);
          }
        }
        List<CampaignInfo> openNotifs = PushCache.loadNotificationInfos(context);
        if (openNotifs != null && openNotifs.size() > 0) {
          // Opened notifications are reported only once push info has been persisted.
          if (PersistStore.getPushInfo(context) != null) {
            OpenedNotificationsTask.sendOpenedNotifications(context,openNotifs);
          }
        }
      } else {
        // The registerDeviceStarted flag, false by default, keeps a second registration from
        // starting while one is recorded as started.
        if (!PreferencesHelper.getInstance().getBoolean(context, "registerDeviceStarted", false)) {
          if (registerDelegate != null) {
            RegisterDeviceTask.getInstance().setDelegate(registerDelegate);
          }
          RegisterDeviceTask.getInstance().registerDevice(context);
        }
      }
    }
  }

  /**
   * Writes to the cache, not the persisted store; synchronize later compares this cached value
   * with the persisted one.
   */
  public static void savePushInfo(PushIdentifier pushInfo, Context context) {
    PushCache.savePushInfo(pushInfo, context);
  }

  public static void saveParamAdditionnels(List<PushAdditionalParam> uriParams, Context context) {
    PushCache.saveAdditionalParams(uriParams, context);
  }
}
