/*
 * Callback<ApiResponse> whose success and failure handlers both do nothing. ServiceClient takes it
 * for requests whose result the caller can ignore; a subclass can override either method to react.
 */
package com.garvirio.corelib.api.interfaces;

import com.garvirio.corelib.api.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DefaultCallback implements Callback<ApiResponse> {
    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {}

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {}
}
