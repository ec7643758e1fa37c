package com.garvirio.corelib.cache;

import android.content.Context;

import com.garvirio.corelib.model.CampaignInfo;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.utils.CoreUtils;
import com.garvirio.corelib.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers that keep push state in SharedPreferences under three fixed keys. Lists are
 * stored as JSON items joined by "*", so no stored item may itself contain "*".
 */
public class PushCache{

    /****************************************************************
     * Get or load notification infos from SharedPreference
     ****************************************************************/

    /**
     * Method to load All notifications Infos from SharedPreference
     */
    public static List<CampaignInfo> loadNotificationInfos(Context context) {
        String json = PreferencesHelper.getInstance().getString(context, "NotificationInfoCache");
        List<CampaignInfo> infos = new ArrayList<>();
        // An empty stored value returns null, not an empty list, so callers must check for null
        // before iterating.
        if (json.equalsIgnoreCase("")){
            return null;
        } else {
            // split takes a regex and a bare "*" is not a valid one, so the separator is quoted.
            // For example, "{a}*{b}" gives two items.
            String[] split = json.split(Pattern.quote("*"));
            for (int i=0;i<split.length;i++){
                CampaignInfo info = (CampaignInfo) CoreUtils.getInstance().fromJson(split[i], CampaignInfo.class);
                infos.add(info);
            }
            return infos;
        }
    }

    /**
     * clear all notifications Infos from SharedPreference
     */
    public static void clearNotificationInfos(Context context) {
        PreferencesHelper.getInstance().remove(context, "NotificationInfoCache");
    }



    /****************************************************************
     * Get or load PushIdentifier from SharedPreference
     ****************************************************************/

    /**
     * Method to save to cache device' push identifier to SharedPreference
     * @param identifier to save to cache
     */
    public static void savePushInfo(PushIdentifier identifier, Context context) {
        // Stored as plain JSON, unlike the additional params, which are encrypted.
        String s = CoreUtils.getInstance().toJson(identifier);
        PreferencesHelper.getInstance().putString(context, "PushInfoCache", s);
    }

    /**
     * Method to load device' push identifier from SharedPreference
     */
    public static PushIdentifier loadPushInfo(Context context) {
        String json = PreferencesHelper.getInstance().getString(context, "PushInfoCache");
        if (json.equalsIgnoreCase("")){
            return null;
        } else {
            PushIdentifier deviceInfo = (PushIdentifier) CoreUtils.getInstance().fromJson(json, PushIdentifier.class);
            return deviceInfo;
        }
    }

    /**
     * Method to to clear to cache device' push identifier from SharedPreference
     */
    public static void clearPushInfo(Context context) {
        PreferencesHelper.getInstance().remove(context, "PushInfoCache");
    }



    /****************************************************************
     * Get or load ParamAdditional from SharedPreference
     ****************************************************************/

    /**
     * Method to save to cache AdditionalParam in SharePreference
     * @param paramList to save to cache
     */
    public static void saveAdditionalParams(List<PushAdditionalParam> paramList, Context context) {
        // Joins items as "p1*p2*p3" with no leading separator. An empty list stores the encryption
        // of "", which loads back as null.
        String json = "";
        for (PushAdditionalParam param:paramList) {
            if (!json.equals("")){
                json += "*"+CoreUtils.getInstance().toJson(param);
            } else {
                json += CoreUtils.getInstance().toJson(param);
            }
        }
        // The whole joined string is encrypted once, so loading must decrypt before splitting on
        // "*".
        String encrypted = CoreUtils.getInstance().encrypt(json);
        PreferencesHelper.getInstance().putString(context, "ParamAdditionalCache", encrypted);
    }

    /**
     * Method to load AdditionalParam from SharePreference
     */
    public static List<PushAdditionalParam> loadAdditionalParams(Context context) {
        String json = PreferencesHelper.getInstance().getString(context, "ParamAdditionalCache");
        // Decrypt first; the empty check and the split both work on the decrypted text.
        String decrypted = CoreUtils.getInstance().decrypt(json);
        List<PushAdditionalParam> infos = new ArrayList<>();
        if (decrypted.equalsIgnoreCase("")){
            return null;
        } else {
            // Uses the same quoted separator that saveAdditionalParams writes.
            String[] split = decrypted.split(Pattern.quote("*"));
            for (int i=0;i<split.length;i++){
                PushAdditionalParam param = (PushAdditionalParam) CoreUtils.getInstance().fromJson(split[i], PushAdditionalParam.class);
                infos.add(param);
            }
            return infos;
        }
    }

    /**
     * Method to to remove AdditionalParam from SharePreference
     */
    public static void clearAdditionalParams(Context context) {
        PreferencesHelper.getInstance().remove(context, "ParamAdditionalCache");
    }
}
