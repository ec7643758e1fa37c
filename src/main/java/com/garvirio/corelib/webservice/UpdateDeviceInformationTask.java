/*
 * Sends freshly collected device information and caller-supplied additional push parameters to the
 * server on a background AsyncTask. The shared instance acts as the Retrofit callback. The
 * context, the device info and the additional parameters cached in PushCache are kept in instance
 * fields for use in onResponse. The parameters sent are extraParams, while the ones persisted on
 * success are those loaded from PushCache. On a 200 reply the device info is saved and any cached
 * parameters are moved into PersistStore; on a 401 reply the device identity is reset and
 * synchronization is restarted.
 */
package com.garvirio.corelib.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.garvirio.corelib.api.client.ServiceClient;
import com.garvirio.corelib.api.interfaces.DefaultCallback;
import com.garvirio.corelib.api.response.ApiResponse;
import com.garvirio.corelib.cache.PushCache;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.controller.DeviceDataCollector;
import com.garvirio.corelib.model.DeviceInfo;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.utils.CoreUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateDeviceInformationTask extends DefaultCallback {

    private static UpdateDeviceInformationTask instance = null;

    private Context context;
    private DeviceInfo deviceInfo;
    private List<PushAdditionalParam> pendingParams;
    private String additionalParamsString = "";

    public static UpdateDeviceInformationTask getInstance(){
        if(instance == null) instance = new UpdateDeviceInformationTask();
        return instance;
    }

    /**
     * extraParams may be null or empty, and then no push_additional_params keys are sent.
     */
    public void updateDeviceInformation(final Context context, final List<PushAdditionalParam> extraParams){
        AsyncTask<Void,Void,Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try{
                    UpdateDeviceInformationTask.this.context = context;
                    deviceInfo = DeviceDataCollector.collectDeviceInfo(UpdateDeviceInformationTask.this.context);
                    pendingParams = PushCache.loadAdditionalParams(UpdateDeviceInformationTask.this.context);

                    Map<String,String> paramsMap = new HashMap<>();

                    if(extraParams != null && extraParams.size() > 0){
                        // Each parameter becomes a key such as push_additional_params[lang] mapped
                        // to its value. If a name repeats, only the last value is kept, because
                        // HashMap overwrites earlier entries.
                        for(PushAdditionalParam param:extraParams) paramsMap.put("push_additional_params"+"["+param.getParamName()+"]",param.getParamValue());
                    }else{
                        additionalParamsString = "";
                    }

                    String timestamp = CoreUtils.getInstance().currentTimestamp();
                    // This signature has three parts: the stored device identifier, the timestamp
                    // and the authorization key. It has no push or app identifier and is
                    // upper-cased before MD5.
                    String toEncode = PersistStore.getDeviceIdentifier(UpdateDeviceInformationTask.this.context) +"||"+ timestamp +"||"+ PersistStore.getAuthorizationKey(context);
                    String signature = CoreUtils.getInstance().md5(toEncode.toUpperCase());

                    // The device info goes as its own map next to the additional parameters. The
                    // call is keyed by the stored device identifier that a successful registration
                    // saves.
                    ServiceClient.getInstance().updateDeviceInfo("mpUpdateDeviceInformation",PersistStore.getDeviceIdentifier(UpdateDeviceInformationTask.this.context),
                                                            timestamp, signature, UpdateDeviceInformationTask.this.deviceInfo.toParamMap(), paramsMap, UpdateDeviceInformationTask.this);


                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        };

        asyncTask.execute();
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // The base-class handling runs before any storage changes.
        super.onResponse(call, response);

        if (response.body() != null && response.body().getResponseCode().equals("200")){
            PersistStore.saveDeviceInfo(deviceInfo, context);

            // Cached parameters are persisted and cleared only when there are some. A null or
            // empty cache leaves both stores untouched.
            if(pendingParams != null && pendingParams.size() > 0){
                PersistStore.saveParamAdditionnels(pendingParams,context);
                PushCache.clearAdditionalParams(context);
            }

        }else if(response.body() != null
                && response.body().getResponseCode().equals("401")){

            // Same 401 order as the other tasks: drop the device identifier, pass any push info to
            // CLMainCoreLManager.savePushInfo, clear the stored copy, then synchronize.
            PersistStore.clearDeviceIdentifier(context);
            PushIdentifier pushIdentifier = PersistStore.getPushInfo(context);
            if(pushIdentifier != null) CLMainCoreLManager.savePushInfo(pushIdentifier,context);
            PersistStore.clearPushInfo(context);
            CLMainCoreLManager.getInstance().synchronize(context);
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        super.onFailure(call, t);
        // A transport failure is only logged. The saved device info is not updated and the cached
        // parameters stay in PushCache.
        Log.e("UpdateDeviceInformation","onFailure: "+t.getMessage());
    }
}
