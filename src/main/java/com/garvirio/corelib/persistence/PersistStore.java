/*
 * Persists SDK state as strings in preferences through PreferencesHelper. Device info and push
 * info are stored as JSON, additional params and notification records as JSON objects joined with
 * "*", and the authorization key and device identifier as plain strings. Getters treat an empty
 * stored string as nothing saved and return null. Synchronization compares these persisted values
 * with the cached ones to decide what to send.
 */
package com.garvirio.corelib.persistence;

import android.content.Context;

import com.garvirio.corelib.model.CampaignInfo;
import com.garvirio.corelib.model.DeviceInfo;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.utils.CoreUtils;
import com.garvirio.corelib.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistStore {

  public static void saveDeviceInfo(DeviceInfo device, Context context) {
    String jsonStringDeviceInformation = CoreUtils.getInstance().toJson(device);
    PreferencesHelper.getInstance()
        .putString(context, "DeviceInfoPersist",
            jsonStringDeviceInformation);
  }

  public static void saveAuthorizationKey(String authKey, Context context) {
    PreferencesHelper.getInstance()
        .putString(context, "mpAuthorizationKey", authKey);
  }

  public static String getAuthorizationKey(Context context) {
    return PreferencesHelper.getInstance()
        .getString(context, "mpAuthorizationKey");
  }

  public static DeviceInfo getDeviceInfo(Context context) {
    String deviceInfo_String = PreferencesHelper.getInstance()
        .getString(context, "DeviceInfoPersist");
    if (deviceInfo_String.equalsIgnoreCase("")) {
      return null;
    }
    return CoreUtils.getInstance().fromJson(deviceInfo_String, DeviceInfo.class);
  }

//  ****************   REGISTERED NOTIFICATIONS ***************

  public static void addNotificationInfo(CampaignInfo notificationInfo, Context context) {
    // Appends the notification as JSON only if its identifier is not already present, which is
    // detected by a substring search of the stored text.
    String jsonStringNotificationInformation = PreferencesHelper.getInstance()
        .getString(context, "NotificationInfoPersist");
    JSONObject campObj = new JSONObject();
    try {
      campObj.put(notificationInfo.getIdentifierParamName(),
          notificationInfo.getCampaignIdentifier());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // the "key":value part of the JSON, used to detect an already stored campaign
    String campIdentifierPart =
        (campObj.toString().split(Pattern.quote("}")))[0].split(
            Pattern.quote("{"))[1];
    // For example, a param name campaignId with identifier 42 gives campObj {"campaignId":42}, the
    // split leaves "campaignId":42, and the record is skipped if that text already occurs anywhere
    // in the stored string.
    if (!jsonStringNotificationInformation.contains(campIdentifierPart)) {
      // The "*" separator goes only between records, so the stored string never starts with it.
      if (!jsonStringNotificationInformation.equals("")) {
        jsonStringNotificationInformation = jsonStringNotificationInformation +
            "*" +
            CoreUtils.getInstance().toJson(notificationInfo);
      } else {
        jsonStringNotificationInformation =
            jsonStringNotificationInformation + CoreUtils.getInstance().toJson(notificationInfo);
      }
      PreferencesHelper.getInstance()
          .putString(context, "NotificationInfoPersist",
              jsonStringNotificationInformation);
    }
  }

  //  ****************   PUSH INFO ***************

  public static void savePushInfo(PushIdentifier pushInfo, Context context) {
    String jsonStringPushInformation = CoreUtils.getInstance().toJson(pushInfo);
    PreferencesHelper.getInstance()
        .putString(context, "PushInfoPersist",
            jsonStringPushInformation);
  }

  public static PushIdentifier getPushInfo(Context context) {
    String pushInfo_String = PreferencesHelper.getInstance()
        .getString(context, "PushInfoPersist");
    if (pushInfo_String.equalsIgnoreCase("")) {
      return null;
    }
    return CoreUtils.getInstance().fromJson(pushInfo_String, PushIdentifier.class);
  }

  /**
   * Rewrites the whole stored list on each call instead of appending. An empty list stores an
   * empty string, which getParamAdditionnels reads back as null, and a null list throws in the
   * loop.
   */
  public static void saveParamAdditionnels(List<PushAdditionalParam> uriParams, Context context) {
    String jsonStringParamAdditionnels = "";
    for (PushAdditionalParam uriParam : uriParams) {
      if (!jsonStringParamAdditionnels.equals("")) {
        jsonStringParamAdditionnels =
            jsonStringParamAdditionnels + "*" + CoreUtils.getInstance()
                .toJson(uriParam);
      } else {
        jsonStringParamAdditionnels =
            jsonStringParamAdditionnels + CoreUtils.getInstance().toJson(uriParam);
      }
    }
    PreferencesHelper.getInstance()
        .putString(context, "ParamAdditionnelPersist",
            jsonStringParamAdditionnels);
  }

  public static List<PushAdditionalParam> getParamAdditionnels(Context context) {
    String jsonStringParamAdditionnels = PreferencesHelper.getInstance()
        .getString(context, "ParamAdditionnelPersist");
    if (jsonStringParamAdditionnels.equalsIgnoreCase("")) {
      return null;
    }
    // Splits on the literal "*" that saveParamAdditionnels places between records, then parses
    // each piece back into a PushAdditionalParam in stored order.
    String[] adds = jsonStringParamAdditionnels.split(Pattern.quote("*"));
    List<PushAdditionalParam> additionnels = new ArrayList<>();
    for (int i = 0; i < adds.length; i++) {
      additionnels
          .add(CoreUtils.getInstance().fromJson(adds[i], PushAdditionalParam.class));
    }
    return additionnels;
  }

  public static void saveDeviceIdentifier(Context mainContext, String deviceId) {
    PreferencesHelper.getInstance()
        .putString(mainContext, "MpDeviceIdentifier", deviceId);
  }

  /**
   * A non-empty value here is what marks the device as registered during synchronization.
   */
  public static String getDeviceIdentifier(Context mainContext) {
    return PreferencesHelper.getInstance()
        .getString(mainContext, "MpDeviceIdentifier");
  }

  public static void clearDeviceIdentifier(Context mainContext) {
    PreferencesHelper.getInstance()
        .remove(mainContext, "MpDeviceIdentifier");
  }

  public static void clearPushInfo(Context mainContext) {
    PreferencesHelper.getInstance()
        .remove(mainContext, "PushInfoPersist");
  }
}
