/*
 * Sends login, automatic login, email-change and account-request POSTs with Volley, and turns the
 * replies into alert dialogs, rebuilt local database rows and LoginInterface callbacks. Each
 * public method checks connectivity first, then creates a fresh RequestQueue and a StringRequest
 * whose form fields come from an anonymous subclass's getParams. Every request uses a 60-second
 * timeout with one retry. A login reply that holds a status_code but no profile is shown as the
 * server's status text. Any other login reply goes to an AsyncTask: its background step,
 * saveLoginResult, wipes and refills the local tables, and its UI step dismisses the progress view
 * and then either calls onSuccess or shows a failure alert.
 */
package com.garvirio.hbdi.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.fragments.login.LoginFragment;
import com.garvirio.hbdi.model.ClustersManager.ClustersUtility;
import com.garvirio.hbdi.model.JSON.ItemWithTextValue;
import com.garvirio.hbdi.model.JSON.Result;
import com.garvirio.hbdi.model.XML.Status;
import com.garvirio.hbdi.model.database.AdjPair;
import com.garvirio.hbdi.model.database.AdjPairEntityDao;
import com.garvirio.hbdi.model.database.BodyLanguageEntityDao;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.model.database.KeyDescriptor;
import com.garvirio.hbdi.model.database.KeyDescriptorEntityDao;
import com.garvirio.hbdi.model.database.OfficeWorkSpaceEntityDao;
import com.garvirio.hbdi.model.database.PersonalisedTipsEntityDao;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.model.database.RatingEntityDao;
import com.garvirio.hbdi.model.database.Score;
import com.garvirio.hbdi.model.database.ScoreEntityDao;
import com.garvirio.hbdi.model.database.SpeechPatternEntityDao;
import com.garvirio.hbdi.model.database.StatementsEntityDao;
import com.garvirio.hbdi.model.database.Summary;
import com.garvirio.hbdi.model.database.SummaryEntityDao;
import com.garvirio.hbdi.model.database.WorkElement;
import com.garvirio.hbdi.model.database.WorkElementEntityDao;
import com.garvirio.hbdi.utils.ConnectionManager;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.ResponseParser;
import com.garvirio.hbdi.utils.ObfuscatedTexts;
import com.garvirio.hbdi.utils.CredentialStore;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.views.customViews.ProgressOverlayDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.garvirio.hbdi.utils.PendoHelper;

import sdk.pendo.io.Pendo;

/**
 * Network requests for login and account handling.
 */

public class LoginNetwork {

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * creating a new one.
     */
    private static LoginNetwork instance = new LoginNetwork();

    /**
     * Private so the shared instance from getInstance is the only way callers reach the request
     * methods.
     */
    private LoginNetwork() {

    }

    /**
     * Returns the shared instance, recreating it only if the field has been set to null.
     */
    public static LoginNetwork getInstance() {
        if (instance == null) {
            instance = new LoginNetwork();
        }
        return instance;
    }

    /**
     * Reports the success path only; refusals, network errors and parse failures are reported to
     * the user through dialogs, and in those cases onSuccess is not called.
     */
    public interface LoginInterface {
        void onSuccess();
    }


    /**
     * Logs in with typed credentials and shows its own non-cancelable progress overlay. Volley
     * delivers the reply on the main thread, where it is sorted: a refusal is shown and the user
     * is sent back to a fresh LoginFragment; a profile reply is stored on a pool thread through
     * saveLoginResult. Only after all rows are written does listener.onSuccess run. Network errors
     * and the no-network case end in an alert and never reach the listener.
     */
    public void login(final LoginFragmentActivity activity, final String username, final String password, final LoginInterface listener) {
        if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {
            final ProgressOverlayDialog progressDialog = ProgressOverlayDialog.showProgress(activity, null, false, null);
            RequestQueue queue = Volley.newRequestQueue(activity);
            // These three language writes happen before the request is queued; buildParams runs
            // later, when Volley builds the body, so the lang field sees the state set here.
            LanguageManager.getInstance().setLanguageUpdated(activity.getApplicationContext(), false);
            LanguageManager.getInstance().setCurrentLanguage(activity.getApplicationContext(), LanguageManager.getInstance().detectSystemLanguage());
            LanguageManager.getInstance().setPassedByAuthentificate(activity.getApplicationContext(), false);

            // Called before the request is built in login, loginWithDialog, sendAccountRequest and
            // autoLogin; changeMail does not call it.
            RequestInitializer.init();
            ObfuscatedTexts.getInstance().getString1();
            // The same endpoint from getString1 serves login, loginWithDialog and autoLogin; only
            // the parameters and the handling of the reply differ.
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ObfuscatedTexts.getInstance().getString1(), new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    // The raw Response.Listener receives Object, but a StringRequest only ever
                    // delivers the decoded body String, so the cast holds.
                    String response = (String) obj;
                    try {
                        // Reinterprets text that was decoded as Latin-1 as UTF-8. For example, "é"
                        // arrives as the UTF-8 bytes C3 A9, which read as Latin-1 give "Ã©";
                        // taking the Latin-1 bytes gives back C3 A9, and decoding them as UTF-8
                        // yields "é" again.
                        byte[] bytes = response.getBytes(StandardCharsets.ISO_8859_1);
                        response = new String(bytes, StandardCharsets.UTF_8);

                    } catch (Exception e) {
                        // If the re-decode throws, the stack trace is printed and processing
                        // continues with the body as it was received.
                        try {
                            e.printStackTrace();
                        } catch (Exception d) {
                            d.printStackTrace();
                            return;
                        }
                    }

                    try {

                        // A body that contains "status_code" but not "<profile" counts as a server
                        // refusal. Every other body, including one with both markers or with
                        // neither, is sent to parsing, where a null parse result becomes the
                        // generic failure alert.
                        if (!response.contains("<profile") && response.contains("status_code")) {
                            // The status may be null, so the message falls back to an empty string
                            // below rather than dereferencing it.
                            Status status = ResponseParser.getInstance().parseStatus(response, false);

                            if (progressDialog != null)
                                progressDialog.dismiss();

                            // Built here instead of through DialogHelper so that the OK button can
                            // also put a new LoginFragment in place after closing the dialog.
                            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

                            dialog.setTitle(null);
                            dialog.setMessage(status != null ? status.getStatus_text() : "");
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.replaceFragment(new LoginFragment());
                                        }
                                    });
                            dialog.show();

                        } else {
                            // The parse-and-store step runs on a background thread, and the
                            // dismissal and callback run on the main thread. executeOnExecutor
                            // with THREAD_POOL_EXECUTOR lets this task run beside other
                            // AsyncTasks; loginWithDialog and autoLogin use execute, which goes
                            // through the serial executor.
                            new AsyncTask<String, Void, String>() {
                                @Override
                                protected String doInBackground(String... responObj) {
                                    return parseInBackground(responObj);
                                }

                                @Override
                                protected void onPostExecute(String resp) {
                                    onLoginFinished(resp);

                                }

                                protected String parseInBackground(String... response) {
                                    // The typed username, unchanged in case, becomes the profile
                                    // ID stored by saveLoginResult; only the copy sent to the
                                    // server is upper-cased.
                                    return saveLoginResult(activity, response, username);
                                }

                                protected void onLoginFinished(String result) {
                                    super.onPostExecute(result);

                                    if (progressDialog != null)
                                        progressDialog.dismiss();

                                    // saveLoginResult returns "" once everything is stored and
                                    // null only when the reply could not be parsed into a Result,
                                    // so any non-null value means success.
                                    if (result != null) {
                                        listener.onSuccess();
                                    } else {
                                        DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));
                                    }
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                        }
                    } catch (Exception e) {

                        // An exception raised while sorting the reply or building the refusal
                        // dialog is only printed, and the listener is not called.
                        e.printStackTrace();

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including the final timeout, closes the overlay and
                    // shows the generic connection-failed alert.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));
                }
            }) {

                @Override
                protected Map getParams() throws AuthFailureError {
                    HashMap<String, String> map = buildParams();

                    return map;
                }

                protected HashMap<String, String> buildParams() {
                    HashMap<String, String> map = new HashMap<>();
                    // The server receives the username upper-cased with the root locale, whatever
                    // the device's. The password is sent unchanged.
                    map.put("username", username.toUpperCase(Locale.ROOT));
                    map.put("password", password);
                    // The language ID is read from the application context, which means it
                    // reflects the language that was set earlier in this method.
                    map.put("lang", LanguageManager.getInstance().getServerLanguageId(activity.getApplicationContext()));
                    map.put("appversion", "1.9.6");
                    return map;
                }
            };
            // DefaultRetryPolicy(60000, 1, 1.0f) allows 60 s for the first attempt and one retry.
            // Volley adds timeout times multiplier before the retry, so the retry gets 60000 +
            // 60000 × 1.0 = 120000 ms, and the worst case before onErrorResponse is about 180 s.
            strReq.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            // A new queue is created for each call, and adding the request starts it.
            queue.add(strReq);
        } else {
            // Without a network nothing is sent, no progress view is shown, and the listener is
            // not called.
            DialogHelper.getInstance().showAlert(activity, activity.getString(R.string.msg_noconnexion_title),
                    activity.getString(R.string.msg_noconnexion_msg), activity.getString(R.string.ok));
        }
    }


    /**
     * Works like login, but the caller owns the progress overlay and passes it in. The
     * differences: the reply is used as received, without the Latin-1 to UTF-8 re-decode; the HTTP
     * status is logged on error; the store task runs on the serial executor; and in the no-network
     * case the alert's OK button also closes the caller's overlay.
     */
    public void loginWithDialog(final LoginFragmentActivity activity, final String username, final String password, final ProgressOverlayDialog progressDialog, final LoginInterface listener) {
        if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {
            RequestQueue queue = Volley.newRequestQueue(activity);
            LanguageManager.getInstance().setLanguageUpdated(activity.getApplicationContext(), false);
            LanguageManager.getInstance().setCurrentLanguage(activity.getApplicationContext(), LanguageManager.getInstance().detectSystemLanguage());
            LanguageManager.getInstance().setPassedByAuthentificate(activity.getApplicationContext(), false);

            RequestInitializer.init();
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ObfuscatedTexts.getInstance().getString1(), new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    // Unlike login, there is no Latin-1 to UTF-8 re-decode here, so the reply text
                    // is classified and parsed exactly as Volley decoded it.
                    String response = (String) obj;
                    try {

                        // Uses the same refusal test as login: "status_code" present and
                        // "<profile" absent.
                        if (!response.contains("<profile") && response.contains("status_code")) {
                            Status status = ResponseParser.getInstance().parseStatus(response, false);
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            final AlertDialog dialog = new AlertDialog.Builder(activity).create();

                            dialog.setTitle(null);
                            dialog.setMessage(status != null ? status.getStatus_text() : "");
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.replaceFragment(new LoginFragment());
                                        }
                                    });
                            dialog.show();
                        } else {

                            new AsyncTask<String, Void, String>() {
                                @Override
                                protected String doInBackground(String... response) {
                                    return parseInBackground(response);
                                }

                                @Override
                                protected void onPostExecute(String resp) {
                                    onLoginFinished(resp);

                                }

                                protected String parseInBackground(String... response) {
                                    // As in login, the typed username becomes the stored profile
                                    // ID.
                                    return saveLoginResult(activity, response, username);
                                }

                                protected void onLoginFinished(String result) {
                                    super.onPostExecute(result);

                                    if (progressDialog != null)
                                        progressDialog.dismiss();

                                    if (result != null) {
                                        listener.onSuccess();
                                    } else {
                                        DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));

                                    }
                                }
                            }.execute(response);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // networkResponse is null when no HTTP reply arrived, for example after a
                    // timeout, so the status code is logged only when the server actually
                    // answered.
                    if (error.networkResponse != null) {
                        Log.d(LoginNetwork.class.getName(), String.valueOf(error.networkResponse.statusCode));
                        Log.d(LoginNetwork.class.getName(), String.valueOf(error.networkResponse.data.toString()));
                    }
                    DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));

                }
            }) {

                @Override
                protected Map getParams() throws AuthFailureError {
                    HashMap<String, String> map = buildParams();

                    return map;
                }

                protected HashMap<String, String> buildParams() {
                    HashMap<String, String> map = new HashMap<>();
                    // The parameters are the same as in login: upper-cased username, password, the
                    // context language ID and the app version.
                    map.put("username", username.toUpperCase(Locale.ROOT));
                    map.put("password", password);
                    map.put("lang", LanguageManager.getInstance().getServerLanguageId(activity.getApplicationContext()));
                    map.put("appversion", "1.9.6");
                    return map;
                }
            };
            // Uses the same retry policy as login: up to about 180 s in total across the two
            // attempts.
            strReq.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(strReq);
        } else {
            // progressDialog is dereferenced here without a null check, so this path requires the
            // caller to pass a real overlay.
            DialogHelper.getInstance().showAlert(activity, activity.getString(R.string.msg_noconnexion_title),
                    activity.getString(R.string.msg_noconnexion_msg), activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            progressDialog.dismiss();
                        }
                    });
        }
    }


    /**
     * Runs on an AsyncTask background thread and replaces every stored login-derived row with the
     * contents of response[0]. First it empties 13 tables, then parses the reply, then writes the
     * profile, the four quadrant scores with their key descriptors and work elements, the
     * adjective pairs and the four summaries, and finally reloads derived data. It returns null
     * only when parsing yields no Result and "" after a full store. The mail argument becomes the
     * profile ID.
     */
    private String saveLoginResult(Activity activity, String[] response, String mail) {


        // The deletes run before parsing, so a reply that fails to parse still leaves these tables
        // empty and the method returns null.
        ProfileEntityDao.getInstance().deleteAll();
        ScoreEntityDao.getInstance().deleteAll();
        KeyDescriptorEntityDao.getInstance().deleteAll();
        WorkElementEntityDao.getInstance().deleteAll();
        RatingEntityDao.getInstance().deleteAll();
        AdjPairEntityDao.getInstance().deleteAll();
        SummaryEntityDao.getInstance().deleteAll();
        CustomerEntityDao.getInstance().deleteAll();
        PersonalisedTipsEntityDao.getInstance().deleteAll();
        StatementsEntityDao.getInstance().deleteAll();
        SpeechPatternEntityDao.getInstance().deleteAll();
        BodyLanguageEntityDao.getInstance().deleteAll();
        OfficeWorkSpaceEntityDao.getInstance().deleteAll();

        // Only the first element of the array is read; the AsyncTask passes exactly one body.
        Result result = ResponseParser.getInstance().parseResult(response[0]);


        if (result == null)
            return null;

        if (result != null) {
            // Switches the analytics visitor to the participant's thinker UUID, then initialises
            // the helper with the token when one is present. This step assumes that the profile
            // and the participant are present in the Result.
            Pendo.switchVisitor(result.getProfile().getParticipant().getThinker_uuid(), null, null, null);
            if (result.getToken() != null)
                PendoHelper.initialize(activity, result.getToken());
        }

        Profile profile = new Profile();
        // Every optional participant field is stored as "" when it is null, so readers of Profile
        // see empty strings rather than null for these fields.
        profile.setAge(result.getProfile().getParticipant().getAge() == null ? "" : result.getProfile().getParticipant().getAge());
        profile.setProfileID(mail);
        profile.setCompany(result.getProfile().getParticipant().getCompany() == null ? "" : result.getProfile().getParticipant().getCompany());
        profile.setCountry(result.getProfile().getParticipant().getCountry() == null ? "" : result.getProfile().getParticipant().getCountry());
        profile.setDate_entered(result.getProfile().getParticipant().getDate_entered() == null ? "" : result.getProfile().getParticipant().getDate_entered());
        profile.setDescription_work(result.getProfile().getParticipant().getDescription_work() == null ? "" : result.getProfile().getParticipant().getDescription_work());
        profile.setGender(result.getProfile().getParticipant().getGender() == null ? "" : result.getProfile().getParticipant().getGender());
        profile.setGroup(result.getProfile().getParticipant().getGroup() == null ? "" : result.getProfile().getParticipant().getGroup());
        profile.setLanguage(result.getProfile().getParticipant().getLanguage() == null ? "" : result.getProfile().getParticipant().getLanguage());
        profile.setLicensee(result.getProfile().getParticipant().getLicensee() == null ? "" : result.getProfile().getParticipant().getLicensee());

        // The name is lower-cased, then its first character is upper-cased; for example, "SMITH"
        // becomes "smith" and then "Smith". An empty or null name is stored as "".
        String firstName = (result.getProfile().getParticipant().getName_first() == null ? "" : result.getProfile().getParticipant().getName_first()).toLowerCase();
        profile.setName_first(firstName.isEmpty() ? firstName : firstName.replaceFirst(firstName.substring(0,1),
                firstName.substring(0,1).toUpperCase()));
        String lastName = (result.getProfile().getParticipant().getName_last() == null ? "" : result.getProfile().getParticipant().getName_last()).toLowerCase();
        profile.setName_last(lastName.isEmpty() ? lastName : lastName.replaceFirst(lastName.substring(0,1),
                lastName.substring(0,1).toUpperCase()));
        // The narrative is trimmed, and every run of exactly six spaces is removed. For example,
        // "a      b" becomes "ab", while a run of seven spaces leaves one space behind.
        profile.setNarrative(result.getProfile().getParticipant().getNarrative() == null ? "" :
                result.getProfile().getParticipant().getNarrative().trim().replace("      ", ""));
        profile.setOccupation(result.getProfile().getParticipant().getOccupation() == null ? "" : result.getProfile().getParticipant().getOccupation());
        profile.setRegional(result.getProfile().getParticipant().getRegional() == null ? "" : result.getProfile().getParticipant().getRegional());
        profile.setEmail(result.getProfile().getParticipant().getEmail() == null ? "" : result.getProfile().getParticipant().getEmail());
        // A status_system of "htms" maps to "0"; any other value maps to "1".
        profile.setServer_source(result.getProfile().getStatus_system().equals("htms") ? "0" : "1");
        // The token is stored only after CredentialStore.encrypt; a missing token is stored as "".
        profile.setToken(result.getToken() == null ? "" : CredentialStore.getInstance().encrypt(result.getToken()));
        profile.setLocked(result.isLocked() ? "1" : "0");

        Log.e("pp", "" + profile.getServer_source());

        // The analytics user ID is the profile ID, which is the username or stored identifier
        // passed in as mail.
        AnalyticsTracker.getInstance().setUserId(profile.getProfileID());


        // The email and the ID are saved through CredentialStore, and the profile row is inserted
        // between those two saves.
        CredentialStore.getInstance().saveEmail(activity, profile.getEmail());

        ProfileEntityDao.getInstance().insertOrReplaceEntity(profile);
        CredentialStore.getInstance().saveId(activity, "" + profile.getProfileID());
        if (LanguageManager.getInstance().getCurrentLanguage(activity).equals("us")) {

            LanguageManager.getInstance().setCurrentLanguage(activity, "us");

        }

        if (result != null) {
            // score for a
            Score aScore = new Score();
            // Quadrant a: its Score is built and inserted first, and then each key descriptor and
            // work element item becomes its own row linked to that Score through setScore.
            aScore.setAdjectivePairs(result.getProfile().getScores().getA().getAdjectivePairs());
            aScore.setPreferenceCode(result.getProfile().getScores().getA().getPreferenceCode());
            aScore.setProfile(profile);
            aScore.setProfileScore(result.getProfile().getScores().getA().getProfileScore());
            aScore.setQuadrantName("a");
            ScoreEntityDao.getInstance().insertOrReplaceEntity(aScore);

            // Each text and value item becomes one KeyDescriptor row attached to aScore; an empty
            // list adds no rows.
            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getA().getKeyDescriptors()) {
                KeyDescriptor keyDescriptor = new KeyDescriptor();
                keyDescriptor.setKeyText(itemWithTextValue.getText());
                keyDescriptor.setKeyValue(itemWithTextValue.getValue());
                keyDescriptor.setScore(aScore);
                KeyDescriptorEntityDao.getInstance().insertOrReplaceEntity(keyDescriptor);
            }
            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getA().getWorkElements()) {
                WorkElement workElement = new WorkElement();
                workElement.setWorkText(itemWithTextValue.getText());
                workElement.setWorkValue(itemWithTextValue.getValue());
                workElement.setScore(aScore);
                WorkElementEntityDao.getInstance().insertOrReplaceEntity(workElement);

            }
//            score for b
            Score bScore = new Score();
            // Repeats the quadrant a steps with the profile's B scores and the quadrant name "b".
            bScore.setAdjectivePairs(result.getProfile().getScores().getB().getAdjectivePairs());
            bScore.setPreferenceCode(result.getProfile().getScores().getB().getPreferenceCode());
            bScore.setProfile(profile);
            bScore.setProfileScore(result.getProfile().getScores().getB().getProfileScore());
            bScore.setQuadrantName("b");
            ScoreEntityDao.getInstance().insertOrReplaceEntity(bScore);


            // The key descriptors and work elements for quadrant b are linked to bScore, so they
            // stay separate from the other quadrants' rows.
            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getB().getKeyDescriptors()) {
                KeyDescriptor keyDescriptor = new KeyDescriptor();
                keyDescriptor.setKeyText(itemWithTextValue.getText());
                keyDescriptor.setKeyValue(itemWithTextValue.getValue());
                keyDescriptor.setScore(bScore);
                KeyDescriptorEntityDao.getInstance().insertOrReplaceEntity(keyDescriptor);
            }
            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getB().getWorkElements()) {

                WorkElement workElement = new WorkElement();
                workElement.setWorkText(itemWithTextValue.getText());
                workElement.setWorkValue(itemWithTextValue.getValue());
                workElement.setScore(bScore);
                WorkElementEntityDao.getInstance().insertOrReplaceEntity(workElement);
            }


//   score for c
            Score cScore = new Score();
            // Repeats the same steps with the C scores and the quadrant name "c".
            cScore.setAdjectivePairs(result.getProfile().getScores().getC().getAdjectivePairs());
            cScore.setPreferenceCode(result.getProfile().getScores().getC().getPreferenceCode());
            cScore.setProfile(profile);
            cScore.setProfileScore(result.getProfile().getScores().getC().getProfileScore());
            cScore.setQuadrantName("c");
            ScoreEntityDao.getInstance().insertOrReplaceEntity(cScore);


            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getC().getKeyDescriptors()) {
                KeyDescriptor keyDescriptor = new KeyDescriptor();
                keyDescriptor.setKeyText(itemWithTextValue.getText());
                keyDescriptor.setKeyValue(itemWithTextValue.getValue());
                keyDescriptor.setScore(cScore);
                KeyDescriptorEntityDao.getInstance().insertOrReplaceEntity(keyDescriptor);
            }

            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getC().getWorkElements()) {
                WorkElement workElement = new WorkElement();
                workElement.setWorkText(itemWithTextValue.getText());
                workElement.setWorkValue(itemWithTextValue.getValue());
                workElement.setScore(cScore);
                WorkElementEntityDao.getInstance().insertOrReplaceEntity(workElement);

            }

//                score for d
            Score dScore = new Score();
            // Repeats the same steps with the D scores and the quadrant name "d"; all four
            // quadrants must be present in the reply.
            dScore.setAdjectivePairs(result.getProfile().getScores().getD().getAdjectivePairs());
            dScore.setPreferenceCode(result.getProfile().getScores().getD().getPreferenceCode());
            dScore.setProfile(profile);
            dScore.setProfileScore(result.getProfile().getScores().getD().getProfileScore());
            dScore.setQuadrantName("d");
            ScoreEntityDao.getInstance().insertOrReplaceEntity(dScore);

            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getD().getKeyDescriptors()) {
                KeyDescriptor keyDescriptor = new KeyDescriptor();
                keyDescriptor.setKeyText(itemWithTextValue.getText());
                keyDescriptor.setKeyValue(itemWithTextValue.getValue());
                keyDescriptor.setScore(dScore);
                KeyDescriptorEntityDao.getInstance().insertOrReplaceEntity(keyDescriptor);
            }
            for (ItemWithTextValue itemWithTextValue : result.getProfile().getScores().getD().getWorkElements()) {
                WorkElement workElement = new WorkElement();
                workElement.setWorkText(itemWithTextValue.getText());
                workElement.setWorkValue(itemWithTextValue.getValue());
                workElement.setScore(dScore);
                WorkElementEntityDao.getInstance().insertOrReplaceEntity(workElement);

            }


//            class AdjPair
            for (ItemWithTextValue itemWithTextValue : result.getProfile().getAp()) {
                // Each adjective pair takes its quadrant name from its own item rather than from a
                // Score, and it is not linked to the profile.
                AdjPair adjPair = new AdjPair();
                adjPair.setText(itemWithTextValue.getText());
                adjPair.setValue(itemWithTextValue.getValue());
                adjPair.setQuadrantName(itemWithTextValue.getQuadrant());
                AdjPairEntityDao.getInstance().insertOrReplaceEntity(adjPair);
            }

//            class Summary

            Summary summary = new Summary();
            // Writes four summary rows under the fixed IDs left_mode, right_mode, upper_mode and
            // lower_mode, each linked to the profile. A new Summary object is created for each
            // row, so every insert gets its own entity.
            summary.setSummaryID("left_mode");
            summary.setValue(result.getProfile().getSummary().getLeft_mode());
            summary.setProfile(profile);

            SummaryEntityDao.getInstance().insertOrReplaceEntity(summary);
            summary = new Summary();
            summary.setSummaryID("right_mode");
            summary.setValue(result.getProfile().getSummary().getRight_mode());
            summary.setProfile(profile);
            SummaryEntityDao.getInstance().insertOrReplaceEntity(summary);
            summary = new Summary();
            summary.setSummaryID("upper_mode");
            summary.setValue(result.getProfile().getSummary().getUpper_mode());
            summary.setProfile(profile);
            SummaryEntityDao.getInstance().insertOrReplaceEntity(summary);
            summary = new Summary();
            summary.setSummaryID("lower_mode");
            summary.setValue(result.getProfile().getSummary().getLower_mode());
            summary.setProfile(profile);
            SummaryEntityDao.getInstance().insertOrReplaceEntity(summary);


        }

        // These calls run only after every table has been rewritten, still on the background
        // thread.
        ResultsManager.getInstance().loadProfileData(activity);

        ClustersUtility.getInstance().init(activity);
        // The empty string is the success marker; the calling AsyncTask checks only that the
        // result is non-null.
        return "";
    }


    /**
     * Posts the credentials together with the attached email and the new email to the getString3
     * endpoint. Any reply closes the overlay and calls onSuccess before the status is examined. A
     * status_code containing "0" then shows the status text with an OK button that starts
     * MainActivity and finishes the current activity; any other code shows the text in a plain
     * alert.
     */
    public void changeMail(final Activity activity, final String username, final String password, final String attached_mail, final String new_mail, final LoginInterface listener) {
        if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {

            final ProgressOverlayDialog progressDialog = ProgressOverlayDialog.showProgress(activity, null, false, null);
            RequestQueue queue = Volley.newRequestQueue(activity);
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ObfuscatedTexts.getInstance().getString3(), new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    String response = (String) obj;
                    try {
                        // Applies the same Latin-1 to UTF-8 re-decode as login, and a failure
                        // leaves the body as received.
                        byte[] bytes = response.getBytes(StandardCharsets.ISO_8859_1);
                        response = new String(bytes, StandardCharsets.UTF_8);

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception d) {
                            d.printStackTrace();
                            return;
                        }
                    }
                    try {

                        progressDialog.dismiss();
                        // onSuccess runs before the status is parsed, so the caller is notified
                        // for both accepted and rejected changes.
                        listener.onSuccess();
                        Status status = ResponseParser.getInstance().parseStatus(response, false);
                        // This is a substring test, not an equality test: "0" passes, and so do
                        // "10" or "404", while "1" does not.
                        if (status.getStatus_code().contains("0")) {
                            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                            dialog.setTitle(null);
                            dialog.setMessage(status.getStatus_text());
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // On OK the app restarts at MainActivity, and the
                                            // current activity is finished so the back button does
                                            // not return to it.
                                            Intent m = new Intent(activity, MainActivity.class);
                                            activity.startActivity(m);
                                            activity.finish();
                                        }
                                    });
                            dialog.show();
                        } else {

                            DialogHelper.getInstance().showAlert(activity, null, status.getStatus_text(), activity.getString(R.string.ok));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Log.d("here", String.valueOf(error.networkResponse));
                    DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));

                }
            }) {

                @Override
                protected Map getParams() throws AuthFailureError {
                    HashMap<String, String> map = buildParams();

                    return map;
                }

                // Unlike the login requests, these parameters carry both email fields and no app
                // version.
                protected HashMap<String, String> buildParams() {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("username", username.toUpperCase(Locale.ROOT));
                    map.put("password", password);
                    map.put("lang", LanguageManager.getInstance().getServerLanguageId(activity.getApplicationContext()));
                    map.put("attached_mail", attached_mail);
                    map.put("new_mail", new_mail);
                    return map;
                }
            };
            strReq.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(strReq);
        } else {
            DialogHelper.getInstance().showAlert(activity, activity.getString(R.string.msg_noconnexion_title),
                    activity.getString(R.string.msg_noconnexion_msg), activity.getString(R.string.ok));
        }

    }

    /**
     * Sends either a short request that carries only an email address or a full account request
     * with names, both addresses and a message. anotherAccount chooses both the endpoint and the
     * parameter set. The reply's status text is shown; a status_code containing "0" also sends the
     * user back to a fresh LoginFragment. onSuccess is called after either dialog, but not after a
     * network error.
     */
    public void sendAccountRequest(final LoginFragmentActivity activity, final String lastName, final String firstName, final String attached_mail, final String new_mail, final String message, final boolean anotherAccount, final LoginInterface listener) {

        if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {

            final ProgressOverlayDialog progressDialog = ProgressOverlayDialog.showProgress(activity, null, false, null);
            RequestQueue queue = Volley.newRequestQueue(activity);

            RequestInitializer.init();

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ObfuscatedTexts.getInstance().getStringByFlag(anotherAccount), new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    String response = (String) obj;
                    try {

                        // Pattern.toString returns the source text, so the test is
                        // ".*[^A-Z0-9].*". A one-line body with any character outside A–Z and 0–9
                        // is URL-decoded, while a body like "ABC123" takes the else branch.
                        // Because "." does not match line breaks, a body containing a newline also
                        // takes the else branch.
                        if (response.matches(".*" + Pattern.compile("[^A-Z0-9]").toString() + ".*")) {

                            // URL-decodes the body as UTF-8: "+" becomes a space and "%27" becomes
                            // an apostrophe. A malformed escape throws, which the catch below
                            // absorbs, leaving the body undecoded.
                            response = URLDecoder.decode(response, "UTF-8");


                        } else {
                            // Replaces the fixed character sequence with "n'a" before the Latin-1
                            // to UTF-8 re-decode.
                            response = response.replace("n\u00c2\u0092a", "n'a");
                            byte[] bytes = response.getBytes(StandardCharsets.ISO_8859_1);
                            response = new String(bytes, StandardCharsets.UTF_8);
                        }

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception d) {
                            d.printStackTrace();
                            return;
                        }
                    }
                    try {
                        Status status = ResponseParser.getInstance().parseStatus(response, false);
                        progressDialog.dismiss();

                        // Uses the same substring test as changeMail: any code that contains "0"
                        // takes this branch.
                        if (status.getStatus_code().contains("0")) {
                            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                            dialog.setTitle(null);
                            // The status text gets the same replacement and re-decode as the body,
                            // so both paths display the text consistently.
                            byte[] bytes = status.getStatus_text().replace("n\u00c2\u0092a", "n'a").getBytes(StandardCharsets.ISO_8859_1);
                            dialog.setMessage(new String(bytes, StandardCharsets.UTF_8));
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            activity.replaceFragment(new LoginFragment());
                                        }
                                    });
                            dialog.show();
                        } else {
                            byte[] bytes = status.getStatus_text().replace("n\u00c2\u0092a", "n'a").getBytes(StandardCharsets.ISO_8859_1);
                            String text = new String(bytes, StandardCharsets.UTF_8);
                            DialogHelper.getInstance().showAlert(activity, null, status == null ? "" : text, activity.getString(R.string.ok));
                        }


                        // The overlay is dismissed a second time here, and onSuccess runs for both
                        // status branches after their dialog has been shown.
                        progressDialog.dismiss();
                        listener.onSuccess();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure shows the alert and closes the overlay, and the listener
                    // is not called.
                    DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));
                    progressDialog.dismiss();
                }
            }) {

                @Override
                protected Map getParams() throws AuthFailureError {
                    HashMap<String, String> map = buildParams();
                    return map;
                }

                protected HashMap<String, String> buildParams() {
                    HashMap<String, String> map = new HashMap<>();
                    // With anotherAccount set, only the attached address is sent, under the key
                    // "email"; otherwise the full form is sent, including last_name, first_name,
                    // both addresses and the message.
                    if (anotherAccount) {
                        map.put("email", attached_mail);
                        map.put("lang", LanguageManager.getInstance().getServerLanguageId(activity.getApplicationContext()));
                        map.put("appversion", "1.9.6");
                    } else {
                        map.put("last_name", lastName);
                        map.put("first_name", firstName);
                        map.put("attached_mail", attached_mail);
                        map.put("new_mail", new_mail);
                        map.put("lang", LanguageManager.getInstance().getServerLanguageId(activity.getApplicationContext()));
                        map.put("message", message);
                        map.put("appversion", "1.9.6");
                    }
                    return map;
                }
            };
            strReq.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(strReq);
        } else {
            DialogHelper.getInstance().showAlert(activity, activity.getString(R.string.msg_noconnexion_title),
                    activity.getString(R.string.msg_noconnexion_msg), activity.getString(R.string.ok));
        }
    }


    /**
     * Logs in again with the identifier and password held by CredentialStore, showing a localized,
     * non-cancelable ProgressDialog. The language reset happens on the background thread only
     * after a profile reply has arrived, so the request itself carries the default server language
     * ID. On a network error, or when no network is available, the user is routed to
     * LoginFragmentActivity or MainActivity depending on CredentialStore.isConnected.
     */
    public void autoLogin(final Activity activity, final LoginInterface listener) {
        if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {
            String msgConnexion = LanguageManager.getInstance().getLocalizedString(activity, "msg.setting.language");
            final ProgressDialog dialog = ProgressDialog.show(activity, null, msgConnexion, true, false);
            RequestQueue queue = Volley.newRequestQueue(activity);
            RequestInitializer.init();
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ObfuscatedTexts.getInstance().getString1(), new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    String response = (String) obj;
                    try {

                        // A refusal only shows the status text: there is no navigation and no
                        // callback, and the current activity stays open.
                        if (!response.contains("<profile") && response.contains("status_code")) {
                            Status status = ResponseParser.getInstance().parseStatus(response, false);
                            dialog.dismiss();

                            DialogHelper.getInstance().showAlert(activity, null, status != null ? status.getStatus_text() : "", activity.getString(R.string.ok));
                        } else {

                            new AsyncTask<String, Void, String>() {
                                @Override
                                protected String doInBackground(String... response) {
                                    return parseInBackground(response);
                                }

                                @Override
                                protected void onPostExecute(String resp) {
                                    onLoginFinished(resp);

                                }

                                protected String parseInBackground(String... response) {
                                    // Runs on the background thread and only for profile replies,
                                    // so a refusal or a network error leaves the language state
                                    // untouched by this block.
                                    LanguageManager.getInstance().setLanguageUpdated(activity.getApplicationContext(), false);
                                    LanguageManager.getInstance().setCurrentLanguage(activity.getApplicationContext(), LanguageManager.getInstance().detectSystemLanguage());
                                    LanguageManager.getInstance().setPassedByAuthentificate(activity.getApplicationContext(), false);
                                    // The stored identifier, not an upper-cased copy, becomes the
                                    // profile ID, which matches what login stores for typed
                                    // usernames.
                                    return saveLoginResult(activity, response, CredentialStore.getInstance().getIdentifiant(activity.getApplicationContext()));
                                }

                                protected void onLoginFinished(String result) {
                                    super.onPostExecute(result);
                                    // The dialog is closed only if it is still showing, and any
                                    // exception from dismissing is ignored, so the callback or the
                                    // alert still runs afterward.
                                    try {
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                    } catch (Exception e) {

                                    }

                                    if (result != null) {
                                        listener.onSuccess();
                                    } else {
                                        DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok));

                                    }
                                }


                            }.execute(response);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    // Sets the flag to true on a request error; the login paths that run their
                    // language reset set it to false.
                    LanguageManager.getInstance().setPassedByAuthentificate(activity, true);
                    DialogHelper.getInstance().showAlert(activity, null, activity.getString(R.string.msg_connexion_failed), activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Routing depends on CredentialStore.isConnected; either way, the
                            // current activity is finished after the new one starts.
                            if (!CredentialStore.getInstance().isConnected(activity.getApplicationContext())) {
                                Intent intent = new Intent(activity, LoginFragmentActivity.class);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                            }
                            activity.finish();
                        }
                    });
                }
            }) {

                @Override
                protected Map getParams() throws AuthFailureError {
                    HashMap<String, String> map = buildParams();

                    return map;
                }

                protected HashMap<String, String> buildParams() {
                    HashMap<String, String> map = new HashMap<>();
                    // The identifier and password come from CredentialStore, and the identifier is
                    // upper-cased with the root locale, the same way the typed usernames are.
                    map.put("username", CredentialStore.getInstance().getIdentifiant(activity.getApplicationContext()).toUpperCase(Locale.ROOT));
                    map.put("password", CredentialStore.getInstance().getPassword(activity.getApplicationContext()));
                    // Uses the default server language ID rather than the per-context one, because
                    // the stored language is reset only after a successful reply.
                    map.put("lang", LanguageManager.getInstance().getDefaultServerLanguageId());
                    map.put("appversion", "1.9.6");
                    return map;
                }
            };
            strReq.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(strReq);
        } else {//no connection
            // With no network, no request is sent and no dialog or callback appears; the user
            // moves straight on to the login screen or the main screen.
            if (!CredentialStore.getInstance().isConnected(activity.getApplicationContext())) {
                Intent intent = new Intent(activity, LoginFragmentActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }

            activity.finish();
        }
    }
}
