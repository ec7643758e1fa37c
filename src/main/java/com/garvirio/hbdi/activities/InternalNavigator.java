/*
 * Shows a web page inside the app. The launching intent supplies "url" and "title". The title is
 * shown in the header, the page is loaded without cache, and the close button finishes the
 * activity. NavigatorWebViewClient takes over every link. A web link loads in place only while the
 * title is the terms-of-use string, and then the header switches to the privacy policy title. A
 * mailto link opens a mail app. The activity registers with ForegroundTracker on resume and
 * unregisters on focus loss.
 */
package com.garvirio.hbdi.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.device.DeviceHelper;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;

public class InternalNavigator extends BaseActivity {
    WebView webView;
    String url;
    String title;
    /**
     * context and activity both point at this instance and are used by the inner WebViewClient for
     * strings, connectivity checks and dialogs.
     */
    Context context;
    Activity activity;
    ProximaNovaRegularTextView titleView;
    ProximaNovaBoldButton closeButton;

    @Override
    protected void onDestroy(){
        super.onDestroy();

    }


    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if (DeviceHelper.getInstance().isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        activity = this;
        context = this;
        setContentView(R.layout.navigator_internal_view);
        // title is also the key for link handling in shouldOverrideUrlLoading, so it must match
        // the terms_of_use string exactly for links to work.
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        titleView = (ProximaNovaRegularTextView) findViewById(R.id.titleHeaderNavigator);
        titleView.setText(title);
        closeButton = (ProximaNovaBoldButton) findViewById(R.id.btCloseNav);

        webView = (WebView)findViewById(R.id.webviewTerms);
        webView.setWebViewClient(new NavigatorWebViewClient());
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView's HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT < 16) {
            // Below API 16 the background is fully transparent.
            webView.setBackgroundColor(0x00000000);
        } else {
            // An alpha of 1 out of 255 leaves the background almost, but not completely,
            // transparent.
            webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the WebView draw the whole document rather than only its visible part; the call
            // exists only from API 21.
            WebView.enableSlowWholeDocumentDraw();
        }
        closeButton.setText(context.getString(R.string.close_txt));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView.loadUrl(url);

    }

    private class NavigatorWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: with title equal to the terms_of_use string and a connection, tapping an
            // https link loads it in this WebView and the header turns to the privacy_policy text.
            // With any other title the link does nothing.
            if (url != null && (url.contains("http://") || url.contains("https://"))) {
                if(!ConnectionManager.getInstance().isConnected(context)){
                    DialogHelper.getInstance().showDialog(activity, context.getString(R.string.msg_noconnexion_title), context.getString(R.string.msg_noconnexion_msg), context.getString(R.string.ok));
                } else {
                    try {
                        // Only the terms of use page may navigate, and it leads to the privacy policy
                        if (title.equals(context.getString(R.string.terms_of_use))){
                            titleView.setText(context.getString(R.string.privacy_policy));
                            view.loadUrl(url);
                        }

                } catch (Exception e) {
                    // A null title throws inside the try and only the exception message is logged.
                    Log.d(InternalNavigator.class.getName(), e.getMessage());
                }
                }
            }
            // A mailto: link is handed to ACTION_SENDTO. When no app can take it, the
            // ActivityNotFoundException is only printed.
            if (url.startsWith("mailto:")) {
                Intent sendEmail = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(url));
                try {
                    startActivity(sendEmail);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true for every URL means the WebView never loads a link by itself; only
            // the explicit loadUrl above changes the page.
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
    @Override
    // Detect when the Back button is pressed
            public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // With page history present the activity closes, instead of the WebView stepping back
            // to the previous page.
            finish();

            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ForegroundTracker.getInstance().registerActivity(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            // Registration returns only with the next onResume, not when focus comes back.
            ForegroundTracker.getInstance().unregisterActivity(this);
        }
    }

}
