/*
 * Builds the "under pressure" screen for a profile result. For each of four quadrants it compares
 * a radar value, derived from adjective pairs, with the profile score, labels the result as no
 * shift, small shift, lower or greater, and draws the radar chart. onCreate caches display
 * measurements and the host activity. onCreateView fills the four quadrant rows and wires taps on
 * the rows and on the central circle. Each tap builds a detail view through a createQuadrantXView
 * method and shows it in a popup whose close callback enables the touch targets again. The popups,
 * openedQuadrant and the help popup are shared state that onConfigurationChanged re-shows or
 * dismisses when the screen rotates.
 */
package com.garvirio.hbdi.fragments.understand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.FirstRunPrefs;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaSemiboldTextView;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupCadrant;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;

/**
 * Extends the AndroidX Fragment. Many view and score fields are static, so they live at class
 * level and each onCreateView call overwrites them with the newest instance's views and values.
 */
public class UnderPressureFragment2 extends Fragment {

    /**
     * Filled from the arguments bundle in onCreate when one was set through newInstance.
     */
    private String firstParam;
    private String secondParam;

    /**
     * Container that RadarViewBuilder fills with the main radar chart in onCreateView.
     */
    public static FrameLayout radarFrame;
    /**
     * Central image whose touches go to a GestureDetector. A confirmed single tap picks a quadrant
     * from where inside the image it landed.
     */
    private static ImageView circleView;

    /**
     * Text views that show each quadrant's shift label. Their text is set once in onCreateView
     * from the radar-versus-score comparison.
     */
    public static ProximaNovaSemiboldTextView descriptionA;
    public static ProximaNovaSemiboldTextView descriptionB;
    public static ProximaNovaSemiboldTextView descriptionC;
    public static ProximaNovaSemiboldTextView descriptionD;

    /**
     * Background images paired with the description views. The drawable chosen depends on the
     * shift direction and on the quadrant's colour.
     */
    public static ImageView valueImageA;
    public static ImageView valueImageB;
    public static ImageView valueImageC;
    public static ImageView valueImageD;

    /**
     * Read from ResultsManager's four quadrant score objects in onCreateView through
     * Integer.valueOf and unboxed into these ints.
     */
    public static int preferenceA;
    public static int preferenceB;
    public static int preferenceC;
    public static int preferenceD;
    /**
     * The profile scores. They become the scoreValue fields and also feed the main radar chart.
     */
    public static int scoreA;
    public static int scoreB;
    public static int scoreC;
    public static int scoreD;
    /**
     * Adjective-pair counts per quadrant. Each is scaled from a base of 24 to form the matching
     * radarPoint field.
     */
    public static int adjectivePairsA;
    public static int adjectivePairsB;
    public static int adjectivePairsC;
    public static int adjectivePairsD;

    /**
     * In each quadrant pair, radarPoint is the adjective-pair count scaled to ResultsManager's
     * defaultIndex and rounded, and scoreValue is the profile score as a float. Their difference
     * drives every label, drawable, asset and note choice below.
     */
    float radarPointA;
    float scoreValueA;
    float radarPointB;
    float scoreValueB;
    float radarPointC;
    float scoreValueC;
    float radarPointD;
    float scoreValueD;

    public static float offsetFactor;
    public static float scaleFactor;
    float offset = 0;

    /**
     * Display measurements taken once in onCreate from the default display and from the resource
     * metrics.
     */
    Point screenSize = new Point();
    int screenWidthPx;
    int screenHeightPx;
    DisplayMetrics metrics;
    int sreenWidthDp;
    int screenSizeClass;
    Display display;
    float density;
    int screenWidth;

    /**
     * Host activity, cast to MainActivity in onCreate and passed to each PopupCadrant built from
     * the quadrant rows.
     */
    MainActivity activity;
    /**
     * Most recently inflated detail view for each quadrant. Each createQuadrantXView call replaces
     * it with a fresh inflation.
     */
    View viewA;
    View viewB;
    View viewC;
    View viewD;

    /**
     * Tappable quadrant rows. All four rows and the circle are disabled together while a popup is
     * being opened, so only one detail popup can start at a time.
     */
    public static LinearLayout quadrantALayout;
    public static LinearLayout quadrantBLayout;
    public static LinearLayout quadrantCLayout;
    public static LinearLayout quadrantDLayout;
    public static LinearLayout linearLayoutA;
    public static LinearLayout linearLayoutB;
    public static LinearLayout linearLayoutC;
    public static LinearLayout linearLayoutD;

    /**
     * One popup per quadrant. Each detail view's back button dismisses its popup and sets the
     * field to null, and from then on the null checks in onConfigurationChanged skip it.
     */
    PopupCadrant popupA;
    PopupCadrant popupB;
    PopupCadrant popupC;
    PopupCadrant popupD;
    /**
     * Quadrant of the popup opened last: 1 to 4 for A to D, and -1 until one is opened. The close
     * callbacks leave it unchanged, so onConfigurationChanged also relies on the popup field's
     * null check.
     */
    int openedQuadrant = -1;
    ProximaNovaBoldTextView titleText;
    /**
     * Help popup from PopupHelpUnderstand. helpClosed turns true when the user closes it, so a
     * turn to landscape re-shows the help only while it had not been closed.
     */
    PopupWindowNoStatus helpPopup;
    boolean helpClosed = false;

    /**
     * True from the start of a createQuadrantXView call until that call's zero-length AnimatorSet
     * reports its end. The circle's tap handler opens no popup while it is true.
     */
    private boolean animating = false;

    /**
     * Screen path sent to AnalyticsTracker. Each quadrant path appends a suffix, so the detail
     * popups are tracked as child screens, for example "Understand/Under_Pressure/Quadrant_A".
     */
    private String basePath = "Understand/Under_Pressure";

    private String pathQuadrantA = basePath + "/Quadrant_A";

    private String pathQuadrantB = basePath + "/Quadrant_B";

    private String pathQuadrantC = basePath + "/Quadrant_C";

    private String pathQuadrantD = basePath + "/Quadrant_D";

    /**
     * Stores both strings in the arguments Bundle under "param1" and "param2". That bundle
     * survives if the framework recreates the fragment, and onCreate reads it back.
     */
    public static UnderPressureFragment2 newInstance(String param1, String param2) {
        UnderPressureFragment2 fragment = new UnderPressureFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; values
     * come in through the arguments set by newInstance.
     */
    public UnderPressureFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance, and both params
        // then stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }

        // On tablets the activity is locked to sensor landscape, which allows both landscape
        // directions but not portrait.
        if (TabletDetector.getInstance().isTablet(this.getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Keeps only the size-class bits of screenLayout (small, normal, large or xlarge),
        // dropping the other flags packed into the same int.
        screenSizeClass = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        display = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        // Display.getSize writes the display width and height in pixels into the Point.
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        // Pixel width divided by density gives dp, truncated by the int cast. For example, 1080 px
        // at density 3.0 gives 360 dp.
        sreenWidthDp = (int) (screenWidth / getActivity().getResources().getDisplayMetrics().density);       //Screen Width in DP
        density = getResources().getDisplayMetrics().density;

        metrics = getResources().getDisplayMetrics();
        // A second reading of the screen size, taken from the resource display metrics rather than
        // from the Display object.
        screenWidthPx = metrics.widthPixels;
        screenHeightPx = metrics.heightPixels;

        // The cast throws ClassCastException if any activity other than MainActivity hosts this
        // fragment.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against a container here; the fragment framework attaches the returned view itself.
        final View rootView = inflater.inflate(R.layout.fragment_under_pressure_understand_optimal, null);


        // Logs the screen under basePath, using the root view's id converted to a string as the
        // screen identifier.
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(rootView.getId()), basePath);


        radarFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadar);
        ImageView imgHelp = (ImageView) rootView.findViewById(R.id.img_help_understant);

        // Manual help: resets helpClosed first, so a later rotation can re-show this new popup. It
        // anchors on rootView with -1 as the fourth argument, while the first-run popup below
        // anchors on the help icon with 0.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpClosed = false;
                helpPopup = PopupHelpUnderstand.showHelp(getActivity(), rootView, 4, -1, new PopupHelpUnderstand.ClosedHelp() {
                    @Override
                    public void onClosed() {
                        // Marks the help as closed by the user, so onConfigurationChanged will not
                        // show it again.
                        helpClosed = true;
                    }
                });
            }
        });
        // FirstRunPrefs is asked with the same screen index 4 that is passed to showHelp. On a
        // first visit the help opens without a tap.
        if (FirstRunPrefs.getInstance().isFirstTime(4, getActivity())) {
            helpPopup = PopupHelpUnderstand.showHelp(getActivity(), imgHelp, 4, 0, new PopupHelpUnderstand.ClosedHelp() {
                @Override
                public void onClosed() {
                    helpClosed = true;
                }
            });
        }

        /* assign related view to descriptions and bg images */
        descriptionA = (ProximaNovaSemiboldTextView) rootView.findViewById(R.id.codeADesc);
        descriptionB = (ProximaNovaSemiboldTextView) rootView.findViewById(R.id.codeBDesc);
        descriptionC = (ProximaNovaSemiboldTextView) rootView.findViewById(R.id.codeCDesc);
        descriptionD = (ProximaNovaSemiboldTextView) rootView.findViewById(R.id.codeDDesc);

        // The quadrant rows are looked up before the click listeners below are set on them, so
        // they must exist in this layout.
        quadrantALayout = (LinearLayout) rootView.findViewById(R.id.quadrantA);
        quadrantBLayout = (LinearLayout) rootView.findViewById(R.id.quadrantB);
        quadrantCLayout = (LinearLayout) rootView.findViewById(R.id.quadrantC);
        quadrantDLayout = (LinearLayout) rootView.findViewById(R.id.quadrantD);
        linearLayoutA = (LinearLayout) rootView.findViewById(R.id.linearA);
        linearLayoutB = (LinearLayout) rootView.findViewById(R.id.linearB);
        linearLayoutD = (LinearLayout) rootView.findViewById(R.id.linearD);
        linearLayoutC = (LinearLayout) rootView.findViewById(R.id.linearC);
        valueImageA = (ImageView) rootView.findViewById(R.id.img_valueCadrantA);
        valueImageB = (ImageView) rootView.findViewById(R.id.img_valueCadrantB);
        valueImageC = (ImageView) rootView.findViewById(R.id.img_valueCadrantC);
        valueImageD = (ImageView) rootView.findViewById(R.id.img_valueCadrantD);
        // The title view is looked up here; its text is set after the four quadrant labels.
        titleText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.txt_title_myProfilUnderstand);

        /* take the preference, score and adjective pairs of each quadrant */
        preferenceA = (Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getPreferenceCode()));
        preferenceB = (Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getPreferenceCode()));
        preferenceC = (Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getPreferenceCode()));
        preferenceD = (Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getPreferenceCode()));

        // Profile scores for the four quadrants, read the same way as the preference codes.
        scoreA = (Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore()));
        scoreB = (Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore()));
        scoreC = (Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore()));
        scoreD = (Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore()));

        // Adjective-pair counts. They are used once unscaled for the main chart and once scaled
        // for the radarPoint comparisons.
        adjectivePairsA = (Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs()));
        adjectivePairsB = (Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs()));
        adjectivePairsC = (Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs()));
        adjectivePairsD = (Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs()));

        // Maps the adjective-pair count, out of 24, onto the defaultIndex scale and rounds it.
        // With 18 pairs and an index of 100, 18 / 24 * 100 = 75. The float cast comes first
        // because integer division would give 0 for any count under 24.
        radarPointA = Math.round(((float)adjectivePairsA / 24) * (float)ResultsManager.getInstance().defaultIndex);
        scoreValueA = scoreA;

        // Same scaling as quadrant A. Here defaultIndex is not cast, but the left operand is
        // already a float, so the product is still computed in floating point.
        radarPointB = Math.round(((float)adjectivePairsB / 24) * ResultsManager.getInstance().defaultIndex);
        scoreValueB = scoreB;

        radarPointC = Math.round(((float)adjectivePairsC / 24) * ResultsManager.getInstance().defaultIndex);
        scoreValueC = scoreC;

        // Math.round returns a whole number, so radarPoint and scoreValue are both whole values
        // stored as floats, and the == checks below compare whole numbers exactly.
        radarPointD = Math.round(((float)adjectivePairsD / 24) * ResultsManager.getInstance().defaultIndex);
        scoreValueD = scoreD;

        /* Adapt the font size in the item box */
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), descriptionA, -1, -1, 9, 8);
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), descriptionB, -1, -1, 9, 8);
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), descriptionC, -1, -1, 9, 8);
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), descriptionD, -1, -1, 9, 8);

        // Three-way classification for quadrant A. When radar is below score, a gap between 0 and
        // 10 (exclusive) is a small shift and anything else is lower. Equal values are no shift.
        // When radar is above score, the same gap rule gives a small shift or greater. For
        // example, radar 75 with score 80 gives a gap of 5 and a small shift; radar 75 with score
        // 90 gives a gap of 15 and lower.
        if (radarPointA < scoreValueA) {
            /* small shift */
            if ((Math.abs(radarPointA - scoreValueA) < 10) && (Math.abs(radarPointA - scoreValueA) > 0)) {
                // In this branch radarPointA is below scoreValueA, so the gap is never 0 here. A
                // gap of exactly 10 already counts as a full shift.
                descriptionA.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageA.setBackgroundResource(R.drawable.img_small_shift_blue);
            } else {
                // Full downward shift: the text says lower under pressure and the bottom variant
                // of the quadrant A background is used.
                descriptionA.setText(AppManager.appContext.getString(R.string.lower_under_pressure));
                valueImageA.setBackgroundResource(R.drawable.bg_cadrant_a_bottom);
            }
        } else if (radarPointA == scoreValueA) {
            // No shift uses the same blue drawable as a small shift, so only the text tells the
            // two cases apart.
            descriptionA.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            valueImageA.setBackgroundResource(R.drawable.img_small_shift_blue);
        } else {
            /* small shift */
            if ((Math.abs(scoreValueA - radarPointA) < 10) && (Math.abs(scoreValueA - radarPointA) > 0)) {
                descriptionA.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageA.setBackgroundResource(R.drawable.img_small_shift_blue);
            } else {
                descriptionA.setText(AppManager.appContext.getString(R.string.greater_under_pressure));
                // The top and bottom variants of the quadrant A background show which way a full
                // shift went.
                valueImageA.setBackgroundResource(R.drawable.bg_cadrant_a_top);
            }
        }

        // Same rules as quadrant A, using the green drawables for quadrant B.
        if (radarPointB < scoreValueB) {
            /* small shift */
            if ((Math.abs(radarPointB - scoreValueB) < 10) && (Math.abs(radarPointB - scoreValueB) > 0)) {
                descriptionB.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageB.setBackgroundResource(R.drawable.img_small_shift_green);
            } else {
                descriptionB.setText(AppManager.appContext.getString(R.string.lower_under_pressure));
                valueImageB.setBackgroundResource(R.drawable.bg_cadrant_b_bottom);
            }
        } else if (radarPointB == scoreValueB) {
            descriptionB.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            valueImageB.setBackgroundResource(R.drawable.img_small_shift_green);
        } else {
            /* small shift */
            if ((Math.abs(scoreValueB - radarPointB) < 10) && (Math.abs(scoreValueB - radarPointB) > 0)) {
                descriptionB.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageB.setBackgroundResource(R.drawable.img_small_shift_green);
            } else {
                descriptionB.setText(AppManager.appContext.getString(R.string.greater_under_pressure));
                valueImageB.setBackgroundResource(R.drawable.bg_cadrant_b_top);
            }
        }

        // Same rules as quadrant A, using the red drawables for quadrant C.
        if (radarPointC < scoreValueC) {
            /* small shift */
            if ((Math.abs(radarPointC - scoreValueC) < 10) && (Math.abs(radarPointC - scoreValueC) > 0)) {
                descriptionC.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageC.setBackgroundResource(R.drawable.img_small_shift_red);
            } else {
                descriptionC.setText(AppManager.appContext.getString(R.string.lower_under_pressure));
                valueImageC.setBackgroundResource(R.drawable.bg_cadrant_c_bottom);
            }
        } else if (radarPointC == scoreValueC) {
            descriptionC.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            valueImageC.setBackgroundResource(R.drawable.img_small_shift_red);
        } else {
            /* small shift */
            if ((Math.abs(scoreValueC - radarPointC) < 10) && (Math.abs(scoreValueC - radarPointC) > 0)) {
                descriptionC.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageC.setBackgroundResource(R.drawable.img_small_shift_red);
            } else {
                descriptionC.setText(AppManager.appContext.getString(R.string.greater_under_pressure));
                valueImageC.setBackgroundResource(R.drawable.bg_cadrant_c_top);
            }
        }

        // Same rules as quadrant A, using the yellow drawables for quadrant D.
        if (radarPointD < scoreValueD) {
            /* small shift */
            if ((Math.abs(radarPointD - scoreValueD) < 10) && (Math.abs(radarPointD - scoreValueD) > 0)) {
                descriptionD.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageD.setBackgroundResource(R.drawable.img_small_shift_yellow);
            } else {
                descriptionD.setText(AppManager.appContext.getString(R.string.lower_under_pressure));
                valueImageD.setBackgroundResource(R.drawable.bg_cadrant_d_bottom);
            }
        } else if (radarPointD == scoreValueD) {
            descriptionD.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            valueImageD.setBackgroundResource(R.drawable.img_small_shift_yellow);
        } else {
            /* small shift */
            if ((Math.abs(scoreValueD - radarPointD) < 10) && (Math.abs(scoreValueD - radarPointD) > 0)) {
                descriptionD.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_small_shift));
                valueImageD.setBackgroundResource(R.drawable.img_small_shift_yellow);
            } else {
                descriptionD.setText(AppManager.appContext.getString(R.string.greater_under_pressure));
                valueImageD.setBackgroundResource(R.drawable.bg_cadrant_d_top);
            }
        }

        // The title uses the phone label string whether or not TabletDetector reported a tablet.
        titleText.setText(AppManager.appContext.getString(R.string.txt_label_under_pressure_profil_phone));

        /* draw the radar chart */
        RadarViewBuilder.getInstance().createRadarProfileView(radarFrame, inflater, getActivity(), true, false, scoreA, scoreB, scoreC, scoreD,
                adjectivePairsA, adjectivePairsB, adjectivePairsC, adjectivePairsD, true);

        // The circle and its contour are looked up after the chart is built into radarFrame; the
        // contour starts hidden.
        circleView = (ImageView) rootView.findViewById(R.id.cercle);
        final ImageView contour = (ImageView) rootView.findViewById(R.id.contourCercle);
        contour.setVisibility(View.INVISIBLE);

        // Built with the application context. SingleTapListener is an inner class, so it reaches
        // this fragment's fields and createQuadrantXView methods directly.
        final GestureDetector detector = new GestureDetector(getActivity().getApplicationContext(), new SingleTapListener());
        circleView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is fed to the detector, which needs the whole down, up and timeout
                // sequence to confirm a single tap.
                detector.onTouchEvent(event);

                // Returning true consumes ACTION_DOWN, which is what lets the rest of the gesture
                // reach this listener. Returning false would stop later events from arriving, and
                // no tap would ever be detected.
                return true;
            }
        });

        // Each row handler follows the same order: disable the four rows and the circle, record
        // openedQuadrant, build the detail view (which sets animating), wrap it in a PopupCadrant
        // whose close callback re-enables everything, then show the popup.
        quadrantALayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quadrantALayout.setEnabled(false);
                quadrantBLayout.setEnabled(false);
                quadrantCLayout.setEnabled(false);
                quadrantDLayout.setEnabled(false);
                circleView.setEnabled(false);
                openedQuadrant = 1;
                // createQuadrantAView runs before popupA is assigned. Its back button reads popupA
                // only at click time, by which point the field holds this popup.
                popupA = new PopupCadrant(activity, createQuadrantAView(), new PopupCadrant.Closed() {
                    @Override
                    public void onClosedPopup() {
                        // Re-enables the circle and all four rows, undoing the disables done at
                        // the start of the click.
                        circleView.setEnabled(true);
                        quadrantALayout.setEnabled(true);
                        quadrantBLayout.setEnabled(true);
                        quadrantCLayout.setEnabled(true);
                        quadrantDLayout.setEnabled(true);

                    }
                });
                popupA.show();

            }
        });
        // Same flow as the quadrant A row, with openedQuadrant 2 and popupB.
        quadrantBLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quadrantALayout.setEnabled(false);
                quadrantBLayout.setEnabled(false);
                quadrantCLayout.setEnabled(false);
                quadrantDLayout.setEnabled(false);
                circleView.setEnabled(false);
                openedQuadrant = 2;
                popupB = new PopupCadrant(activity, createQuadrantBView(), new PopupCadrant.Closed() {
                    @Override
                    public void onClosedPopup() {
                        circleView.setEnabled(true);
                        quadrantALayout.setEnabled(true);
                        quadrantBLayout.setEnabled(true);
                        quadrantCLayout.setEnabled(true);
                        quadrantDLayout.setEnabled(true);

                    }
                });
                popupB.show();
            }
        });
        // Same flow with openedQuadrant 3 and popupC.
        quadrantCLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quadrantALayout.setEnabled(false);
                quadrantBLayout.setEnabled(false);
                quadrantCLayout.setEnabled(false);
                quadrantDLayout.setEnabled(false);
                circleView.setEnabled(false);
                openedQuadrant = 3;
                popupC = new PopupCadrant(activity, createQuadrantCView(), new PopupCadrant.Closed() {
                    @Override
                    public void onClosedPopup() {
                        circleView.setEnabled(true);
                        quadrantALayout.setEnabled(true);
                        quadrantBLayout.setEnabled(true);
                        quadrantCLayout.setEnabled(true);
                        quadrantDLayout.setEnabled(true);

                    }
                });
                popupC.show();
            }
        });
        // Same flow with openedQuadrant 4 and popupD.
        quadrantDLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quadrantALayout.setEnabled(false);
                quadrantBLayout.setEnabled(false);
                quadrantCLayout.setEnabled(false);
                quadrantDLayout.setEnabled(false);
                circleView.setEnabled(false);
                openedQuadrant = 4;
                popupD = new PopupCadrant(activity, createQuadrantDView(), new PopupCadrant.Closed() {
                    @Override
                    public void onClosedPopup() {
                        circleView.setEnabled(true);
                        quadrantALayout.setEnabled(true);
                        quadrantBLayout.setEnabled(true);
                        quadrantCLayout.setEnabled(true);
                        quadrantDLayout.setEnabled(true);

                    }
                });
                popupD.show();
            }
        });

        return rootView;
    }

    /* create quadrant A view */
    public View createQuadrantAView() {
        // Raised before any work and cleared only when the zero-length AnimatorSet below reports
        // its end. In between, a circle tap opens nothing.
        animating = true;
        // Inflated with a null parent; the returned view becomes the content of a PopupCadrant.
        viewA = getActivity().getLayoutInflater().inflate(R.layout.under_pressure_a_fragment_view, null);

        // Tracks the detail view under pathQuadrantA, using the inflated view's id as the
        // identifier.
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(viewA.getId()), pathQuadrantA);


        WebView webview;
        // The detail layout has its own FrameLayoutRadar, separate from the static radarFrame of
        // the main screen.
        FrameLayout RadarFrame = (FrameLayout) viewA.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout btnBackContainer = (RelativeLayout) viewA.findViewById(R.id.btnBackContainer);
        ProximaNovaSemiboldTextView desc = (ProximaNovaSemiboldTextView) viewA.findViewById(R.id.txt_Desc_profil_cadrant);
        ProximaNovaLightTextView label = (ProximaNovaLightTextView) viewA.findViewById(R.id.txt_labelUnder_pressure);

        // The web views in all four detail layouts use the id webviewUnderPreassureA.
        webview = (WebView) viewA.findViewById(R.id.webviewUnderPreassureA);
        ProximaNovaBoldTextView txt_nameCadrantFooter = (ProximaNovaBoldTextView) viewA.findViewById(R.id.txt_nameCadrantFooter);

        // Back text comes from a string resource through the application context held by
        // AppManager.
        ProximaNovaRegularTextView txt_nameBack = (ProximaNovaRegularTextView) viewA.findViewById(R.id.txt_btn_back);

        /* assign back button text */
        txt_nameBack.setText(AppManager.appContext.getString(R.string.txt_label_back));

        /* create the radar view from the summary scores */
        RadarViewBuilder.getInstance().createRadarProfileView(RadarFrame, getActivity().getLayoutInflater(), getActivity(), true, false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD,
                UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, true);
        // The footer letter is fixed text, not a string resource.
        txt_nameCadrantFooter.setText("A");
        label.setText(AppManager.appContext.getString(R.string.txt_label_under_pressure));

        /* change the description text */
        if (radarPointA < scoreValueA) {
            // Same gap rule as the list rows, measured as an absolute difference, so the operand
            // order in the greater branch gives the same result.
            if ((Math.abs(radarPointA - scoreValueA) < 10) && (Math.abs(radarPointA - scoreValueA) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.lower_under_pressure));
            }
        } else if (radarPointA == scoreValueA) {
            desc.setText(AppManager.appContext.getString(R.string.hbdiapp_understand_no_shift));
        } else {
            if ((Math.abs(radarPointA - scoreValueA) < 10) && (Math.abs(radarPointA - scoreValueA) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.greater_under_pressure));
            }
        }

        /* pick the details page for the current language */
        String language;

        // Asset choice: "LowerA_" only when radar is below score; equal and greater both load
        // "GreaterA_". The current language code is appended, so a code of "en" gives
        // "html_underpressure/GreaterA_en.html".
        if (radarPointA < scoreValueA) {
            language = "html_underpressure/LowerA_" + LanguageManager.getInstance().getCurrentLanguage(AppManager.appContext.getApplicationContext()) + ".html";

        } else if (radarPointA == scoreValueA) {
            language = "html_underpressure/GreaterA_" + LanguageManager.getInstance().getCurrentLanguage(AppManager.appContext.getApplicationContext()) + ".html";

        } else {
            language = "html_underpressure/GreaterA_" + LanguageManager.getInstance().getCurrentLanguage(AppManager.appContext.getApplicationContext()) + ".html";

        }
        String weburl;
        // The whole page is read into one string so it can be edited before it is loaded.
        weburl = ResultsManager.getInstance().readAssetText(getActivity().getApplicationContext(), language);
        String smPath = "styles_smartphones.css";
        // Replaces every "style.css" reference in the page with the smartphone stylesheet name,
        // which then resolves against the base URL given to loadDataWithBaseURL.
        weburl = weburl.replace("style.css", smPath);
        // && binds tighter than ||, so this reads as (small gap) or (equal). The bold note is
        // added for a small shift or no shift, and never for a full shift.
        if ((Math.abs(radarPointA - scoreValueA) < 10) && (Math.abs(radarPointA - scoreValueA) > 0) || (radarPointA == scoreValueA)) {
            // The note goes in nine characters after the start of the first "color-": six for
            // "color-" itself plus three more. If the page has no "color-", indexOf returns -1 and
            // the note lands at offset 8.
            int index = weburl.indexOf("color-");
            StringBuffer strBuffer = new StringBuffer(weburl);
            strBuffer.insert(index + 6 + 3, "<strong>" + this.getResources().getString(R.string.hbdiapp_understand_desc_small_shift) + "</strong><br>");
            weburl = strBuffer.toString();
        }
        // The base URL points inside the app's assets folder, so relative stylesheet and image
        // links in the HTML resolve to files under html_underpressure. The page text is handed
        // over as UTF-8.
        webview.loadDataWithBaseURL("file:///android_asset/html_underpressure/", weburl, "text/html", "UTF-8", "");

        /* move the radar chart */
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width;
        // From API 26 on, the width grows by the navigation bar height when ForegroundTracker
        // reports a navigation bar. Below 26, widthPixels is used as it is.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources()))
                width = displaymetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarHeight(getContext());
            else
                width = displaymetrics.widthPixels;
        }else{
            width = displaymetrics.widthPixels;
        }

        // Height is never adjusted for a navigation bar, unlike the width on API 26 and above.
        int height = displaymetrics.heightPixels;

        // measure(0, 0) passes UNSPECIFIED specs, so the frame takes the size it asks for. The
        // offsets below use only the screen size, not the measured result.
        RadarFrame.measure(0, 0);
        // The halves are whole-number divisions before the float cast, and Y is then reduced by 12
        // dp. On a 1080 × 1920 screen at density 3 that gives X = 540 and Y = 960 - 36 = 924.
        float destinationX = (float) (width / 2);
        float destinationY = (float) (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displaymetrics);

        // Quadrant A moves the detail radar by +X and +Y, which is right and down. B uses +X and
        // -Y, C uses -X and -Y, and D uses -X and +Y.
        PropertyValuesHolder xTranslate = PropertyValuesHolder.ofFloat("translationX", 0, destinationX);
        PropertyValuesHolder yTranslate = PropertyValuesHolder.ofFloat("translationY", 0, destinationY);
        ObjectAnimator set1 = ObjectAnimator.ofPropertyValuesHolder(RadarFrame, xTranslate, yTranslate);
        // Zero duration and zero delay make the move take effect at once. The AnimatorSet is still
        // used so its end listener can clear animating.
        set1.setDuration(0);
        set1.setStartDelay(0);
        AnimatorSet aSet = new AnimatorSet();
        aSet.play(set1);

        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Releases the guard that SingleTapListener checks; onAnimationCancel does not
                // clear it.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aSet.start();






        // Back dismisses this quadrant's popup and drops the reference. Re-enabling the rows is
        // left to the close callback given to the popup when it was created.
        btnBackContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The null check makes a second tap on back do nothing once the popup is gone.
                if (popupA != null) {
                    popupA.dismiss();
                    popupA = null;
                }
            }
        });

        return viewA;
    }

    /* create quadrant B view */
    public View createQuadrantBView() {
        // Same steps as createQuadrantAView, with B's layout, analytics path, asset names, footer
        // letter and translation signs.
        animating = true;
        viewB = getActivity().getLayoutInflater().inflate(R.layout.under_pressure_b_fragment_view, null);

        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(viewB.getId()), pathQuadrantB);


        WebView webview;

        FrameLayout RadarFrame = (FrameLayout) viewB.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout btnBackContainer = (RelativeLayout) viewB.findViewById(R.id.btnBackContainer);
        ProximaNovaSemiboldTextView desc = (ProximaNovaSemiboldTextView) viewB.findViewById(R.id.txt_Desc_profil_cadrant);
        ProximaNovaLightTextView label = (ProximaNovaLightTextView) viewB.findViewById(R.id.txt_labelUnder_pressure);

        webview = (WebView) viewB.findViewById(R.id.webviewUnderPreassureA);
        ProximaNovaBoldTextView txt_nameCadrantFooter = (ProximaNovaBoldTextView) viewB.findViewById(R.id.txt_nameCadrantFooter);

        /* create the radar view from the summary scores */
        RadarViewBuilder.getInstance().createRadarProfileView(RadarFrame, getActivity().getLayoutInflater(), getActivity(), true, false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD,
                UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, true);
        ProximaNovaRegularTextView txt_nameBack = (ProximaNovaRegularTextView) viewB.findViewById(R.id.txt_btn_back);
        txt_nameBack.setText(AppManager.appContext.getString(R.string.txt_label_back));
        txt_nameCadrantFooter.setText("B");
        label.setText(AppManager.appContext.getString(R.string.txt_label_under_pressure));

        /* change the description text */
        if (radarPointB < scoreValueB) {
            if ((Math.abs(radarPointB - scoreValueB) < 10) && (Math.abs(radarPointB - scoreValueB) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.lower_under_pressure));
            }
        } else if (radarPointB == scoreValueB) {
            desc.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
        } else {
            if ((Math.abs(radarPointB - scoreValueB) < 10) && (Math.abs(radarPointB - scoreValueB) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.greater_under_pressure));
            }
        }

        /* pick the details page for the current language */
        String language;
        // "LowerB_" only when radar is below score; the equal and greater cases share "GreaterB_".
        if (radarPointB < scoreValueB) {
            language = "html_underpressure/LowerB_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        } else if (radarPointB == scoreValueB) {
            language = "html_underpressure/GreaterB_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        } else {
            language = "html_underpressure/GreaterB_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        }
        String weburl;
        weburl = ResultsManager.getInstance().readAssetText(getActivity().getApplicationContext(), language);
        String smPath = "styles_smartphones.css";
        weburl = weburl.replace("style.css", smPath);
        // Same grouping as for quadrant A: the note is added for a small gap or for equal values.
        if ((Math.abs(radarPointB - scoreValueB) < 10) && (Math.abs(radarPointB - scoreValueB) > 0) || (radarPointB == scoreValueB)) {
            int index = weburl.indexOf("color-");
            StringBuffer strBuffer = new StringBuffer(weburl);
            strBuffer.insert(index + 6 + 3, "<strong>" + this.getResources().getString(R.string.hbdiapp_understand_desc_small_shift) + "</strong><br>");
            weburl = strBuffer.toString();
        }
        // Loaded with the same assets base URL, so the swapped stylesheet resolves in the same
        // folder.
        webview.loadDataWithBaseURL("file:///android_asset/html_underpressure/", weburl, "text/html", "UTF-8", "");

        /* move the radar chart */
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources()))
                width = displaymetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarHeight(getContext());
            else
                width = displaymetrics.widthPixels;
        } else {
            width = displaymetrics.widthPixels;
        }

        int height = displaymetrics.heightPixels;

        RadarFrame.measure(0, 0);
        float destinationX = (float) (width / 2);
        float destinationY = (float) (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displaymetrics);

        PropertyValuesHolder xTranslate = PropertyValuesHolder.ofFloat("translationX", 0, destinationX);
        // A negative Y moves the detail radar up for quadrant B, while X stays positive (right).
        PropertyValuesHolder yTranslate = PropertyValuesHolder.ofFloat("translationY", 0, -destinationY);
        ObjectAnimator set1 = ObjectAnimator.ofPropertyValuesHolder(RadarFrame, xTranslate, yTranslate);
        set1.setDuration(0);
        set1.setStartDelay(0);
        AnimatorSet aSet = new AnimatorSet();
        aSet.play(set1);

        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the guard so that circle taps can open popups again.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aSet.start();

        btnBackContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses and forgets popupB, so a later turn to landscape will not re-show it.
                if (popupB != null) {
                    popupB.dismiss();
                    popupB = null;

                }
            }
        });
        return viewB;
    }

    /* create quadrant C view */
    public View createQuadrantCView() {
        // Same steps as createQuadrantAView, with C's layout, path, asset names and footer letter.
        animating = true;
        viewC = getActivity().getLayoutInflater().inflate(R.layout.under_pressure_c_fragment_view, null);

        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(viewC.getId()), pathQuadrantC);

        WebView webview;

        FrameLayout RadarFrame = (FrameLayout) viewC.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout btnBackContainer = (RelativeLayout) viewC.findViewById(R.id.btnBackContainer);
        ProximaNovaSemiboldTextView desc = (ProximaNovaSemiboldTextView) viewC.findViewById(R.id.txt_Desc_profil_cadrant);
        ProximaNovaLightTextView label = (ProximaNovaLightTextView) viewC.findViewById(R.id.txt_labelUnder_pressure);

        webview = (WebView) viewC.findViewById(R.id.webviewUnderPreassureA);
        ProximaNovaBoldTextView txt_nameCadrantFooter = (ProximaNovaBoldTextView) viewC.findViewById(R.id.txt_nameCadrantFooter);

        /* create the radar view from the summary scores */
        RadarViewBuilder.getInstance().createRadarProfileView(RadarFrame, getActivity().getLayoutInflater(), getActivity(), true, false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD,
                UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, true);
        ProximaNovaRegularTextView txt_nameBack = (ProximaNovaRegularTextView) viewC.findViewById(R.id.txt_btn_back);
        // Strings here come through the cached MainActivity, not AppManager.appContext.
        txt_nameBack.setText(activity.getString(R.string.txt_label_back));
        txt_nameCadrantFooter.setText("C");

        label.setText(getActivity().getString(R.string.txt_label_under_pressure));

        /* change the description text */
        if (radarPointC < scoreValueC) {
            if ((Math.abs(radarPointC - scoreValueC) < 10) && (Math.abs(radarPointC - scoreValueC) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.lower_under_pressure));
            }
        } else if (radarPointC == scoreValueC) {
            desc.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
        } else {
            if ((Math.abs(radarPointC - scoreValueC) < 10) && (Math.abs(radarPointC - scoreValueC) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.greater_under_pressure));
            }
        }

        /* pick the details page for the current language */
        String language;

        // "LowerC_" only when radar is below score; equal and greater share "GreaterC_".
        if (radarPointC < scoreValueC) {
            language = "html_underpressure/LowerC_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        } else if (radarPointC == scoreValueC) {
            language = "html_underpressure/GreaterC_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        } else {
            language = "html_underpressure/GreaterC_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        }
        String weburl;
        weburl = ResultsManager.getInstance().readAssetText(getActivity().getApplicationContext(), language);
        String smPath = "styles_smartphones.css";
        weburl = weburl.replace("style.css", smPath);
        // Same note rule: a small gap or equal values get the bold small-shift description.
        if ((Math.abs(radarPointC - scoreValueC) < 10) && (Math.abs(radarPointC - scoreValueC) > 0) || (radarPointC == scoreValueC)) {
            int index = weburl.indexOf("color-");
            StringBuffer strBuffer = new StringBuffer(weburl);
            strBuffer.insert(index + 6 + 3, "<strong>" + this.getResources().getString(R.string.hbdiapp_understand_desc_small_shift) + "</strong><br>");
            weburl = strBuffer.toString();
        }
        webview.loadDataWithBaseURL("file:///android_asset/html_underpressure/", weburl, "text/html", "UTF-8", "");

        /* move the radar chart */
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources()))
                width = displaymetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarHeight(getContext());
            else
                width = displaymetrics.widthPixels;
        } else {
            width = displaymetrics.widthPixels;
        }

        int height = displaymetrics.heightPixels;

        RadarFrame.measure(0, 0);
        float destinationX = (float) (width / 2);
        float destinationY = (float) (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displaymetrics);

        // Quadrant C moves the detail radar left and up, both offsets negative.
        PropertyValuesHolder xTranslate = PropertyValuesHolder.ofFloat("translationX", 0, -destinationX);
        PropertyValuesHolder yTranslate = PropertyValuesHolder.ofFloat("translationY", 0, -destinationY);
        ObjectAnimator set1 = ObjectAnimator.ofPropertyValuesHolder(RadarFrame, xTranslate, yTranslate);
        set1.setDuration(0);
        set1.setStartDelay(0);
        AnimatorSet aSet = new AnimatorSet();
        aSet.play(set1);

        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the guard once the instant move has finished.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aSet.start();

        btnBackContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses and forgets popupC.
                if (popupC != null) {
                    popupC.dismiss();
                    popupC = null;
                }

            }
        });

        return viewC;
    }

    /* create quadrant D view */
    public View createQuadrantDView() {
        // Same steps as createQuadrantAView, with D's layout, path, asset names and footer letter.
        // Here the detail radar is built after the page is loaded.
        animating = true;
        viewD = getActivity().getLayoutInflater().inflate(R.layout.under_pressure_d_fragment_view, null);

        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(viewD.getId()), pathQuadrantD);


        WebView webview;
        FrameLayout RadarFrame = (FrameLayout) viewD.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout btnBackContainer = (RelativeLayout) viewD.findViewById(R.id.btnBackContainer);
        ProximaNovaSemiboldTextView desc = (ProximaNovaSemiboldTextView) viewD.findViewById(R.id.txt_Desc_profil_cadrant);
        ProximaNovaLightTextView label = (ProximaNovaLightTextView) viewD.findViewById(R.id.txt_labelUnder_pressure);

        webview = (WebView) viewD.findViewById(R.id.webviewUnderPreassureA);
        ProximaNovaBoldTextView txt_nameCadrantFooter = (ProximaNovaBoldTextView) viewD.findViewById(R.id.txt_nameCadrantFooter);

        ProximaNovaRegularTextView txt_nameBack = (ProximaNovaRegularTextView) viewD.findViewById(R.id.txt_btn_back);
        txt_nameBack.setText(activity.getString(R.string.txt_label_back));

        txt_nameCadrantFooter.setText("D");

        label.setText(getActivity().getString(R.string.txt_label_under_pressure));

        /* change the description text */
        if (radarPointD < scoreValueD) {
            if ((Math.abs(radarPointD - scoreValueD) < 10) && (Math.abs(radarPointD - scoreValueD) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.lower_under_pressure));
            }
        } else if (radarPointD == scoreValueD) {
            desc.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
        } else {
            if ((Math.abs(radarPointD - scoreValueD) < 10) && (Math.abs(radarPointD - scoreValueD) > 0)) {
                desc.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
            } else {
                desc.setText(getActivity().getString(R.string.greater_under_pressure));
            }
        }

        /* pick the details page for the current language */
        String language;

        // "LowerD_" only when radar is below score; equal and greater share "GreaterD_".
        if (radarPointD < scoreValueD) {
            language = "html_underpressure/LowerD_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        } else if (radarPointD == scoreValueD) {
            language = "html_underpressure/GreaterD_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        } else {
            language = "html_underpressure/GreaterD_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
        }
        String weburl;
        weburl = ResultsManager.getInstance().readAssetText(getActivity().getApplicationContext(), language);
        String smPath = "styles_smartphones.css";
        weburl = weburl.replace("style.css", smPath);
        // Same note rule as the other quadrants.
        if ((Math.abs(radarPointD - scoreValueD) < 10) && (Math.abs(radarPointD - scoreValueD) > 0) || (radarPointD == scoreValueD)) {
            int index = weburl.indexOf("color-");
            StringBuffer strBuffer = new StringBuffer(weburl);
            strBuffer.insert(index + 6 + 3, "<strong>" + this.getResources().getString(R.string.hbdiapp_understand_desc_small_shift) + "</strong><br>");
            weburl = strBuffer.toString();
        }
        webview.loadDataWithBaseURL("file:///android_asset/html_underpressure/", weburl, "text/html", "UTF-8", "");

        /* create the radar view from the summary scores */
        RadarViewBuilder.getInstance().createRadarProfileView(RadarFrame, getActivity().getLayoutInflater(), getActivity(), true, false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD,
                UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, true);
        /* move the radar chart */
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width;

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources()))
                width = displaymetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarHeight(getContext());
            else
                width = displaymetrics.widthPixels;
        } else {
            width = displaymetrics.widthPixels;
        }

        int height = displaymetrics.heightPixels;

        RadarFrame.measure(0, 0);
        float destinationX = (float) (width / 2);
        float destinationY = (float) (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displaymetrics);

        // Quadrant D moves the detail radar left and down.
        PropertyValuesHolder xTranslate = PropertyValuesHolder.ofFloat("translationX", 0, -destinationX);
        PropertyValuesHolder yTranslate = PropertyValuesHolder.ofFloat("translationY", 0, destinationY);
        ObjectAnimator set1 = ObjectAnimator.ofPropertyValuesHolder(RadarFrame, xTranslate, yTranslate);
        set1.setDuration(0);
        set1.setStartDelay(0);
        AnimatorSet aSet = new AnimatorSet();
        aSet.play(set1);

        aSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the guard for the circle's tap handler.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        aSet.start();

        btnBackContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses and forgets popupD.
                if (popupD != null) {
                    popupD.dismiss();
                    popupD = null;
                }

            }
        });
        return viewD;
    }

    /* show or dismiss the open popups when the orientation changes */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape and portrait are handled; any other orientation value does nothing.
        // Landscape re-shows the popup recorded in openedQuadrant, plus the help if the user has
        // not closed it. Portrait dismisses them but keeps the references, so turning back to
        // landscape can show them again.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                switch (openedQuadrant) {
                    case 1:
                        if (popupA != null)
                            popupA.show();
                        break;
                    case 2:
                        if (popupB != null)
                            popupB.show();
                        break;
                    case 3:
                        if (popupC != null)
                            popupC.show();
                        break;
                    case 4:
                        if (popupD != null)
                            popupD.show();
                        break;
                }
                // helpClosed keeps help that the user has already closed from coming back on
                // rotation.
                if (helpPopup != null && !helpClosed) {
                    helpPopup.show();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                switch (openedQuadrant) {
                    case 1:
                        if (popupA != null)
                            popupA.dismiss();
                        break;
                    case 2:
                        if (popupB != null)
                            popupB.dismiss();
                        break;
                    case 3:
                        if (popupC != null)
                            popupC.dismiss();
                        break;
                    case 4:
                        if (popupD != null)
                            popupD.dismiss();
                        break;
                }
                // isShowing is checked first, so dismiss is called only on a help popup that is
                // currently visible.
                if (helpPopup != null) {
                    if (helpPopup.isShowing())
                        helpPopup.dismiss();
                }
                break;
        }

    }

    /* handles taps on the central circle */
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * onSingleTapConfirmed fires only once the double-tap timeout passes without a second tap,
         * so a double tap opens no quadrant.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            quadrantALayout.setEnabled(false);
            quadrantBLayout.setEnabled(false);
            quadrantCLayout.setEnabled(false);
            quadrantDLayout.setEnabled(false);
            circleView.setEnabled(false);
            // The event coordinates are relative to circleView. The halves used for comparison
            // come from measure(0, 0), which is the view's unconstrained size rather than its
            // laid-out size.
            float x = ev.getX();
            float y = ev.getY();
            circleView.measure(0, 0);

            int circleWidth = circleView.getMeasuredWidth();
            int circleHeight = circleView.getMeasuredHeight();
            // This local shadows the activity field with the same cast, and it is what the popups
            // below receive.
            final MainActivity activity = (MainActivity) getActivity();

            // No popup is opened while a createQuadrantXView move is still marked as running.
            if (!animating) {
                // Splits the circle into four: bottom-left opens B (2), bottom-right C (3),
                // top-left A (1) and top-right D (4). Points exactly on the middle lines go to the
                // top or right half. With a 400 × 400 circle, a tap at (100, 300) opens B and one
                // at (300, 100) opens D.
                if (y > (circleHeight / 2)) {
                    if (x < (circleWidth / 2)) {
                        openedQuadrant = 2;
                        popupB = new PopupCadrant(activity, createQuadrantBView(), new PopupCadrant.Closed() {
                            @Override
                            public void onClosedPopup() {
                                circleView.setEnabled(true);
                                quadrantALayout.setEnabled(true);
                                quadrantBLayout.setEnabled(true);
                                quadrantCLayout.setEnabled(true);
                                quadrantDLayout.setEnabled(true);
                            }
                        });
                        popupB.show();
                    } else {
                        openedQuadrant = 3;
                        popupC = new PopupCadrant(activity, createQuadrantCView(), new PopupCadrant.Closed() {
                            @Override
                            public void onClosedPopup() {
                                circleView.setEnabled(true);
                                quadrantALayout.setEnabled(true);
                                quadrantBLayout.setEnabled(true);
                                quadrantCLayout.setEnabled(true);
                                quadrantDLayout.setEnabled(true);
                            }
                        });
                        popupC.show();
                    }
                } else {
                    if (x < (circleWidth / 2)) {
                        openedQuadrant = 1;
                        popupA = new PopupCadrant(activity, createQuadrantAView(), new PopupCadrant.Closed() {
                            @Override
                            public void onClosedPopup() {
                                circleView.setEnabled(true);
                                quadrantALayout.setEnabled(true);
                                quadrantBLayout.setEnabled(true);
                                quadrantCLayout.setEnabled(true);
                                quadrantDLayout.setEnabled(true);
                            }
                        });
                        popupA.show();
                    } else {
                        openedQuadrant = 4;
                        popupD = new PopupCadrant(activity, createQuadrantDView(), new PopupCadrant.Closed() {
                            @Override
                            public void onClosedPopup() {
                                circleView.setEnabled(true);
                                quadrantALayout.setEnabled(true);
                                quadrantBLayout.setEnabled(true);
                                quadrantCLayout.setEnabled(true);
                                quadrantDLayout.setEnabled(true);
                            }
                        });
                        popupD.show();
                    }
                }
            }
            // Returns true whether or not a popup was opened, which reports the tap as handled.
            return true;
        }
    }

}
