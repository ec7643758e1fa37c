/*
 * Sends the unlock request for a locked profile through Volley. The outcome becomes either the
 * caller's success callback or an alert on the login activity. The reply body, or the body of an
 * error response, is parsed into a Status by ResponseParser, and only status code "200" counts as
 * success. The singleton keeps no state, so each call builds its own request queue and request.
 */
package com.garvirio.hbdi.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.model.XML.Status;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.ObfuscatedTexts;
import com.garvirio.hbdi.utils.ResponseParser;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlock request for a locked profile, in the same Volley style as LoginNetwork.
 */
public class UnlockNetwork {

    private static UnlockNetwork instance = new UnlockNetwork();

    private UnlockNetwork() {
    }

    public static UnlockNetwork getInstance() {
        return instance;
    }

    public interface UnlockInterface {
        void onSuccess();
    }

    /**
     * Posts the profile's token, decrypted from its stored form, and the typed code. The caller's
     * overlay is dismissed on every path. Status code "200" calls the listener; any other status
     * shows its text, and a failure without a status shows the connection-failed alert.
     */
    public void unlockAccount(final LoginFragmentActivity activity, final String token, final String code, final ProgressOverlayDialog progressDialog, final UnlockInterface listener) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        // Installs the process-wide cookie store before the request is queued. Cookies the back
        // end sets are then kept for later requests.
        RequestInitializer.init();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ObfuscatedTexts.getInstance().getString2(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The overlay is dismissed before parsing, so it goes away on every branch below,
                // including a refusal.
                progressDialog.dismiss();
                Status status = ResponseParser.getInstance().parseStatus(response, false);
                // A reply that could not be parsed gives a null status. That case goes to the
                // alert, not to the listener.
                if (status != null && "200".equals(status.getStatus_code())) {
                    listener.onSuccess();
                } else {
                    showRefusal(activity, status);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Failures with no HTTP response, such as a timeout or no connection, have a null
                // networkResponse. A server error body is decoded as UTF-8 and parsed the same way
                // as a normal reply.
                Status status = error.networkResponse == null ? null : ResponseParser.getInstance()
                        .parseStatus(new String(error.networkResponse.data, StandardCharsets.UTF_8), false);
                showRefusal(activity, status);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Volley calls getParams when it builds the body, so the token is decrypted then,
                // not when unlockAccount runs.
                map.put("token", CredentialStore.getInstance().decrypt(token));
                map.put("code", code);
                return map;
            }
        };
        // The policy sets a 60000 ms timeout and one retry. The backoff multiplier of 1.0 keeps
        // the retry at the same 60 s timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(strReq);
    }

    private void showRefusal(LoginFragmentActivity activity, Status status) {
        // A status that carries text shows that text. A null status, or one without text, falls
        // back to the connection-failed string, shown with no title and one OK button.
        String text = status != null && status.getStatus_text() != null ? status.getStatus_text()
                : activity.getString(R.string.msg_connexion_failed);
        DialogHelper.getInstance().showAlert(activity, null, text, activity.getString(R.string.ok));
    }
}
