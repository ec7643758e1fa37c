/*
 * Reports to the server, on a background AsyncTask, which push campaigns the user opened. The
 * request is signed with an MD5 of the stored device identifier, the push identifier, a timestamp
 * and the authorization key. It lists each campaign's identifier and timestamp under indexed keys.
 * On a 200 reply, campaigns that the server marks "1" are recorded through PersistStore and the
 * cached notification infos are cleared. On a 401 reply, the stored device and push identity are
 * reset and synchronization is started again.
 */
package com.garvirio.corelib.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garvirio.corelib.api.client.ServiceClient;
import com.garvirio.corelib.api.interfaces.DefaultCallback;
import com.garvirio.corelib.api.response.OpenNotifResponse;
import com.garvirio.corelib.cache.PushCache;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.model.CampaignInfo;
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.utils.CoreUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenedNotificationsTask extends DefaultCallback {


    /**
     * campaignInfos must be non-null. It is read once to build the request and again in the reply
     * callback. Any exception while building the request, such as a null result from getPushInfo,
     * is only logged, and nothing is sent.
     */
    public static void sendOpenedNotifications(final Context context, final List<CampaignInfo> campaignInfos){
        AsyncTask<Void,Void,Void> asyncTask = new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids) {
                try{

                    String timestamp = CoreUtils.getInstance().currentTimestamp();
                    // The timestamp is read once, so the signed value and the value sent with the
                    // request are the same second.
                    String toEncode = PersistStore.getDeviceIdentifier(context) +"||"+ PersistStore.getPushInfo(context).getIdentifier() +"||"+ timestamp +"||"+ PersistStore.getAuthorizationKey(context);
                    // The joined text is upper-cased before hashing, so letter case in the
                    // identifiers or key does not change the signature.
                    String signature = CoreUtils.getInstance().md5(toEncode.toUpperCase());

                    Map<String,String> paramsMap = new HashMap<>();
                    // Keys are indexed by list position. Two campaigns give
                    // campaigns[0][campaign_id], campaigns[0][timestamp],
                    // campaigns[1][campaign_id] and campaigns[1][timestamp]. An empty list sends
                    // no campaign keys.
                    for(int i = 0; i < campaignInfos.size(); i++){
                        paramsMap.put("campaigns["+i+"][campaign_id]", campaignInfos.get(i).getCampaignIdentifier());
                        paramsMap.put("campaigns["+i+"][timestamp]", campaignInfos.get(i).getCampaignTimestamp());
                    }

                    ServiceClient.getInstance().registerOpenedNotif("mpRegisterOpenedNotifications", PersistStore.getDeviceIdentifier(context),
                                                                timestamp, signature, paramsMap, PersistStore.getPushInfo(context).getIdentifier(),
                                                                new Callback<OpenNotifResponse>() {
                        @Override
                        public void onResponse(Call<OpenNotifResponse> call, Response<OpenNotifResponse> response) {
                            // This branch needs a body, a response code and response data, and the
                            // code must equal "200".
                            if(response.body() != null
                                    && response.body().getResponseCode() != null
                                    && response.body().getResponseData() != null
                                    && response.body().getResponseCode().equals("200"))
                            {
                                // The map is keyed by campaign identifier. Only the value "1"
                                // stores the campaign; a missing value or any other value skips
                                // it.
                                Map<String,String> map = response.body().getResponseData().getNotificationStatusData();

                                for(CampaignInfo info:campaignInfos){
                                    if(map != null && info != null && info.getCampaignIdentifier() != null){
                                        if(map.get(info.getCampaignIdentifier()) != null
                                                && map.get(info.getCampaignIdentifier()).equals("1")) PersistStore.addNotificationInfo(info, context);
                                    }
                                }

                                // The cache is cleared after every 200 reply, including when some
                                // campaigns were not confirmed with "1".
                                PushCache.clearNotificationInfos(context);

                            }else if(response.body() != null
                                    && response.body().getResponseCode().equals("401")){

                                // On 401, the device identifier is dropped first. The current push
                                // info, if there is any, is then passed to
                                // CLMainCoreLManager.savePushInfo before the stored copy is
                                // cleared and synchronization starts.
                                PersistStore.clearDeviceIdentifier(context);
                                PushIdentifier pushIdentifier = PersistStore.getPushInfo(context);
                                if(pushIdentifier != null) CLMainCoreLManager.savePushInfo(pushIdentifier,context);
                                PersistStore.clearPushInfo(context);
                                CLMainCoreLManager.getInstance().synchronize(context);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                        }
                    });

                }catch (Exception e){
                    Log.e("CLOpenedNotificationWS","error : "+e.getMessage());
                }
                return null;
            }
        };
        asyncTask.execute();
    }
}
