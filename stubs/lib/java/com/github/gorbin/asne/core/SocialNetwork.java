/*
 * STAND-IN for the unserved ASNE library (com.github.gorbin.asne): the base of a social network client, with just the
 * members the app calls, under the names it calls (u() is the library's obfuscated name of the call made before each
 * login; here it signs out). Sign-in services are not rebuilt: requestLogin signs in at once, no profile is ever
 * fetched, and each post is recorded in POSTS (a copy of what the app asked to post) instead of being sent.
 * Callbacks arrive on the main thread, as a real client delivers them.
 */
package com.github.gorbin.asne.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnPostingCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestDetailedSocialPersonCompleteListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SocialNetwork {

    /** Every post asked of any network: the network id under "network", then the post's own fields. */
    public static final List<Bundle> POSTS = new CopyOnWriteArrayList<>();

    protected final Fragment fragment;
    private final int id;
    private boolean signedIn;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected SocialNetwork(Fragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    public void u() {
        signedIn = false;
    }

    public void requestLogin(final OnLoginCompleteListener listener) {
        signedIn = true;
        mainHandler.post(() -> listener.onLoginSuccess(id));
    }

    public void requestDetailedCurrentPerson(final OnRequestDetailedSocialPersonCompleteListener listener) {
        mainHandler.post(() -> listener.onError(id, "requestDetailedCurrentPerson", "no profile without a sign-in service", null));
    }

    public void requestPostLink(Bundle bundle, String message, OnPostingCompleteListener listener) {
        Bundle post = new Bundle(bundle);
        post.putString("title", message);
        record(post, listener, "requestPostLink");
    }

    public void requestPostPhoto(File photo, String message, OnPostingCompleteListener listener) {
        Bundle post = new Bundle();
        post.putString("photo", photo.getPath());
        post.putString("message", message);
        record(post, listener, "requestPostPhoto");
    }

    private void record(final Bundle post, final OnPostingCompleteListener listener, final String requestID) {
        if (!signedIn) {
            mainHandler.post(() -> listener.onError(id, requestID, "not signed in", null));
            return;
        }
        post.putInt("network", id);
        POSTS.add(post);
        mainHandler.post(() -> listener.onPostSuccessfully(id));
    }

    /** No sign-in screen is ever started, so no result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
