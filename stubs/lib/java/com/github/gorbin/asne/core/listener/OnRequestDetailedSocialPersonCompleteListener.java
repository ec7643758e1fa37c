/*
 * STAND-IN for the unserved ASNE library (com.github.gorbin.asne): the callback of a profile request, as its
 * callers implement it.
 */
package com.github.gorbin.asne.core.listener;

import com.github.gorbin.asne.core.persons.SocialPerson;

public interface OnRequestDetailedSocialPersonCompleteListener {

    void onRequestDetailedSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
