/*
 * Registers the device with the server on a background AsyncTask. It collects device details and
 * any cached additional push parameters and sends them with an MD5 request signature. A
 * "registerDeviceStarted" preference is set to true when the work begins and back to false when
 * the server replies or the call fails. A 200 reply that carries a non-empty device identifier
 * causes the identifier, the device info and the pending parameters to be persisted, then tells
 * the delegate of success and starts synchronization. Every other reply reports failure to the
 * delegate. The state needed for the reply is kept in fields of the shared instance.
 */
package com.garvirio.corelib.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.garvirio.corelib.api.client.ServiceClient;
import com.garvirio.corelib.api.response.ApiResponse;
import com.garvirio.corelib.cache.PushCache;
import com.garvirio.corelib.controller.CLMainCoreLManager;
import com.garvirio.corelib.controller.CLRegisterDeviceDelegate;
import com.garvirio.corelib.controller.DeviceDataCollector;
import com.garvirio.corelib.model.DeviceInfo;
import com.garvirio.corelib.model.PushAdditionalParam;
import com.garvirio.corelib.persistence.PersistStore;
import com.garvirio.corelib.utils.CoreUtils;
import com.garvirio.corelib.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterDeviceTask {

    private static RegisterDeviceTask instance = null;
    private DeviceInfo deviceInfo;
    private List<PushAdditionalParam> pendingParams;
    private Context context;
    /**
     * An optional listener. When it is null, results are only persisted and not reported.
     */
    private CLRegisterDeviceDelegate delegate;


    public static RegisterDeviceTask getInstance(){
        if(instance == null) instance = new RegisterDeviceTask();
        return instance;
    }
    /**
     * The callback reads this field only when the reply arrives, so setting a new delegate also
     * replaces the listener for a request already in flight.
     */
    public void setDelegate(CLRegisterDeviceDelegate delegate){
        this.delegate = delegate;
    }

    public void registerDevice(Context appContext){
        AsyncTask<Void,Void,Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... contexts) {

                try{

                    // Marks registration as in progress. Both callback paths clear this flag.
                    PreferencesHelper.getInstance().putBoolean(appContext,"registerDeviceStarted",true);

                    context = appContext;
                    // Stored in fields rather than locals because the callback persists these
                    // exact values after a 200 reply.
                    deviceInfo = DeviceDataCollector.collectDeviceInfo(context);
                    pendingParams = PushCache.loadAdditionalParams(context);
                    List<String> params = new ArrayList<>();
                    // Each cached parameter becomes its toString text, and the texts are joined
                    // with "&" below. With no cached parameters the joined value is an empty
                    // string.
                    if(pendingParams != null && pendingParams.size() > 0){
                        for(PushAdditionalParam param:pendingParams)params.add(param.toString());
                    }

                    // Request signature: MD5 of the upper-cased "||"-joined values
                    String timestamp = CoreUtils.getInstance().currentTimestamp();
                    // Unlike the other tasks, this signature uses the freshly collected device and
                    // app identifiers rather than a stored device identifier.
                    String toEncode = deviceInfo.getDeviceIdentifier() +"||"+ deviceInfo.getAppIdentifier() +"||"+ timestamp +"||"+ PersistStore.getAuthorizationKey(appContext);
                    String signature = CoreUtils.getInstance().md5(toEncode.toUpperCase());

                    ServiceClient.getInstance().registerDevice("mpRegisterDevice", timestamp, signature,
                            deviceInfo.getAppIdentifier(), deviceInfo.getAppVersion(), deviceInfo.getDeviceIdentifier(),
                            deviceInfo.getDeviceManufacture(), deviceInfo.getDeviceModel(), deviceInfo.getDeviceRegion(),
                            deviceInfo.getDeviceTimezone(), deviceInfo.getOs(), deviceInfo.getOsVersion(),
                            deviceInfo.getScreenDpi(), deviceInfo.getScreenResolution(),
                            TextUtils.join("&", params),
                            new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                                    // A 200 code alone is not treated as success. The reply must
                                    // also carry a non-empty device identifier, which is checked
                                    // below.
                                    if (response.body() != null && response.body().getResponseCode().equals("200")) {

                                        Log.e("refactor_", "onResponse: did register");

                                        if (response != null && response.body() != null
                                                && response.body().getResponseData() != null
                                                && response.body().getResponseData().getDeviceIdentifier() != null
                                        && !response.body().getResponseData().getDeviceIdentifier().isEmpty()){

                                            // The identifier and device info are saved, and the
                                            // cached parameters are moved from PushCache into
                                            // PersistStore, before the delegate and
                                            // synchronization are triggered.
                                            PersistStore.saveDeviceIdentifier(context, response.body().getResponseData().getDeviceIdentifier());
                                            PersistStore.saveDeviceInfo(deviceInfo,context);

                                            // pendingParams is null only when nothing was loaded.
                                            // An empty list is still saved and the cache is still
                                            // cleared.
                                            if(pendingParams != null){
                                                PersistStore.saveParamAdditionnels(pendingParams, context);
                                                PushCache.clearAdditionalParams(context);
                                            }

                                            if(delegate != null) delegate.onDeviceRegisterSuccess();

                                            CLMainCoreLManager.getInstance().synchronize(context);
                                        }else{
                                            if(delegate != null) delegate.onDeviceRegisterFail();
                                        }
                                    }else{
                                        if(delegate != null) delegate.onDeviceRegisterFail();
                                    }
                                    // The flag is cleared after both success and failure replies.
                                    PreferencesHelper.getInstance().putBoolean(appContext,"registerDeviceStarted",false);
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    // A transport failure also clears the flag and reports
                                    // failure, and nothing is persisted.
                                    PreferencesHelper.getInstance().putBoolean(appContext,"registerDeviceStarted",false);
                                    if(delegate != null) delegate.onDeviceRegisterFail();
                                }
                            });
                }catch (Exception e){
                    // An exception before the request is sent is only printed. The delegate is not
                    // called and registerDeviceStarted stays true.
                    e.printStackTrace();
                }
                return null;
            }
        };

        asyncTask.execute();
    }
}
