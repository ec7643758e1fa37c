package com.garvirio.hbdi.views.shareCustom;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

/**
 * Twitter client of the share screen (network id 1). The Twitter sign-in it would run with the app's consumer key,
 * secret and callback is not rebuilt: the SocialNetwork stand-in signs in at once and records the posts.
 */
public class TwitterLoginHelper extends SocialNetwork {

    public TwitterLoginHelper(Fragment fragment, String consumerKey, String consumerSecret, String callbackUrl) {
        super(fragment, 1);
    }
}
