/*
 * Builds a share screen that shows the user's profile badge (radar chart, preference codes, mode
 * percentages and name) and lets the user send a snapshot of it by mail or post it to Twitter,
 * LinkedIn or Facebook. Each button handler first checks connectivity and, on Android 6 and later,
 * write-storage permission; a granted permission request resumes through
 * onRequestPermissionsResult by its request code. captureShareImage saves the badge layout to a
 * file and stores its Uri in imageUri, which the mail intent and uploadAndShare both read. For
 * Twitter and LinkedIn, shareToNetwork logs in through socialNetworkClient before uploading;
 * Facebook uploads at once and then shows the SDK share dialog. Activity results go to
 * socialNetworkClient or callbackManager, and the success, error and cancel paths re-enable the
 * four buttons and dismiss the progress overlay.
 */
package com.garvirio.hbdi.fragments.share;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnPostingCompleteListener;
import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.network.MultipartUploader;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.BitmapSaver;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.ObfuscatedTexts;
import com.garvirio.hbdi.utils.FeedbackMailer;
import com.garvirio.hbdi.utils.ObfuscatedConstants;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.shareCustom.LinkedInLoginHelper;
import com.garvirio.hbdi.views.shareCustom.TwitterLoginHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.Formatter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The host must be MainActivity: onCreateView and animateSeparatorsIn cast getActivity() to it,
 * and shareToNetwork writes MainActivity.currentFragment.
 */
public class ShareFragment extends Fragment {

    /**
     * Layout that captureShareImage snapshots; its background is switched to white only while the
     * capture runs.
     */
    RelativeLayout captureLayout;
    /**
     * Used as the analytics label for the screen and for LinkedIn clicks, and as the prefix of the
     * three per-network keys below.
     */
    private String shareLabel = "Share";
    /**
     * Uri of the most recent snapshot file. captureShareImage sets it; the mail intent and
     * uploadAndShare read it, and uploadAndShare turns its path back into a File. It is null until
     * the first capture.
     */
    Uri imageUri;
    /**
     * These keys are built from shareLabel when the instance is created, giving "Share/Facebook",
     * "Share/Twitter" and "Share/mail". A later change to shareLabel does not update them.
     */
    private String facebookShareKey = shareLabel + "/Facebook", twitterShareKey = shareLabel + "/Twitter", mailShareKey = shareLabel + "/mail";
    private View rootView;
    /**
     * Each button is disabled while its own share runs, and enableShareButtons turns all four back
     * on together.
     */
    public ImageView facebookButton, twitterButton, linkedinButton, mailButton;
    /**
     * Side menu owned by MainActivity; the left title-bar button opens it.
     */
    private ResideMenu resideMenu;
    /**
     * Twitter or LinkedIn client for the share in progress. shareToNetwork sets it, and closing a
     * result alert sets it back to null. onActivityResult uses whether it is null to decide who
     * receives the result.
     */
    SocialNetwork socialNetworkClient;
    public ProximaNovaRegularTextView titleText;
    /**
     * uploadAndShare creates a new one for each Facebook share; it stays null until the first such
     * share.
     */
    CallbackManager callbackManager;
    /**
     * Static copy of imageUri that captureShareImage keeps in step, so the last snapshot can be
     * reached without a fragment instance.
     */
    public static Uri sharedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are held in landscape and phones in portrait. The sensor variants still let the
        // device turn the screen 180 degrees within that orientation.
        if (TabletDetector.getInstance().isTablet(getActivity()))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container. rootView must be set before
        // animateSeparatorsIn and populateProfileRadar run, because both look up views inside it.
        rootView = inflater.inflate(R.layout.fragment_share, container, false);
        // This cast requires a MainActivity host; any other activity throws ClassCastException
        // here.
        resideMenu = ((MainActivity) getActivity()).getResideMenu();
        animateSeparatorsIn();

        // The screen view is logged using the root view's numeric id, turned into text, as the
        // event id.
        AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(rootView.getId()), shareLabel);

        titleText = rootView.findViewById(R.id.titleBarShare);
        // Each literal "HBDI" in the title resource is wrapped in <b> tags before the HTML is
        // parsed, so it renders bold. As a regex, "HBDI" matches only that exact text.
        titleText.setText(Html.fromHtml(getActivity().getString(R.string.title_header_share).replaceAll("HBDI", "<b>HBDI</b>")));
        facebookButton = rootView.findViewById(R.id.fcb_share);
        linkedinButton = rootView.findViewById(R.id.linkedin_share);
        mailButton = rootView.findViewById(R.id.mail_share);
        twitterButton = rootView.findViewById(R.id.tweet_share);
        captureLayout = rootView.findViewById(R.id.capture);

        // Facebook click. It follows the same steps as the other buttons, but only this handler
        // catches exceptions; they are printed and the click then ends.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // When offline, the handler goes straight to the alert: no analytics event is
                    // sent and no permission is requested.
                    if (ConnectionManager.getInstance().isConnected(getActivity())) {
                        AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), facebookShareKey);
                        // From Android 6 on, storage write is a runtime permission. Without it,
                        // the request goes out with code 104 and onRequestPermissionsResult
                        // resumes the Facebook share if the user grants it. The button is not
                        // disabled on that path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                        } else {
                            // The button is disabled before the share starts so a second tap
                            // cannot start a parallel share. enableShareButtons turns it back on
                            // when the flow ends.
                            facebookButton.setEnabled(false);
                            shareToNetwork(4);
                        }
                    } else {
                        DialogHelper.getInstance().showAlert(
                                getActivity(),
                                getActivity().getString(R.string.msg_noconnexion_title),
                                getActivity().getString(R.string.msg_noconnexion_msg),
                                getActivity().getString(R.string.ok));
                        enableShareButtons();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Twitter click. It uses permission request code 103 and share code 1, with the same
        // offline and permission handling as the Facebook handler.
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionManager.getInstance().isConnected(getActivity())) {
                    AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), twitterShareKey);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                    } else {
                        twitterButton.setEnabled(false);
                        shareToNetwork(1);
                    }

                } else {
                    DialogHelper.getInstance().showAlert(
                            getActivity(),
                            getActivity().getString(R.string.msg_noconnexion_title),
                            getActivity().getString(R.string.msg_noconnexion_msg),
                            getActivity().getString(R.string.ok));
                    enableShareButtons();
                }

            }
        });

        // Mail click. There is no login or upload: the snapshot is attached to a mail intent
        // directly. It uses permission request code 101.
        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionManager.getInstance().isConnected(getActivity())) {
                    AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), mailShareKey);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        mailButton.setEnabled(false);
                        // The snapshot must be taken first, because sendEmailWithAttachment is
                        // given the imageUri set by this call.
                        captureShareImage();
                        String object = getActivity().getString(R.string.mail_object_share);
                        String textFinal = getActivity().getString(R.string.mail_savoir_plus);
                        String[] mail = new String[]{""};
                        // mailButton is passed along with the mail data; this handler does not
                        // re-enable it itself.
                        FeedbackMailer.getInstance().sendEmailWithAttachment(getActivity(), object, mail, textFinal, imageUri, mailButton);
                    }

                } else {
                    DialogHelper.getInstance().showAlert(
                            getActivity(),
                            getActivity().getString(R.string.msg_noconnexion_title),
                            getActivity().getString(R.string.msg_noconnexion_msg),
                            getActivity().getString(R.string.ok));
                    enableShareButtons();
                }

            }
        });

        // LinkedIn click. It is logged under the plain shareLabel rather than a per-network key,
        // and uses permission request code 102 and share code 2.
        linkedinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionManager.getInstance().isConnected(getActivity())) {
                    AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), shareLabel);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                    } else {
                        linkedinButton.setEnabled(false);
                        shareToNetwork(2);
                    }

                } else {
                    DialogHelper.getInstance().showAlert(
                            getActivity(),
                            getActivity().getString(R.string.msg_noconnexion_title),
                            getActivity().getString(R.string.msg_noconnexion_msg),
                            getActivity().getString(R.string.ok));
                    enableShareButtons();
                }

            }
        });
        // The title-bar menu button hands control to MainActivity's side menu.
        rootView.findViewById(R.id.title_bar_left_menu_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                resideMenu.openMenu(0);
            }
        });

        //section de rempli du badge (radar & score)
        populateProfileRadar(rootView);

        return rootView;
    }

    // network: 1 = Twitter, 2 = LinkedIn, 4 = Facebook
    private void shareToNetwork(int network) {
        // The progress overlay is created first and captured by every later callback in the flow;
        // the end paths of login, upload and posting dismiss it.
        final ProgressOverlayDialog progressDialog = ProgressOverlayDialog.showProgress(getActivity(), null, false, null);
        // The snapshot is taken before any login, so imageUri is ready when uploadAndShare runs,
        // whatever the network.
        captureShareImage();
        OnLoginCompleteListener listener = null;
        // Cases 1 and 2 only build the client, and login happens after the switch. Case 4 needs no
        // client and starts the upload immediately.
        switch (network) {
            case 1: {
                // The Twitter client is built with this fragment and three stored key values.
                socialNetworkClient = new TwitterLoginHelper(this, ObfuscatedConstants.value4, ObfuscatedConstants.value5, ObfuscatedConstants.value6);
                break;
            }
            case 2: {
                // The last argument is LinkedIn's permission scope list, with scopes joined by
                // '+'.
                socialNetworkClient = new LinkedInLoginHelper(this, ObfuscatedConstants.value1, ObfuscatedConstants.value2, ObfuscatedConstants.value3, "r_liteprofile+r_emailaddress+w_share+w_member_social ");
                break;
            }
            case 4: {
                uploadAndShare(progressDialog, network);
                break;
            }
        }
        // Registered on the activity before any login starts. onActivityResult clears it after it
        // has handled a Twitter or LinkedIn result.
        MainActivity.currentFragment = this;
        // Only Twitter and LinkedIn log in here; the Facebook upload has already started inside
        // the switch.
        if (network != 4) {
            // This is called on the new client before login is requested.
            socialNetworkClient.u();
            listener = new OnLoginCompleteListener() {

                @Override
                public void onLoginSuccess(int networkId) {
                    // After login, the upload runs with the same progress overlay, so the overlay
                    // stays up through both login and posting.
                    uploadAndShare(progressDialog, network);
                }

                @Override
                public void onError(int networkId, String requestID, String errorCode, Object arg3) {
                    // A failed login ends the flow without an alert: the buttons come back on and
                    // the overlay closes, but socialNetworkClient stays set.
                    enableShareButtons();
                    progressDialog.dismiss();
                }
            };
            socialNetworkClient.requestLogin(listener);
        }
    }

    /**
     * Uploads the snapshot and then posts its hosted links to the chosen network. The network call
     * runs in an AsyncTask; if the connection check fails, the flow ends with an alert instead. It
     * needs imageUri from captureShareImage and, for codes 1 and 2, a logged-in
     * socialNetworkClient.
     */
    void uploadAndShare(final ProgressOverlayDialog progressDialog, final int network) {
        if (ConnectionManager.getInstance().isConnected(getActivity())) {
            new AsyncTask<Void, Void, Void>() {
                // Set when anything in doInBackground throws, and read on the main thread in
                // onPostExecute.
                private boolean failed;

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // The upload address is a stored base text followed by the user's
                        // identifier, URL-encoded as UTF-8. UTF-8 is also the charset given to the
                        // uploader.
                        MultipartUploader uploader = new MultipartUploader(ObfuscatedTexts.value4 + URLEncoder.encode(CredentialStore.getInstance().getIdentifiant(getActivity()), "UTF-8"), "UTF-8");
                        // The snapshot file, read from imageUri's path, is sent as the multipart
                        // field named "image".
                        uploader.addFilePart("image", new File(imageUri.getPath()));
                        // finish() returns the response body, which is parsed as a JSON object. A
                        // body that is not JSON throws and marks the flow as failed.
                        String sresponse = uploader.finish();

                        JSONObject jsonObject = new JSONObject(sresponse);
                        String sResponseCode = jsonObject.getString("response_code");
                        // Only the exact code "0-5" continues. Any other code skips posting
                        // without setting failed, so onPostExecute shows no alert and only resets
                        // the buttons and overlay.
                        if (sResponseCode.equals("0-5")) {
                            JSONArray array = jsonObject.getJSONArray("response_data");
                            // Only the first entry of response_data is used; an empty array throws
                            // and marks the flow as failed.
                            JSONObject object = array.getJSONObject(0);
                            String imageIdentifier = object.getString("image_identifier");

                            // Both links share one base. For an identifier "abc", the image is
                            // base + "abc/hbdi-profile.png" and the page is base +
                            // "abc/hbdi-profile.html".
                            String imageURL = ObfuscatedTexts.value5 + imageIdentifier + "/hbdi-profile.png";
                            String shareURL = ObfuscatedTexts.value5 + imageIdentifier + "/hbdi-profile.html";

                            // The LinkedIn link post reads the keys link, picture and message from
                            // this bundle.
                            Bundle b = new Bundle();
                            switch (network) {
                                case 2:
                                    b.putString("link", shareURL);
                                    b.putString("picture", imageURL);
                                    b.putString("message", getActivity().getString(R.string.mail_savoir_plus));
                                    // Success or error shows the matching alert; closing it clears
                                    // socialNetworkClient, re-enables the buttons and dismisses
                                    // the overlay.
                                    socialNetworkClient.requestPostLink(b, getActivity().getString(R.string.mail_object_share), new OnPostingCompleteListener() {
                                        @Override
                                        public void onPostSuccessfully(int networkId) {
                                            DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareSuccessMessage(network),
                                                    getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            socialNetworkClient = null;
                                                            enableShareButtons();
                                                            progressDialog.dismiss();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(int networkId, String requestID, String errorCode, Object arg3) {
                                            DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareErrorMessage(network),
                                                    getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            socialNetworkClient = null;
                                                            enableShareButtons();
                                                            progressDialog.dismiss();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }
                                    });
                                    break;
                                case 1:
                                    b.putString("name", getActivity().getString(R.string.mail_object_share));
                                    String message = getActivity().getString(R.string.mail_object_share) + "\n" + getActivity().getString(R.string.mail_savoir_plus);
                                    // Twitter gets the snapshot file itself plus a two-line text
                                    // (the share title, a newline, then the further-info text),
                                    // not the hosted links.
                                    socialNetworkClient.requestPostPhoto(new File(imageUri.getPath()), message, new OnPostingCompleteListener() {
                                        @Override
                                        public void onPostSuccessfully(int networkId) {
                                            DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareSuccessMessage(network),
                                                    getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            socialNetworkClient = null;
                                                            enableShareButtons();
                                                            progressDialog.dismiss();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(int networkId, String requestID, String errorCode, Object arg3) {
                                            DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareErrorMessage(network),
                                                    getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            socialNetworkClient = null;
                                                            enableShareButtons();
                                                            progressDialog.dismiss();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }
                                    });
                                    break;
                                case 4:
                                    // The Facebook SDK is initialised and a new callbackManager is
                                    // created for each share. onActivityResult forwards results to
                                    // it while socialNetworkClient is null.
                                    FacebookSdk.sdkInitialize(getActivity());
                                    callbackManager = com.facebook.CallbackManager.Factory.create();

                                    final com.facebook.share.widget.ShareDialog _shareDialog = new com.facebook.share.widget.ShareDialog(getActivity());
                                    // Success and error show the same alerts as the other
                                    // networks, but cancel closes without an alert.
                                    _shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                                        @Override
                                        public void onSuccess(Sharer.Result result) {
                                            handleSuccess(result);
                                        }

                                        public void handleSuccess(Sharer.Result result) {
                                            DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareSuccessMessage(network),
                                                    getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            socialNetworkClient = null;
                                                            enableShareButtons();
                                                            progressDialog.dismiss();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onCancel() {
                                            // A cancelled Facebook share shows no alert and leaves
                                            // socialNetworkClient unchanged.
                                            enableShareButtons();
                                            progressDialog.dismiss();
                                        }

                                        @Override
                                        public void onError(FacebookException error) {
                                            DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareErrorMessage(network),
                                                    getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            socialNetworkClient = null;
                                                            enableShareButtons();
                                                            progressDialog.dismiss();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }
                                    });

                                    // If the dialog cannot show link content, nothing is shown and
                                    // no callback fires; onPostExecute still resets the buttons
                                    // and overlay.
                                    if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                                        // The link post carries a title, a description, the hosted
                                        // image as preview and the hosted page as the link target.
                                        com.facebook.share.model.ShareLinkContent.Builder content = new com.facebook.share.model.ShareLinkContent.Builder()
                                                .setContentTitle(getString(R.string.mail_object_share))
                                                .setContentDescription(getString(R.string.mail_savoir_plus))
                                                .setImageUrl(Uri.parse(imageURL))
                                                .setContentUrl(Uri.parse(shareURL));
                                        com.facebook.share.model.ShareLinkContent shareDialogContent = content.build();
                                        _shareDialog.show(shareDialogContent);
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Runs on the main thread after doInBackground returns. The buttons and
                    // overlay are reset here whether or not the post has reported back yet.
                    enableShareButtons();
                    progressDialog.dismiss();

                    // An exception in doInBackground shows the network's error alert; closing it
                    // clears socialNetworkClient as well.
                    if (failed)
                        DialogHelper.getInstance().showAlertWithListener(getActivity(), null, shareErrorMessage(network),
                                getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        socialNetworkClient = null;
                                        enableShareButtons();
                                        progressDialog.dismiss();
                                        dialog.dismiss();
                                    }
                                });
                }

            }.execute();
        } else {
            // When offline, the flow ends before any network work: the buttons come back on, the
            // overlay closes, and the no-connection alert is shown.
            enableShareButtons();
            progressDialog.dismiss();
            DialogHelper.getInstance().showAlert(
                    getActivity(),
                    getActivity().getString(R.string.msg_noconnexion_title),
                    getActivity().getString(R.string.msg_noconnexion_msg),
                    getActivity().getString(R.string.ok));
        }
    }


    /**
     * Fills the format specifier in the success template with the network name; for example, code
     * 1 puts "Twitter" into the template. For any other code the Formatter is never written to, so
     * toString() returns an empty string.
     */
    String shareSuccessMessage(int network) {
        String message;
        Formatter message_success = new Formatter();
        message = getActivity().getString(R.string.success_share);
        switch (network) {
            case 2:
                message_success.format(message, "LinkedIn");
                break;
            case 1:
                message_success.format(message, "Twitter");
                break;
            case 4:
                message_success.format(message, "Facebook");
                break;
            default:
                message = "";
                break;
        }

        return message_success.toString();
    }

    /**
     * Uses the same code-to-name mapping as shareSuccessMessage, but on the error template; an
     * unknown code also yields an empty string.
     */
    String shareErrorMessage(int network) {
        String errorMessage;
        Formatter message_error = new Formatter();
        errorMessage = getActivity().getString(R.string.error_share);
        switch (network) {
            case 2:
                message_error.format(errorMessage, "LinkedIn");
                break;
            case 1:
                message_error.format(errorMessage, "Twitter");
                break;
            case 4:
                message_error.format(errorMessage, "Facebook");
                break;
            default:
                errorMessage = "";
                break;
        }

        return message_error.toString();

    }

    /**
     * Draws captureLayout into a bitmap through the drawing cache, saves it with BitmapSaver, and
     * records the file's Uri in both imageUri and sharedImageUri.
     */
    void captureShareImage() {
        // The background is white only for the capture, so the saved image is opaque; the
        // transparent background is restored right after.
        captureLayout.setBackgroundColor(Color.WHITE);
        captureLayout.setDrawingCacheEnabled(true);
        captureLayout.buildDrawingCache();
        Bitmap b = captureLayout.getDrawingCache();
        File file = BitmapSaver.getInstance().saveBitmap(b);
        // The cached bitmap is released once BitmapSaver has written it.
        captureLayout.destroyDrawingCache();
        captureLayout.setBackgroundColor(Color.TRANSPARENT);
        // Uri.fromFile gives a file Uri, whose path uploadAndShare turns back into a File.
        imageUri = Uri.fromFile(file);
        sharedImageUri = imageUri;
    }

    /**
     * Slides the separator and the share section into place together: each starts 400 px below its
     * position and moves to 0 over 1000 ms. rootView must already be inflated.
     */
    protected void animateSeparatorsIn() {
        final MainActivity context = (MainActivity) getActivity();

        View separator = rootView
                .findViewById(R.id.separator);
        View separator1 = rootView
                .findViewById(R.id.share_section);
        ObjectAnimator objectAnimatorSep = ObjectAnimator.ofFloat(separator,
                "translationY", 400, 0);
        ObjectAnimator objectAnimatorSep1 = ObjectAnimator.ofFloat(separator1,
                "translationY", 400, 0);

        objectAnimatorSep.setDuration(1000);
        objectAnimatorSep1.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorSep, objectAnimatorSep1);
        animatorSet.start();
    }


    /**
     * Fills the badge from ResultsManager. The four quadrant scores, pair counts and preference
     * codes feed the code labels, the descriptions and the radar; the four mode percentages and
     * the user's name fill text labels. Any exception, such as a score that cannot be parsed, is
     * printed and stops filling at that point, so the remaining views keep their layout defaults.
     */
    private void populateProfileRadar(View rootView) {
        try {

            // A to D are the profile scores; they go to the summary texts, the total and the
            // radar.
            int A = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
            int B = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
            int C = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
            int D = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());
            //number of selection
            int selA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
            // The adjective-pair counts are passed only to the radar builder.
            int selB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
            int selC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
            int selD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());
            //Preference Code
            int PCA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getPreferenceCode());
            int PCB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getPreferenceCode());
            int PCC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getPreferenceCode());
            int PCD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getPreferenceCode());


            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadar);

            TextView quadrandA = (TextView) rootView.findViewById(R.id.txt_quadrandA);
            TextView quadrandB = (TextView) rootView.findViewById(R.id.txt_quadrandB);
            TextView quadrandC = (TextView) rootView.findViewById(R.id.txt_quadrandC);
            TextView quadrandD = (TextView) rootView.findViewById(R.id.txt_quadrandD);
            //mode labels
            TextView poUpperModeProfile = (TextView) rootView.findViewById(R.id.pourcentageUpper);
            TextView poLowerModeProfile = (TextView) rootView.findViewById(R.id.pourcentageLower);
            TextView poLeftModeProfile = (TextView) rootView.findViewById(R.id.pourcentageLeft);
            TextView poRightModeProfile = (TextView) rootView.findViewById(R.id.pourcentageRight);


            //labels
            TextView codeA = (TextView) rootView.findViewById(R.id.codeA);
            TextView codeB = (TextView) rootView.findViewById(R.id.codeB);
            TextView codeC = (TextView) rootView.findViewById(R.id.codeC);
            TextView codeD = (TextView) rootView.findViewById(R.id.codeD);

            TextView codeADesc = (TextView) rootView.findViewById(R.id.codeADesc);
            TextView codeBDesc = (TextView) rootView.findViewById(R.id.codeBDesc);
            TextView codeCDesc = (TextView) rootView.findViewById(R.id.codeCDesc);
            TextView codeDDesc = (TextView) rootView.findViewById(R.id.codeDDesc);


            quadrandA.setText(getActivity().getString(R.string.txt_analytical_summary_profile));
            quadrandB.setText(getActivity().getString(R.string.txt_practical_summary_profile));
            quadrandC.setText(getActivity().getString(R.string.txt_relational_summary_profile));
            // Quadrants C and D get device-dependent text sizes through TextSizeAdjuster, while A
            // and B keep the sizes set in the layout.
            TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), quadrandC, 9.5f, 9f, 9f, 8f);
            quadrandD.setText(getActivity().getString(R.string.txt_experimental_summary_profile));
            TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), quadrandD, 14f, 14f, 14f, 11f);

            codeA.setText("" + PCA);
            // Each description comes from both the preference code and the score of the same
            // quadrant.
            codeADesc.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), PCA, A) + ")");
            codeB.setText("" + PCB);
            codeBDesc.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), PCB, B) + ")");
            codeC.setText("" + PCC);
            codeCDesc.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), PCC, C) + ")");
            codeD.setText("" + PCD);
            codeDDesc.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), PCD, D) + ")");
            // Mode values are shown as they are, with a "%" suffix; no rounding happens here.
            poUpperModeProfile.setText(ResultsManager.getInstance().upperModeProfile + "%");
            poLowerModeProfile.setText(ResultsManager.getInstance().lowerModeProfile + "%");
            poLeftModeProfile.setText(ResultsManager.getInstance().leftModeProfile + "%");
            poRightModeProfile.setText(ResultsManager.getInstance().rightModeProfile + "%");

            // The sum of the four scores is stored on ResultsManager before the radar is built;
            // for example, 80, 60, 70 and 90 give 300.
            ResultsManager.getInstance().defaultIndex = A + B + C + D;
            RadarViewBuilder.getInstance().createRadarProfileView(frameLayout, getActivity().getLayoutInflater(), getActivity(), true, true, A, B, C, D, selA, selB, selC, selD, true);
            TextView txt_title_share = (TextView) rootView.findViewById(R.id.title_share_badge);
            Formatter txt_title_share_formatter = new Formatter();
            // The title template's specifier is filled with the first and last names joined by one
            // space. A null part prints as the text "null" because of string concatenation.
            txt_title_share_formatter.format(getActivity().getString(R.string.txt_title_share), ResultsManager.getInstance().profile.getName_first() + " " + ResultsManager.getInstance().profile.getName_last() );
            txt_title_share.setText(txt_title_share_formatter.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every activity result re-enables all four buttons and is passed on, a cancelled one too. While a
     * Twitter or LinkedIn client is set, it gets the result. Otherwise the result goes to the
     * callbackManager created for the Facebook dialog, so socialNetworkClient must be null
     * whenever the Facebook flow is waiting on a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        enableShareButtons();
        if (socialNetworkClient != null) {
            socialNetworkClient.onActivityResult(requestCode, resultCode, data);
            // Clears the registration made in shareToNetwork once a Twitter or LinkedIn result has
            // been passed on.
            MainActivity.currentFragment = null;
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Turns all four buttons back on, no matter which one started the flow. The end paths of a
     * network share and onActivityResult call it.
     */
    private void enableShareButtons() {
        facebookButton.setEnabled(true);
        linkedinButton.setEnabled(true);
        mailButton.setEnabled(true);
        twitterButton.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the action whose permission was granted, chosen by request code: 101 for mail,
        // 102 for LinkedIn, 103 for Twitter, 104 for Facebook. A denial, or an empty result array
        // from an interrupted request, does nothing.
        switch (requestCode) {
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the mail click steps, including taking a fresh snapshot, because the
                    // click stopped at the permission request.
                    captureShareImage();
                    String object = getActivity().getString(R.string.mail_object_share);
                    String textFinal = getActivity().getString(R.string.mail_savoir_plus);
                    String[] mail = new String[]{""};
                    FeedbackMailer.getInstance().sendEmailWithAttachment(getActivity(), object, mail, textFinal, imageUri, mailButton);
                }
                break;
            }
            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareToNetwork(2);
                }
                break;
            }
            case 103: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareToNetwork(1);
                }
                break;
            }
            case 104: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareToNetwork(4);
                }
                break;
            }
        }
    }
}
