/*
 * Shows an HTML document that is fetched by hand rather than loaded by the WebView. onCreate shows
 * a progress overlay and starts loadContent. On a background thread, loadContent downloads the
 * "url" extra when online and stores it in HtmlContentStore under the current language and the
 * "TypeContent" extra, or, when offline, reads the stored copy for that pair. On the main thread
 * it then puts the HTML into the WebView and dismisses the overlay. LoginWebViewClient intercepts
 * links: web links open in an outside viewer after a yes/no dialog, and mailto links open a mail
 * app. The activity registers with ForegroundTracker on resume and unregisters on focus loss.
 */
package com.garvirio.hbdi.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import com.garvirio.hbdi.utils.HtmlContentStore;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternalNavigatorLogin extends BaseActivity {
    WebView webView;
    String url;
    String title;
    Context context;
    Activity activity;
    /**
     * Created in onCreate and dismissed by either the finished load or onDestroy, whichever comes
     * first; onDestroy also sets it to null so a later load does not touch it.
     */
    ProgressOverlayDialog loadingDialog;
    ProximaNovaRegularTextView titleView;
    ProximaNovaBoldButton closeButton;
    /**
     * Holds the current app language, so a stored copy is found again only under the same
     * language. Content saved while the language is "en" is not read back after switching to
     * another language.
     */
    String cacheKey;
    /**
     * Holds the "TypeContent" extra and separates different documents stored under the same
     * language.
     */
    String contentType;


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // A destroy before the load finishes leaves the overlay showing, so it is dismissed here.
        if (this.loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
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
        setContentView(R.layout.navigator_privacy_policy_view);
        this.title = getIntent().getStringExtra("title");




        titleView = (ProximaNovaRegularTextView) findViewById(R.id.titleHeaderNavigator);
        titleView.setText(title);
        closeButton = (ProximaNovaBoldButton) findViewById(R.id.btCloseNav);

        webView = (WebView)findViewById(R.id.webviewTerms);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT < 16) {
            webView.setBackgroundColor(0x00000000);
        } else {
            webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        closeButton.setText(context.getString(R.string.close_txt));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cacheKey = LanguageManager.getInstance().getCurrentLanguage(context);
        contentType = getIntent().getStringExtra("TypeContent");
        this.url = getIntent().getStringExtra("url");
        // Shown before loadContent starts, so the overlay covers the screen until showLoadedHtml
        // dismisses it.
        this.loadingDialog = ProgressOverlayDialog.showProgress(this, null, false, null);

        loadContent();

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
            ForegroundTracker.getInstance().unregisterActivity(this);
        }
    }

    private class LoginWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // A web link is never opened inside this WebView. Offline it only produces a dialog;
            // online the user is asked first, and only "yes" starts an ACTION_VIEW intent for the
            // URL.
            if (url != null && (url.contains("http://") || url.contains("https://"))) {
                if(!ConnectionManager.getInstance().isConnected(context)){
                    DialogHelper.getInstance().showDialog(activity, context.getString(R.string.msg_noconnexion_title)
                            , context.getString(R.string.msg_noconnexion_msg)
                            , context.getString(R.string.ok));
                } else {
                    DialogHelper.getInstance().showChoiceDialog(activity, "", context.getString(R.string.msg_open_link_navigateur),
                            context.getString(R.string.msg_alert_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    try {
                                        // Started from the WebView's context. Any failure, such as
                                        // no app for the URL, is only printed.
                                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, context.getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            });
                }
            }
            // A mailto: link goes to ACTION_SENDTO. When no app can handle it, the
            // ActivityNotFoundException is only printed.
            if (url.startsWith("mailto:")) {
                Intent sendEmail = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse(url));
                try {
                    startActivity(sendEmail);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Returning true for every URL keeps the WebView from loading any link itself.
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
            // With page history present the activity closes, instead of the WebView stepping back.
            finish();

            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }


    void loadContent()
    {
        // The network request and store access run in doInBackground off the main thread. The
        // WebView is touched only in onPostExecute, on the main thread. The loadedHtml field
        // carries the text between the two.
        new AsyncTask<Void, Void, Void>() {
            // Starts empty. If offline with no stored copy, or if an exception comes before it is
            // set, an empty page is shown.
            String loadedHtml = "";
            @Override
            protected Void doInBackground(Void... params) {
                return loadHtmlInBackground(params);
            }

            @Override
            protected void onPostExecute(Void losda) {
                showLoadedHtml(losda);
            }

            protected Void loadHtmlInBackground(Void... losda) {
                Void r = null;
                try
                {
                    // Online: fetch and store. Offline: read the stored copy. No stored fallback
                    // is tried when the request fails.
                    if (ConnectionManager.getInstance().isConnected(activity)) {
                        URL UrlG = new URL(url);
                        HttpURLConnection urlConnection = (HttpURLConnection) UrlG.openConnection();

                        // Only a 200 response is read and stored. Any other status shows the
                        // literal text FAILED as the page, and nothing is stored.
                        if (urlConnection.getResponseCode() == 200) {
                            loadedHtml = urlConnection.toString();
                            loadedHtml = readStream(urlConnection.getInputStream());
                            // Each successful download overwrites the stored copy for the current
                            // language and content type, so the offline path shows the last
                            // fetched version.
                            HtmlContentStore.getInstance().saveContent(context, cacheKey, contentType, loadedHtml);

                        } else {
                            loadedHtml = "FAILED";
                        }
                    }else {
                        // Offline: fall back to the copy stored for this language and content type
                        String content = HtmlContentStore.getInstance().loadContent(context, cacheKey, contentType);
                        // A null or empty stored copy leaves loadedHtml empty.
                        if (content != null && content.length() > 0)  {
                            loadedHtml = content;
                       }
                    }
                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // Always null; the result travels through loadedHtml, not the return value.
                return r;
            }

            protected void showLoadedHtml(Void losda) {
                super.onPostExecute(losda);
                // The asset folder as base URL makes relative links and resources in the HTML
                // resolve against the app's html assets.
                webView.loadDataWithBaseURL("file:///android_asset/html/", loadedHtml, "text/html", "UTF-8" ,"");
                // Null once onDestroy has run, so the check keeps a late finish from touching a
                // cleared dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

        }.execute();

    }

    /**
     * Reads the stream line by line with the platform default charset. Lines are joined without
     * their line breaks, so "a\nb" becomes "ab".
     */
    private static String readStream(InputStream is) throws IOException {
        BufferedReader br =
                new BufferedReader(new InputStreamReader(is));
        String output = "";
        for (String line = br.readLine(); line != null; line = br.readLine()) {
            // String concatenation copies the whole text on each line, so cost grows with the
            // square of the line count.
            output += line;
        }
        is.close();
        return output;
    }

}
