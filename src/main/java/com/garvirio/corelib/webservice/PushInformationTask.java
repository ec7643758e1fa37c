/*
 * Sends the device's push identifier to the server on a background AsyncTask. The shared instance
 * acts as the Retrofit callback for the reply. The push identifier and context are stored in
 * instance fields before the request is sent, so onResponse works with the values from the most
 * recent call, and overlapping calls share those fields. On a 200 reply the push info is
 * persisted, its cached copy is cleared and synchronization starts; on a 401 reply the device
 * identity is reset and synchronization is restarted.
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
import com.garvirio.corelib.model.PushIdentifier;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.utils.CoreUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PushInformationTask extends DefaultCallback {

    private static PushInformationTask instance = null;
    private PushIdentifier deviceInfo;
    private Context context;

    public static PushInformationTask getInstance(){
        if(instance == null) instance = new PushInformationTask();
        return instance;
    }

    public void sendPushInformation(final Context context, final PushIdentifier pushIdentifier){
        AsyncTask<Void,Void,Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try{
                    // These are set before the request goes out because onResponse reads these
                    // fields, not the method parameters.
                    deviceInfo = pushIdentifier;
                    PushInformationTask.this.context = context;

                    String toEncode = PersistStore.getDeviceIdentifier(context) +"||"+ pushIdentifier.getIdentifier() +"||"+ CoreUtils.getInstance().currentTimestamp() +"||"+ PersistStore.getAuthorizationKey(context);
                    // The signed text joins the stored device identifier, the new push identifier,
                    // a seconds timestamp and the authorization key, and is upper-cased before
                    // MD5.
                    String signature = CoreUtils.getInstance().md5(toEncode.toUpperCase());

                    // Passing this instance as the callback routes the result to onResponse or
                    // onFailure below.
                    ServiceClient.getInstance().registerPushInfo("mpRegisterPushInformation",PersistStore.getDeviceIdentifier(context),CoreUtils.getInstance().currentTimestamp(),
                            signature, pushIdentifier.toParamMap(), PushInformationTask.this);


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
        // The DefaultCallback handling runs first, before this class changes any stored state.
        super.onResponse(call, response);
        // Only a non-null body with code "200" saves deviceInfo. Any code other than 200 or 401
        // leaves storage unchanged.
        if (response.body() != null && response.body().getResponseCode().equals("200")){
            PersistStore.savePushInfo(deviceInfo,context);
            PushCache.clearPushInfo(context);
            CLMainCoreLManager.getInstance().synchronize(context);
        }else if(response.body() != null
                && response.body().getResponseCode().equals("401")){

            // Drops the device identifier, passes any existing push info to
            // CLMainCoreLManager.savePushInfo, clears the stored copy, then synchronizes. The
            // other tasks handle 401 in the same order.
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
        // A transport failure is only logged. The push info is not saved and its cached copy is
        // kept.
        Log.e("PushInformationWS","onFailure: "+t.getMessage());
    }
}
