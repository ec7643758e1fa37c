/*
 * Declares the backend calls for Retrofit. Every method form-encodes its arguments and posts them
 * to the same relative endpoint, so the server tells operations apart by the action field. Each
 * method returns an unexecuted Call that the caller runs or enqueues. @FieldMap entries are sent
 * as extra fields next to the named ones. Retrofit rejects a null map and null keys or values,
 * which is why the model toParamMap methods replace nulls with "".
 */
package com.garvirio.corelib.api.interfaces;

import com.garvirio.corelib.api.response.ApiResponse;
import com.garvirio.corelib.api.response.OpenNotifResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MPlusServices {

    /**
     * Has no leading slash, so Retrofit appends it to the path of the base URL instead of
     * replacing that path.
     */
    String endPoint = "service.do";

    /**
     * Sends the device identifier under mp_device_identifier, next to a reference value.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> getUrl(
            @Field("action") String action,
            @Field("mp_device_identifier") String deviceIdentifier,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @Field("reference") String reference
    );

    /**
     * Carries the locale in a field named culture; getWelcomeMsg uses language for the same role.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> checkForUpdate(
            @Field("action") String action,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @Field("culture") String culture,
            @Field("mp_device_identifier") String mpDeviceIdentifier,
            @Field("app_version") String appVersion
    );

    /**
     * Sends the same identifiers as checkForUpdate but without a culture field.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> getUpdate(
            @Field("action") String action,
            @Field("mp_device_identifier") String mpDeviceIdentifier,
            @Field("timestamp") String timestamp,
            @Field("app_version") String appVersion,
            @Field("check") String check
    );

    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> getWelcomeMsg(
            @Field("action") String action,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @Field("language") String language,
            @Field("mp_device_identifier") String mpDeviceIdentifier,
            @Field("app_version") String appVersion
    );

    /**
     * One named field per device attribute. ServiceClient.registerDevice calls this overload.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> registerDevice(
            @Field("action") String action,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @Field("app_identifier") String appIdentifier,
            @Field("app_version") String appVersion,
            @Field("device_identifier") String deviceIdentifier,
            @Field("device_manufacture") String deviceManufacture,
            @Field("device_model") String deviceModel,
            @Field("device_region") String deviceRegion,
            @Field("device_timezone") String deviceTimezone,
            @Field("os") String os,
            @Field("os_version") String osVersion,
            @Field("screen_dpi") String screenDpi,
            @Field("screen_resolution") String screenResolution,
            @Field("push_additional_params") String pushAdditionalParams
    );

    /**
     * Overload that takes the device attributes as a map. The keys produced by
     * DeviceInfo.toParamMap match the field names of the other overload, so the two send the same
     * field names. The bracketed name push_additional_params[] is form-encoded as given.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> registerDevice(
            @Field("action") String action,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @FieldMap Map<String, String> params,
            @Field("push_additional_params[]") String pushAdditionalParamsArray
    );

    /**
     * Only this call parses its reply into OpenNotifResponse; the rest use ApiResponse.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<OpenNotifResponse> registerOpenedNotif(
            @Field("action") String action,
            @Field("mp_device_identifier") String mpDeviceIdentifier,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @FieldMap Map<String, String> params,
            @Field("push_identifier") String pushIdentifier
    );

    /**
     * Takes push data only as a map, for example PushIdentifier.toParamMap, which supplies
     * push_identifier and push_environment.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> registerPushInfo(
            @Field("action") String action,
            @Field("mp_device_identifier") String mpDeviceIdentifier,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @FieldMap Map<String, String> params
    );

    /**
     * Two maps are merged into one form body, each entry added as a separate field.
     */
    @FormUrlEncoded
    @POST(MPlusServices.endPoint)
    Call<ApiResponse> getUpdateDeviceInfo(
            @Field("action") String action,
            @Field("mp_device_identifier") String mpDeviceIdentifier,
            @Field("timestamp") String timestamp,
            @Field("check") String check,
            @FieldMap Map<String, String> params,
            @FieldMap Map<String, String> extraParams
    );

}
