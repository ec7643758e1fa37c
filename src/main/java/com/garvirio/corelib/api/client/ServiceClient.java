/*
 * Sends the SDK's device and push registration requests to a single backend through Retrofit. A
 * static Retrofit instance is built lazily with a Gson converter and a default OkHttp client. The
 * one ServiceClient instance creates the MPlusServices proxy from it. Each public method passes
 * its arguments to the matching MPlusServices method and enqueues the call, so nothing blocks the
 * caller and the outcome reaches only the supplied callback. The first getInstance call builds the
 * Retrofit object, and every later request reuses it.
 */
package com.garvirio.corelib.api.client;

import com.garvirio.corelib.api.interfaces.DefaultCallback;
import com.garvirio.corelib.api.interfaces.MPlusServices;
import com.garvirio.corelib.api.response.ApiResponse;
import com.garvirio.corelib.api.response.OpenNotifResponse;
import com.garvirio.corelib.utils.StaticStore;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceClient {

    /**
     * Read once, when the class initializes. Retrofit requires a base URL whose path ends in "/",
     * and the relative endpoint "service.do" is resolved against it.
     */
    private static final String baseUrl = StaticStore.value;

    private static ServiceClient instance;

    /**
     * Static, so the object built on the first call is shared by every request and never rebuilt.
     */
    private static Retrofit retrofit = null;

    /**
     * A field initializer, so it runs when the instance is constructed. This means the first
     * getInstance call is the point where Retrofit gets built.
     */
    private final MPlusServices service = buildRetrofit().create(MPlusServices.class);

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards.
     */
    public static ServiceClient getInstance() {
        if (instance == null) {
            instance = new ServiceClient();
        }
        return instance;
    }

    /**
     * The null check makes the builder run only once; later calls return the cached object.
     */
    private static Retrofit buildRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(buildSslClient()
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    private static OkHttpClient.Builder buildSslClient() {
        // Platform default certificate and hostname checks apply
        return new OkHttpClient.Builder();
    }


    /**
     * request to register device if you're willing to use push_additional_params[] type 1
     */
    public void registerDevice(String action, String timestamp, String check,
            String appIdentifier, String appVersion, String deviceIdentifier, String deviceManufacture, String deviceModel, String deviceRegion, String deviceTimezone,
            String os, String osVersion, String screenDpi, String screenResolution, String pushAdditionalParams, Callback<ApiResponse> callback) {
        // Uses the overload that sends push_additional_params as one plain field, not the overload
        // with the bracketed array name. Enqueue runs the request asynchronously and reports the
        // response or the failure to callback.
        service.registerDevice(action, timestamp, check,
                appIdentifier, appVersion, deviceIdentifier, deviceManufacture, deviceModel, deviceRegion, deviceTimezone,
                os, osVersion, screenDpi, screenResolution, pushAdditionalParams).enqueue(callback);
    }

    /**
     * request to register an opened notification
     * @param params , map of push additional param name and value pair
     */
    public void registerOpenedNotif(String action, String mpDeviceIdentifier,
            String timestamp, String check, Map<String, String> params, String pushIdentifier, Callback<OpenNotifResponse> callback) {
        // Each entry in params becomes its own form field alongside the named fields. The typed
        // callback receives an OpenNotifResponse.
        service.registerOpenedNotif(action, mpDeviceIdentifier,
                timestamp, check, params, pushIdentifier).enqueue(callback);
    }

    /**
     * request to register the push information of the device
     */
    public void registerPushInfo(String action, String mpDeviceIdentifier, String timestamp, String check,
            Map<String, String> params, DefaultCallback callback) {
        // DefaultCallback implements Callback<ApiResponse>, so it fits the call's type. Passing a
        // plain DefaultCallback discards the result.
        service.registerPushInfo(action, mpDeviceIdentifier,
                timestamp, check, params).enqueue(callback);
    }

    /**
     * request to update the device info
     * @param extraParams , extra additional params
     */
    public void updateDeviceInfo(String action, String mpDeviceIdentifier, String timestamp, String check, Map<String,String> params,
            Map<String,String> extraParams, DefaultCallback callback) {
        // Both maps are sent as form fields. A key present in both is sent twice, once with each
        // value.
        service.getUpdateDeviceInfo(action, mpDeviceIdentifier, timestamp, check, params, extraParams)
                .enqueue(callback);
    }

}
