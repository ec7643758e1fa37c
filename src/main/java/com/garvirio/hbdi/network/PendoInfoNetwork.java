package com.garvirio.hbdi.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvirio.hbdi.utils.ObfuscatedTexts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the Pendo visitor and account metadata of the logged-in person from the back end,
 * with the token that the login returned.
 */
public class PendoInfoNetwork {

    private static PendoInfoNetwork instance = new PendoInfoNetwork();

    private PendoInfoNetwork() {

    }

    public static PendoInfoNetwork getInstance() {
        return instance;
    }

    /**
     * onSuccess is called on the main thread with the reply parsed as JSON; a failed request or a
     * reply that is not JSON calls nothing.
     */
    public interface MetaDataCallback {
        void onSuccess(JSONObject response);
    }

    public void fetchMetaData(Context context, final String token, final MetaDataCallback callback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ObfuscatedTexts.getInstance().getString2(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    callback.onSuccess(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("PendoInfoNetwork", "metadata request failed");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(strReq);
    }
}
