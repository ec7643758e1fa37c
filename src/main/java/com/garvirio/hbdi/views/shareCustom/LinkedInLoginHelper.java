package com.garvirio.hbdi.views.shareCustom;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

/**
 * LinkedIn client of the share and update-mail screens (network id 2). The LinkedIn sign-in it would run with the
 * app's credentials and scope is not rebuilt: the SocialNetwork stand-in signs in at once and records the posts.
 */
public class LinkedInLoginHelper extends SocialNetwork {

    public LinkedInLoginHelper(Fragment fragment, String clientId, String clientSecret, String redirectUrl, String scope) {
        super(fragment, 2);
    }
}
