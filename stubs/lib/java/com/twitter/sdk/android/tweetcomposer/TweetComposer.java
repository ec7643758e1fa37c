/*
 * STAND-IN for the unserved Twitter tweet composer (com.twitter.sdk.android.tweetcomposer): just the builder the app
 * calls. show() opens the web tweet composer in a browser, with an empty tweet as the app sets no text.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show() {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=")));
        }
    }
}
