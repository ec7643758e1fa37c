/*
 * STAND-IN for the unserved ASNE library (com.github.gorbin.asne): the posting callback, as its callers implement it.
 */
package com.github.gorbin.asne.core.listener;

public interface OnPostingCompleteListener {

    void onPostSuccessfully(int socialNetworkID);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
