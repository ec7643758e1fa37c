/*
 * Shows the under-pressure view of a four-quadrant radar profile. Each quadrant is labelled by
 * comparing a scaled adjective-pair count with its profile score. Tapping a quadrant label, the
 * large radar circle or the small radar hides the overview and locks the pager, then moves a
 * cluster frame from the center toward the chosen quadrant. When that move ends, a quadrant layout
 * is filled by loadQuadrantContent and placed in the top or bottom container, and the back button
 * restores the overview. View references and the center and translation values are static and set
 * in onCreateView, which the static methods need to have run first; isTransitioning blocks
 * overlapping transitions.
 */
package com.garvirio.hbdi.fragments.understand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;

public class UnderPressureFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These view references are static so the static methods below can reach them without an
     * instance; they are assigned only in onCreateView, so each new view hierarchy replaces the
     * references held from the previous one.
     */
    public static RelativeLayout quadrantADescContainer;
    public static RelativeLayout quadrantBDescContainer;
    public static RelativeLayout quadrantCDescContainer;
    public static RelativeLayout quadrantDDescContainer;
    public static ImageView quadrantAValueImage;
    public static ImageView quadrantBValueImage;
    public static ImageView quadrantCValueImage;
    public static ImageView quadrantDValueImage;
    public static ProximaNovaBoldTextView quadrantADescText;
    public static ProximaNovaBoldTextView quadrantBDescText;
    public static ProximaNovaBoldTextView quadrantCDescText;
    public static ProximaNovaBoldTextView quadrantDDescText;
    public static FrameLayout radarFrame; //existing complete radar
    public static FrameLayout radarClustersFrame;
    public static FrameLayout radarAFrame;
    public static FrameLayout radarBFrame;
    public static FrameLayout radarCFrame;
    public static FrameLayout radarDFrame;
    public static RelativeLayout quadrantParentContainer;
    /**
     * Last target translation given to radarClustersFrame. animateRadarToQuadrant sets it to the
     * quadrant target right after starting its animation, and every centering animator uses it as
     * its start value.
     */
    public static float currentTranslationX;
    public static float currentTranslationY;
    static RelativeLayout topResultContainer, bottomResultContainer;
    /**
     * Translation that places the cluster frame in the middle of the pager area, computed once in
     * onCreateView from the frame's measured size.
     */
    static int centerX;
    static int centerY;
    ImageView backImage;
    RelativeLayout backContainer;
    int screenLayoutSize;
    Display display;
    int displayWidth;
    int displayWidthDp;
    float displayDensity;
    /**
     * adjectivePos values are adjective-pair counts rescaled by defaultIndex/24 and rounded to
     * whole numbers; profilePos values are the profile scores as floats, so each pair is compared
     * as whole numbers.
     */
    float adjectivePosA, profilePosA;
    float adjectivePosB, profilePosB;
    float adjectivePosC, profilePosC;
    float adjectivePosD, profilePosD;
    int profileScoreA, profileScoreB, profileScoreC, profileScoreD;
    /**
     * Screen Y of the pager's top edge; the quadrant targets subtract it so that screen
     * coordinates become coordinates relative to the pager.
     */
    int radarScreenY;
    int radarWidth, radarHeight;
    int screenWidth, screenHeight;
    DisplayMetrics displayMetrics;
    private static ImageView radarCircleView;
    float zeroOffset = 0;
    private String paramOne;
    private String paramTwo;
    Point screenPoint = new Point();
    /**
     * Set when a quadrant transition begins and cleared in onAnimationEnd; every tap handler
     * checks it, so a tap during a move still changes visibility but starts no second animation.
     */
    private boolean isTransitioning = false;
    private static ImageView smallRadarView;

    /**
     * Analytics path for this screen; the quadrant paths built from it are passed to trackScreen
     * when a quadrant is opened.
     */
    private String basePath = "Understand/Under_Pressure";
    private String quadrantAPath = basePath + "/Quadrant_A";
    private String quadrantBPath = basePath + "/Quadrant_B";
    private String quadrantCPath = basePath + "/Quadrant_C";
    private String quadrantDPath = basePath + "/Quadrant_D";

    public UnderPressureFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UnderPressureFragment.
     */
    public static UnderPressureFragment newInstance(String param1, String param2) {
        UnderPressureFragment fragment = new UnderPressureFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties and hides both result containers, removing any inflated quadrant layout; the back
     * button calls it before restoring the overview. onCreateView must have run first, because
     * until then the static containers are null and this throws a NullPointerException.
     */
    public static void snapRadarToCenter() {
        topResultContainer.removeAllViews();
        topResultContainer.setVisibility(View.INVISIBLE);
        bottomResultContainer.removeAllViews();
        bottomResultContainer.setVisibility(View.INVISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator toCenterAnimator = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame,
                PropertyValuesHolder.ofFloat("translationX", currentTranslationX, centerX),
                PropertyValuesHolder.ofFloat("translationY", currentTranslationY, centerY));
        toCenterAnimator.setDuration(0);
        animatorSet.play(toCenterAnimator);
    }

    /**
     * Moves radarClustersFrame from the stored translation to the center with a zero duration, so
     * it lands there on the first animation frame. currentTranslationX/Y keep their values, so the
     * next animateRadarToQuadrant still starts its first leg from the last quadrant target.
     */
    public static void animateRadarToCenter() {
        ObjectAnimator toCenterAnimator = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame,
                PropertyValuesHolder.ofFloat("translationX", currentTranslationX, centerX),
                PropertyValuesHolder.ofFloat("translationY", currentTranslationY, centerY));
        toCenterAnimator.setDuration(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(toCenterAnimator);
        animatorSet.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the plain constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
        // Masking keeps only the size bits of screenLayout, giving one of the SCREENLAYOUT_SIZE_*
        // constants; loadQuadrantContent loads HTML only for the LARGE and XLARGE values.
        screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        display = getActivity().getWindowManager().getDefaultDisplay();
        // getSize fills screenPoint with the display size in pixels.
        display.getSize(screenPoint);
        displayWidth = screenPoint.x;
        // Pixels divided by density give density-independent pixels, e.g. 1080 px at density 2.625
        // gives 411 dp after the int cast.
        displayWidthDp = (int) (displayWidth / getActivity().getResources().getDisplayMetrics().density);
        displayDensity = getResources().getDisplayMetrics().density;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = null;
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.fragment_under_pressure_unterstand_optimal, container, false);
        // Reports this screen to analytics, passing the root view's id as text together with
        // basePath.
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(rootView.getId()), basePath);
        radarFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadar);
        radarAFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadarA);
        radarBFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadarB);
        radarCFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadarC);
        radarDFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadarD);
        radarClustersFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadarCluseters);
        quadrantADescContainer = (RelativeLayout) rootView.findViewById(R.id.descAContainer);
        quadrantBDescContainer = (RelativeLayout) rootView.findViewById(R.id.descBContainer);
        quadrantCDescContainer = (RelativeLayout) rootView.findViewById(R.id.descCContainer);
        quadrantDDescContainer = (RelativeLayout) rootView.findViewById(R.id.descDContainer);
        quadrantAValueImage = (ImageView) rootView.findViewById(R.id.img_valueCadrantA);
        quadrantBValueImage = (ImageView) rootView.findViewById(R.id.img_valueCadrantB);
        quadrantCValueImage = (ImageView) rootView.findViewById(R.id.img_valueCadrantC);
        quadrantDValueImage = (ImageView) rootView.findViewById(R.id.img_valueCadrantD);
        quadrantADescText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.codeADesc);
        quadrantBDescText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.codeBDesc);
        quadrantCDescText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.codeCDesc);
        quadrantDDescText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.codeDDesc);
        quadrantParentContainer = (RelativeLayout) rootView.findViewById(R.id.cadrantParentContainer);

        //back button
        backImage = (ImageView) rootView.findViewById(R.id.btn_Back_toMyProfil);
        backContainer = (RelativeLayout) rootView.findViewById(R.id.btnBackContainer);
        // topResultContainer also supplies the D and A targets in animateRadarToQuadrant, and
        // bottomResultContainer supplies the B and C targets.
        topResultContainer = (RelativeLayout) rootView.findViewById(R.id.cadantADContainer);
        bottomResultContainer = (RelativeLayout) rootView.findViewById(R.id.cadantBCContainer);
        // Scores arrive from ResultsManager as text and are parsed with Integer.valueOf, which
        // throws NumberFormatException for non-numeric text; the results are unboxed into the int
        // fields.
        profileScoreA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        profileScoreB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        profileScoreC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        profileScoreD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());

        // Adjective-pair counts are parsed the same way; they feed both the radar drawings and the
        // shift comparison further down.
        int adjecPairA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
        int adjecPairB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
        int adjecPairC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
        int adjecPairD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());
        ((ProximaNovaRegularTextView) rootView.findViewById(R.id.txt_btn_back)).setText(getActivity().getString(R.string.txt_label_back));
        // The same scores draw five full radar profiles: the overview radar in radarFrame and one
        // radar in each quadrant frame, and the quadrant transitions show these one at a time.
        RadarViewBuilder.getInstance().createRadarProfileView(radarFrame, getActivity().getLayoutInflater(), getActivity(), true, true,
                profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjecPairA, adjecPairB,
                adjecPairC, adjecPairD, true);
        RadarViewBuilder.getInstance().createRadarProfileView(radarAFrame, getActivity().getLayoutInflater(), getActivity(), true, true,
                profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjecPairA, adjecPairB,
                adjecPairC, adjecPairD, true);
        RadarViewBuilder.getInstance().createRadarProfileView(radarBFrame, getActivity().getLayoutInflater(), getActivity(), true, true,
                profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjecPairA, adjecPairB,
                adjecPairC, adjecPairD, true);
        RadarViewBuilder.getInstance().createRadarProfileView(radarCFrame, getActivity().getLayoutInflater(), getActivity(), true, true,
                profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjecPairA, adjecPairB,
                adjecPairC, adjecPairD, true);
        RadarViewBuilder.getInstance().createRadarProfileView(radarDFrame, getActivity().getLayoutInflater(), getActivity(), true, true,
                profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjecPairA, adjecPairB,
                adjecPairC, adjecPairD, true);

        radarCircleView = (ImageView) rootView.findViewById(R.id.cercle);
        ImageView cercleContour = (ImageView) rootView.findViewById(R.id.contourCercle);
        cercleContour.setVisibility(View.INVISIBLE);
        // The cluster frame gets the small radar variant; this is the frame that
        // animateRadarToQuadrant and the centering methods translate.
        RadarViewBuilder.getInstance().createDegradeSmallRadarView(radarClustersFrame, getActivity().getLayoutInflater(), getActivity(), true, true,
                profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjecPairA, adjecPairB,
                adjecPairC, adjecPairD, true);
        smallRadarView = (ImageView) rootView.findViewById(R.id.img_smallRadar);
        // measure(0, 0) passes UNSPECIFIED specs, so the frame reports its natural content size
        // even before layout; that size sets centerX/centerY and the half-size offsets in the
        // quadrant targets.
        radarClustersFrame.measure(0, 0);
        radarWidth = radarClustersFrame.getMeasuredWidth();
        radarHeight = radarClustersFrame.getMeasuredHeight();
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Taps on the large radar circle go through a GestureDetector, so only confirmed single
        // taps, not the first tap of a double tap, reach RadarTapListener.
        final GestureDetector radarDetector = new GestureDetector(getActivity().getApplicationContext(), new RadarTapListener());
        radarCircleView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                radarDetector.onTouchEvent(motionEvent);
                // Returning true consumes every event, including ACTION_DOWN; without that the
                // view would receive no later events of the gesture and the detector could never
                // recognise a tap.
                return true;
            }
        });
        // The small radar has its own detector with SmallRadarTapListener, which moves the frame
        // with a delay and duration instead of in one step.
        final GestureDetector degradeSmallRadarDetector = new GestureDetector(getActivity().getApplicationContext(), new SmallRadarTapListener());
        smallRadarView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                degradeSmallRadarDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
        final int[] location = new int[2];

        // Screen position of the pager; only its Y coordinate is kept.
        UnderstandPagerFragment.viewPager.getLocationOnScreen(location);
        radarScreenY = location[1];

        // If the pager has not been measured yet this returns 0, and centerY then becomes minus
        // half the radar height.
        int radarViewHeight = UnderstandPagerFragment.viewPager.getMeasuredHeight();
        // Example: a screen width of 1080 and a radar width of 300 give centerX = 540 − 150 = 390;
        // a pager height of 1500 and a radar height of 300 give centerY = 750 − 150 = 600.
        centerX = screenWidth / 2 - radarWidth / 2;
        centerY = radarViewHeight / 2 - radarHeight / 2;
        // The frame starts at center, so the first transition's opening leg, from the stored
        // translation to center, does not move it.
        currentTranslationX = centerX;
        currentTranslationY = centerY;
        // The pair count is scaled by defaultIndex/24 and rounded so it can be compared with the
        // profile score; with a defaultIndex of, for instance, 100, 12 pairs give round(0.5 × 100)
        // = 50.
        adjectivePosA = Math.round((adjecPairA / 24f) * ResultsManager.getInstance().defaultIndex);
        profilePosA = profileScoreA;
        adjectivePosB = Math.round((adjecPairB / 24f) * ResultsManager.getInstance().defaultIndex);
        profilePosB = profileScoreB;
        adjectivePosC = Math.round((adjecPairC / 24f) * ResultsManager.getInstance().defaultIndex);
        profilePosC = profileScoreC;
        adjectivePosD = Math.round((adjecPairD / 24f) * ResultsManager.getInstance().defaultIndex);
        profilePosD = profileScoreD;
        // Each quadrant falls into one of four cases: equal values give the no-shift text; a
        // difference of 1 to 9 gives the small-shift text; otherwise an adjective value below the
        // profile gives lower_under_pressure with the _bottom background, and one above gives
        // greater_under_pressure with the _top background. Example: adjective 50 with profile 56
        // is a small shift, while adjective 50 with profile 70 is lower.
        if (adjectivePosA < profilePosA) {

            if ((Math.abs(adjectivePosA - profilePosA) < 10) && Math.abs(adjectivePosA - profilePosA) > 0) {
                quadrantADescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantAValueImage.setBackgroundResource(R.drawable.img_small_shift_blue);
            } else {
                quadrantADescText.setText(getActivity().getString(R.string.lower_under_pressure));
                quadrantAValueImage.setBackgroundResource(R.drawable.bg_cadrant_a_bottom);
            }
        } else if (adjectivePosA == profilePosA) {
            quadrantADescText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            quadrantAValueImage.setBackgroundResource(R.drawable.img_small_shift_blue);
        } else {
            if ((Math.abs(profilePosA - adjectivePosA) < 10) && Math.abs(profilePosA - adjectivePosA) > 0) {
                quadrantADescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantAValueImage.setBackgroundResource(R.drawable.img_small_shift_blue);
            } else {
                quadrantADescText.setText(getActivity().getString(R.string.greater_under_pressure));
                quadrantAValueImage.setBackgroundResource(R.drawable.bg_cadrant_a_top);
            }
        }
        // B follows A's rules, with the green small-shift image and the B backgrounds.
        if (adjectivePosB < profilePosB) {
            if ((Math.abs(adjectivePosB - profilePosB) < 10) && Math.abs(adjectivePosB - profilePosB) > 0) {
                quadrantBDescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantBValueImage.setBackgroundResource(R.drawable.img_small_shift_green);
            } else {
                quadrantBDescText.setText(getActivity().getString(R.string.lower_under_pressure));
                quadrantBValueImage.setBackgroundResource(R.drawable.bg_cadrant_b_bottom);
            }
        } else if (adjectivePosB == profilePosB) {
            quadrantBDescText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            quadrantBValueImage.setBackgroundResource(R.drawable.img_small_shift_green);
        } else {

            if ((Math.abs(profilePosB - adjectivePosB) < 10) && Math.abs(profilePosB - adjectivePosB) > 0) {
                quadrantBDescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantBValueImage.setBackgroundResource(R.drawable.img_small_shift_green);
            } else {
                quadrantBDescText.setText(getActivity().getString(R.string.greater_under_pressure));
                quadrantBValueImage.setBackgroundResource(R.drawable.bg_cadrant_b_top);
            }

        }
        // C follows the same rules, with the red small-shift image and the C backgrounds.
        if ((adjectivePosC < profilePosC)) {
            if ((Math.abs(adjectivePosC - profilePosC) < 10) && Math.abs(adjectivePosC - profilePosC) > 0) {
                quadrantCDescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantCValueImage.setBackgroundResource(R.drawable.img_small_shift_red);
            } else {
                quadrantCDescText.setText(getActivity().getString(R.string.lower_under_pressure));
                quadrantCValueImage.setBackgroundResource(R.drawable.bg_cadrant_c_bottom);
            }
        } else if (adjectivePosC == profilePosC) {
            quadrantCDescText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            quadrantCValueImage.setBackgroundResource(R.drawable.img_small_shift_red);
        } else {
            if ((Math.abs(profilePosC - adjectivePosC) < 10) && Math.abs(profilePosC - adjectivePosC) > 0) {
                quadrantCDescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantCValueImage.setBackgroundResource(R.drawable.img_small_shift_red);
            } else {
                quadrantCDescText.setText(getActivity().getString(R.string.greater_under_pressure));
                quadrantCValueImage.setBackgroundResource(R.drawable.bg_cadrant_c_top);
            }
        }
        // D follows the same rules, with the yellow small-shift image and the D backgrounds.
        if (adjectivePosD < profilePosD) {
            if ((Math.abs(adjectivePosD - profilePosD) < 10) && Math.abs(adjectivePosD - profilePosD) > 0) {
                quadrantDDescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantDValueImage.setBackgroundResource(R.drawable.img_small_shift_yellow);
            } else {
                quadrantDDescText.setText(getActivity().getString(R.string.lower_under_pressure));
                quadrantDValueImage.setBackgroundResource(R.drawable.bg_cadrant_d_bottom);
            }
        } else if (adjectivePosD == profilePosD) {
            quadrantDDescText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
            quadrantDValueImage.setBackgroundResource(R.drawable.img_small_shift_yellow);
        } else {

            if ((Math.abs(profilePosD - adjectivePosD) < 10) && Math.abs(profilePosD - adjectivePosD) > 0) {
                quadrantDDescText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                quadrantDValueImage.setBackgroundResource(R.drawable.img_small_shift_yellow);
            } else {
                quadrantDDescText.setText(getActivity().getString(R.string.greater_under_pressure));
                quadrantDValueImage.setBackgroundResource(R.drawable.bg_cadrant_d_top);
            }
        }

        // Back returns to the overview: the result containers are emptied, the per-quadrant radars
        // hidden, the pager unlocked with its buttons shown, and the cluster frame moved back to
        // center.
        backContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                snapRadarToCenter();
                // Hands the center translation to UnderstandFragment's static start values.
                UnderstandFragment.startTranslationX = centerX;
                UnderstandFragment.startTranslationY = centerY;
                radarAFrame.setVisibility(View.GONE);
                radarBFrame.setVisibility(View.GONE);
                radarCFrame.setVisibility(View.GONE);
                radarDFrame.setVisibility(View.GONE);

                // runOnUiThread runs the action at once when called on the UI thread, as it is in
                // a click handler, so these changes take effect before the visibility changes
                // below.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        UnderstandPagerFragment.viewPager.setSwipeable(true);
                        UnderstandPagerFragment.nextTabButton.setVisibility(View.VISIBLE);
                        UnderstandPagerFragment.previousTabButton.setVisibility(View.VISIBLE);
                        UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                    }
                });

                quadrantADescContainer.setVisibility(View.VISIBLE);
                quadrantBDescContainer.setVisibility(View.VISIBLE);
                quadrantCDescContainer.setVisibility(View.VISIBLE);
                quadrantDDescContainer.setVisibility(View.VISIBLE);
                radarFrame.setVisibility(View.VISIBLE);
                // quadrantParentContainer is the layer shown while a quadrant is open; hiding it
                // and the cluster frame leaves only the overview radar and the labels.
                quadrantParentContainer.setVisibility(View.GONE);
                radarClustersFrame.setVisibility(View.GONE);
                animateRadarToCenter();
            }
        });

        // Opening a quadrant from its label; the four label handlers differ only in the key they
        // pass.
        quadrantADescContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //lock view pager swiping and hide desc container
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        UnderstandPagerFragment.viewPager.setSwipeable(false);
                        UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                    }
                });

                // Visibility is switched even while a transition runs; only starting the animation
                // is guarded by the flag.
                quadrantADescContainer.setVisibility(View.GONE);
                quadrantBDescContainer.setVisibility(View.GONE);
                quadrantCDescContainer.setVisibility(View.GONE);
                quadrantDDescContainer.setVisibility(View.GONE);
                radarFrame.setVisibility(View.GONE);
                quadrantParentContainer.setVisibility(View.VISIBLE);
                // On this path the cluster frame stays GONE, and isFromDegradeRadar false gives
                // zero durations, so the frame reaches its target in one step.
                radarClustersFrame.setVisibility(View.GONE);

                if (!isTransitioning) {
                    isTransitioning = true;
                    // removeAllViews drops the previous quadrant layout from the top container,
                    // and requestLayout schedules a new layout pass for it.
                    topResultContainer.removeAllViews();
                    topResultContainer.requestLayout();
                    animateRadarToQuadrant(false, "a");

                }
            }
        });

        // Same as the A handler, passing key "b".
        quadrantBDescContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //lock view pager swiping and hide desc container
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        UnderstandPagerFragment.viewPager.setSwipeable(false);
                        UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                    }
                });
                quadrantADescContainer.setVisibility(View.GONE);
                quadrantBDescContainer.setVisibility(View.GONE);
                quadrantCDescContainer.setVisibility(View.GONE);
                quadrantDDescContainer.setVisibility(View.GONE);
                radarFrame.setVisibility(View.GONE);
                quadrantParentContainer.setVisibility(View.VISIBLE);
                radarClustersFrame.setVisibility(View.GONE);
                if (!isTransitioning) {
                    isTransitioning = true;
                    topResultContainer.removeAllViews();
                    topResultContainer.requestLayout();
                    animateRadarToQuadrant(false, "b");
                }
            }
        });

        // Same as the A handler, passing key "c".
        quadrantCDescContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //lock view pager swiping and hide desc container
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        UnderstandPagerFragment.viewPager.setSwipeable(false);
                        UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                    }
                });
                quadrantADescContainer.setVisibility(View.GONE);
                quadrantBDescContainer.setVisibility(View.GONE);
                quadrantCDescContainer.setVisibility(View.GONE);
                quadrantDDescContainer.setVisibility(View.GONE);
                radarFrame.setVisibility(View.GONE);
                quadrantParentContainer.setVisibility(View.VISIBLE);
                radarClustersFrame.setVisibility(View.GONE);
                if (!isTransitioning) {
                    isTransitioning = true;
                    topResultContainer.removeAllViews();
                    topResultContainer.requestLayout();
                    animateRadarToQuadrant(false, "c");
                }
            }
        });

        // Same as the A handler, passing key "d".
        quadrantDDescContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //lock view pager swiping and hide desc container
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        UnderstandPagerFragment.viewPager.setSwipeable(false);
                        UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                        UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                    }
                });
                quadrantADescContainer.setVisibility(View.GONE);
                quadrantBDescContainer.setVisibility(View.GONE);
                quadrantCDescContainer.setVisibility(View.GONE);
                quadrantDDescContainer.setVisibility(View.GONE);
                radarFrame.setVisibility(View.GONE);
                quadrantParentContainer.setVisibility(View.VISIBLE);
                radarClustersFrame.setVisibility(View.GONE);
                if (!isTransitioning) {
                    isTransitioning = true;
                    topResultContainer.removeAllViews();
                    topResultContainer.requestLayout();
                    animateRadarToQuadrant(false, "d");
                }
            }
        });

        return rootView;
    }

    /**
     * Moves radarClustersFrame beside the quadrant named by key and, when the move ends, shows
     * that quadrant's result layout. Keys "a", "b" and "c" select A to C, and any other string
     * selects D. Callers set isTransitioning first; onAnimationEnd clears it.
     */
    public void animateRadarToQuadrant(boolean isFromDegradeRadar, String key) { //key is a,b c or d

        int duration = 0, delay = 0;

        // From the small radar each leg lasts 400 ms and the second waits 200 ms, so the whole
        // move takes 400 + 200 + 400 = 1000 ms; on other paths both legs take 0 ms.
        if (isFromDegradeRadar) {
            duration = 400;
            delay = 200;
        } else {
            duration = 0;
            delay = 0;
        }
        topResultContainer.setVisibility(View.INVISIBLE);
        bottomResultContainer.setVisibility(View.INVISIBLE);
        float endTranslationx = 0, endTranslationY = 0;
        int heightAD = 0;
        int[] location2 = new int[2];
        int[] location = new int[2];
        // Unconstrained measure of both containers; only the top container's measured height is
        // used below.
        bottomResultContainer.measure(0, 0);
        topResultContainer.measure(0, 0);
        //measure topView
        heightAD = topResultContainer.getMeasuredHeight();
        //get location of the bottom Result container
        bottomResultContainer.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        //get location of the top result container
        topResultContainer.getLocationOnScreen(location2);
        //top result container location
        int xAD = location2[0];
        int yAD = location2[1];
        // D target: the radar's center goes to the top container's left edge horizontally and to
        // its bottom edge vertically, made relative to the pager. Example: xAD 600, yAD 500,
        // heightAD 200, a 300×300 radar and radarScreenY 100 give xD = 450 and yD = 500 + 200 −
        // 150 − 100 = 450.
        int xD = xAD - radarWidth / 2;
        int yD = yAD + heightAD - radarHeight / 2 - radarScreenY;

        //compute coordinate for the UP_LEFT Quadrant
        int xA = screenWidth - xAD - radarWidth / 2;
        int yA = yAD + heightAD - radarHeight / 2 - radarScreenY;
        //compute coordinate for the DOWN_LEFT Quadrant
        int xB = screenWidth - x - radarWidth / 2;
        int yB = y - radarHeight / 2 - radarScreenY;
        //compute coordinate for the DOWN_RIGHT Quadrant
        int xC = x - radarWidth / 2;
        int yC = y - radarHeight / 2 - radarScreenY;

        // Each branch picks the target, shows that quadrant's full radar and reports the quadrant
        // screen to analytics with the key.
        if (key.equals("a")) {
            endTranslationx = xA;
            endTranslationY = yA;
            radarAFrame.setVisibility(View.VISIBLE);
            AnalyticsTracker.getInstance().trackScreen(getActivity(), key, quadrantAPath);
        } else if (key.equals("b")) {

            endTranslationx = xB;
            endTranslationY = yB;
            radarBFrame.setVisibility(View.VISIBLE);
            AnalyticsTracker.getInstance().trackScreen(getActivity(), key, quadrantBPath);
        } else if (key.equals("c")) {
            endTranslationx = xC;
            endTranslationY = yC;
            radarCFrame.setVisibility(View.VISIBLE);
            AnalyticsTracker.getInstance().trackScreen(getActivity(), key, quadrantCPath);
        } else {
            endTranslationx = xD;
            endTranslationY = yD;
            radarDFrame.setVisibility(View.VISIBLE);
            AnalyticsTracker.getInstance().trackScreen(getActivity(), key, quadrantDPath);
        }

        // First leg: from the stored translation back to center. The second leg runs from center
        // to the target after the delay, and play(...).after(animatorIn) starts it only when the
        // first leg has ended.
        ObjectAnimator animatorIn = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame,
                PropertyValuesHolder.ofFloat("translationX", currentTranslationX, centerX),
                PropertyValuesHolder.ofFloat("translationY", currentTranslationY, centerY));

        animatorIn.setDuration(duration);

        ObjectAnimator animatorTranslation = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame,
                PropertyValuesHolder.ofFloat("translationX", centerX, endTranslationx),
                PropertyValuesHolder.ofFloat("translationY", centerY, endTranslationY));
        animatorTranslation.setDuration(duration);
        animatorTranslation.setStartDelay(delay);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorTranslation).after(animatorIn);

        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // Both containers are hidden again at start, so no result layout shows while the
                // frame moves.
                topResultContainer.setVisibility(View.INVISIBLE);
                bottomResultContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //add layout for specific quadrant
                isTransitioning = false;
                View quadrantResultADView = null;
                if (key.equals("a")) {
                    // Inflated with a null root, so the layout's own root layout_ attributes are
                    // not applied; addView below gives it the container's default layout
                    // parameters.
                    quadrantResultADView = getActivity().getLayoutInflater().inflate(R.layout.view_cadran_a_under_pressure, null, false);
                } else if (key.equals("b")) {
                    quadrantResultADView = getActivity().getLayoutInflater().inflate(R.layout.view_cadran_b_under_pressure, null, false);
                } else if (key.equals("c")) {
                    quadrantResultADView = getActivity().getLayoutInflater().inflate(R.layout.view_cadran_c_under_pressure, null, false);
                } else {
                    quadrantResultADView = getActivity().getLayoutInflater().inflate(R.layout.view_cadran_d_under_pressure, null, false);
                }
                smallRadarView.setVisibility(View.GONE);
                //set the correct values to the quandrantResultView
                final WebView webViewCadranAD = (WebView) quadrantResultADView.findViewById(R.id.webviewUnderPreassure);
                final ProximaNovaLightTextView underPressureLabel = (ProximaNovaLightTextView) quadrantResultADView.findViewById(R.id.txt_label_under_pressure);
                final ProximaNovaBoldTextView descCadranTxt = (ProximaNovaBoldTextView) quadrantResultADView.findViewById(R.id.txt_descCadrant);
                ProximaNovaBoldTextView nameOfHemisphere = (ProximaNovaBoldTextView) quadrantResultADView.findViewById(R.id.txt_nameCadrantFooter);

                // The footer shows the key in upper case, e.g. "b" becomes "B".
                nameOfHemisphere.setText(key.toUpperCase()); //set to uppercase based on current selected quadrant
                underPressureLabel.setText(getActivity().getString(R.string.txt_label_under_pressure));
                //set background color to transparent
                try {
                    // Alpha 1 of 255 makes the WebView background nearly transparent; if either
                    // call throws, the stack trace is printed and the content is still loaded
                    // below.
                    webViewCadranAD.setBackgroundColor(Color.argb(1, 0, 0, 0));
                    webViewCadranAD.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label and the WebView are filled before the layout is attached to a
                // container.
                loadQuadrantContent(key, webViewCadranAD, descCadranTxt);

                //B and C results go to the bottom container, A and D to the top one
                if (!(key.equals("a")) && !(key.equals("d"))) {
                    // The test is written as neither a nor d, so any key other than those two goes
                    // to the bottom container; in both branches only the container holding the new
                    // layout is made visible.
                    bottomResultContainer.addView(quadrantResultADView);
                    topResultContainer.setVisibility(View.INVISIBLE);
                    bottomResultContainer.setVisibility(View.VISIBLE);
                } else {
                    topResultContainer.addView(quadrantResultADView);
                    topResultContainer.setVisibility(View.VISIBLE);
                    bottomResultContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorSet.start();
        // The stored translation is updated as soon as the animation starts, not when it ends, so
        // a centering call made during the move starts from the target rather than from the
        // frame's current position.
        currentTranslationX = endTranslationx;
        currentTranslationY = endTranslationY;
    }

    /**
     * Sets descText to the quadrant's shift label and loads the matching HTML asset into webView.
     * The file is LowerX_ when the adjective value is below the profile score and GreaterX_ when
     * it is equal or above, with X the quadrant letter and the current language from
     * LanguageManager as suffix; keys other than a, b or c use D's values. Example: key "b",
     * adjective 40 and profile 45 give LowerB_ plus the language, the small-shift label and
     * isShift true.
     */
    public void loadQuadrantContent(String hemisphereKey, WebView webView, ProximaNovaBoldTextView descText) {

        boolean isShift = false;
        String htmlPath = "";
        if (hemisphereKey.equals("a")) {
            if (adjectivePosA < profilePosA) {
                if ((Math.abs(adjectivePosA - profilePosA) < 10) && Math.abs(adjectivePosA - profilePosA) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.lower_under_pressure));
                }
                htmlPath = "html_underpressure" + "/LowerA_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else if (adjectivePosA == profilePosA) {
                descText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
                htmlPath = "html_underpressure" + "/GreaterA_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else {
                // In this branch the adjective value is above the profile score, and the label
                // rules match those used in onCreateView.
                if ((Math.abs(adjectivePosA - profilePosA) < 10) && Math.abs(adjectivePosA - profilePosA) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.greater_under_pressure));
                }
                htmlPath = "html_underpressure" + "/GreaterA_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            }
            // Equal values also count as a shift for the HTML, so they get the added shift
            // paragraph, although their label reads no shift.
            if ((Math.abs(adjectivePosA - profilePosA) < 10 && Math.abs(adjectivePosA - profilePosA) > 0) || adjectivePosA == profilePosA) {
                isShift = true;
            }
        } else if (hemisphereKey.equals("b")) {
            if (adjectivePosB < profilePosB) {
                if ((Math.abs(adjectivePosB - profilePosB) < 10) && Math.abs(adjectivePosB - profilePosB) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.lower_under_pressure));
                }
                htmlPath = "html_underpressure" + "/LowerB_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else if (adjectivePosB == profilePosB) {
                descText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
                htmlPath = "html_underpressure" + "/GreaterB_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else {
                if ((Math.abs(adjectivePosB - profilePosB) < 10) && Math.abs(adjectivePosB - profilePosB) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.greater_under_pressure));
                }
                htmlPath = "html_underpressure" + "/GreaterB_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            }
            if ((Math.abs(adjectivePosB - profilePosB) < 10 && Math.abs(adjectivePosB - profilePosB) > 0) || adjectivePosB == profilePosB) {
                isShift = true;
            }
        } else if (hemisphereKey.equals("c")) {
            if ((adjectivePosC < profilePosC)) {
                if ((Math.abs(adjectivePosC - profilePosC) < 10) && Math.abs(adjectivePosC - profilePosC) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.lower_under_pressure));
                }
                htmlPath = "html_underpressure" + "/LowerC_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else if (adjectivePosC == profilePosC) {
                descText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
                htmlPath = "html_underpressure" + "/GreaterC_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else {
                if ((Math.abs(adjectivePosC - profilePosC) < 10) && Math.abs(adjectivePosC - profilePosC) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.greater_under_pressure));
                }
                htmlPath = "html_underpressure" + "/GreaterC_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            }

            if ((Math.abs(adjectivePosC - profilePosC) < 10 && Math.abs(adjectivePosC - profilePosC) > 0) || adjectivePosC == profilePosC) {
                isShift = true;
            }
        } else {

            if (adjectivePosD < profilePosD) {
                if ((Math.abs(adjectivePosD - profilePosD) < 10) && Math.abs(adjectivePosD - profilePosD) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.lower_under_pressure));
                }
                htmlPath = "html_underpressure" + "/LowerD_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else if (adjectivePosD == profilePosD) {
                descText.setText(getActivity().getString(R.string.hbdiapp_understand_no_shift));
                htmlPath = "html_underpressure" + "/GreaterD_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            } else {
                if ((Math.abs(adjectivePosD - profilePosD) < 10) && Math.abs(adjectivePosD - profilePosD) > 0) {
                    descText.setText(getActivity().getString(R.string.hbdiapp_understand_small_shift));
                } else {
                    descText.setText(getActivity().getString(R.string.greater_under_pressure));
                }
                htmlPath = "html_underpressure" + "/GreaterD_" + LanguageManager.getInstance().getCurrentLanguage(getActivity().getApplicationContext()) + ".html";
            }
            if ((Math.abs(adjectivePosD - profilePosD) < 10 && Math.abs(adjectivePosD - profilePosD) > 0) || adjectivePosD == profilePosD) {
                isShift = true;
            }
        }

        // Only LARGE and XLARGE size classes get content; for other size classes no case matches
        // and nothing is loaded into the WebView.
        switch (screenLayoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                // readAssetText reads the chosen file from the app's assets.
                String html = ResultsManager.getInstance().readAssetText(getActivity().getApplicationContext(), htmlPath);
                //if the selected result is shifted we calculate the new text html description
                if (isShift) {
                    html = addShiftDescription(html);
                }
                // The base URL is the asset folder, so relative references in the HTML, such as
                // its style sheet, resolve to files in html_underpressure.
                webView.loadDataWithBaseURL("file:///android_asset/html_underpressure/", html, "text/html", "UTF-8", "");
            }
            break;
            // Large screens get the same HTML, with every occurrence of style.css replaced before
            // the shift text is added.
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                String html = ResultsManager.getInstance().readAssetText(getActivity().getApplicationContext(), htmlPath);
                //use the 7 inches css file
                html = html.replace("style.css", "style_7inches.css");
                //if the selected result is shifted we calculate the new text html description
                if (isShift) {
                    html = addShiftDescription(html);
                }
                webView.loadDataWithBaseURL("file:///android_asset/html_underpressure/", html, "text/html", "UTF-8", "");
            }
            break;
        }
    }

    /**
     * Inserts the bold small-shift text into the HTML after the first "color-" marker, three
     * characters past the marker's end. Example: a marker at index 120 gives an insertion at 120 +
     * 6 + 3 = 129. Without the marker indexOf returns −1, so the text lands at offset 8, and HTML
     * shorter than 8 characters makes insert throw StringIndexOutOfBoundsException.
     */
    private String addShiftDescription(String html) {

        int id = html.indexOf("color-");
        StringBuffer buffer = new StringBuffer(html);
        buffer.insert(id + 6 + 3, "<strong>" + getResources().getString(R.string.hbdiapp_understand_desc_small_shift) + "</strong><br>");
        return buffer.toString();
    }

    /**
     * Handles confirmed single taps on the small radar: the quadrant is picked from the tap's
     * position within the view, and the move is animated because isFromDegradeRadar is true.
     */
    private class SmallRadarTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Event coordinates are relative to the touched view, so they can be compared directly
            // with its half sizes.
            float x = event.getX();
            float y = event.getY();
            // measure(0, 0) gives the view's unconstrained size, which the half-width and
            // half-height tests below compare against.
            smallRadarView.measure(0, 0);
            int radarWidth = smallRadarView.getMeasuredWidth();
            int radarHeight = smallRadarView.getMeasuredHeight();

            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    UnderstandPagerFragment.viewPager.setSwipeable(false);
                    UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                    UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                }
            });
            quadrantADescContainer.setVisibility(View.GONE);
            quadrantBDescContainer.setVisibility(View.GONE);
            quadrantCDescContainer.setVisibility(View.GONE);
            quadrantDDescContainer.setVisibility(View.GONE);
            radarFrame.setVisibility(View.GONE);
            quadrantParentContainer.setVisibility(View.VISIBLE);
            // Unlike the other tap paths, the cluster frame stays visible here so its animated
            // move can be seen.
            radarClustersFrame.setVisibility(View.VISIBLE);
            if (!isTransitioning) {
                isTransitioning = true;
                // Both containers are emptied, so a layout left in either one by the previous
                // quadrant is removed.
                bottomResultContainer.removeAllViews();
                bottomResultContainer.requestLayout();
                topResultContainer.removeAllViews();
                topResultContainer.requestLayout();
                // The view is split at its integer half sizes: a tap below the middle selects B on
                // the left or C on the right, and a tap above selects A or D. Example: in a
                // 300×300 view a tap at (200, 100) is top and right, so D. A tap exactly on the
                // middle line counts as top or right.
                if (y > radarHeight / 2) { //select BOTTOM Quadrant
                    if (x < radarWidth / 2) { //bottom left quadrant
                        animateRadarToQuadrant(true, "b");
                    } else {//bottom right quadrant
                        animateRadarToQuadrant(true, "c");
                    }
                } else {//select TOP Quadrant
                    if (x < radarWidth / 2) { //top left quadrant
                        animateRadarToQuadrant(true, "a");
                    } else { //top right quadrant
                        animateRadarToQuadrant(true, "d");
                    }
                }
            }
            // Returning true reports the tap as handled.
            return true;
        }
    }

    /**
     * Uses the same quadrant split for the large circle, but hides the small radar and the cluster
     * frame and passes false, so the result layout appears without a visible move.
     */
    private class RadarTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            radarCircleView.measure(0, 0);
            int radarWidth = radarCircleView.getMeasuredWidth();
            int radarHeight = radarCircleView.getMeasuredHeight();
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    UnderstandPagerFragment.viewPager.setSwipeable(false);
                    UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                    UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                    UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                }
            });
            quadrantADescContainer.setVisibility(View.GONE);
            quadrantBDescContainer.setVisibility(View.GONE);
            quadrantCDescContainer.setVisibility(View.GONE);
            quadrantDDescContainer.setVisibility(View.GONE);
            smallRadarView.setVisibility(View.GONE);
            radarFrame.setVisibility(View.GONE);
            quadrantParentContainer.setVisibility(View.VISIBLE);
            radarClustersFrame.setVisibility(View.GONE);
            if (!isTransitioning) {
                isTransitioning = true;
                topResultContainer.removeAllViews();
                topResultContainer.requestLayout();
                if (y > radarHeight / 2) { //select BOTTOM Quadrant
                    if (x < radarWidth / 2) { //bottom left quadrant
                        animateRadarToQuadrant(false, "b");
                    } else {//bottom right quadrant
                        animateRadarToQuadrant(false, "c");
                    }
                } else {//select TOP Quadrant
                    if (x < radarWidth / 2) { //top left quadrant
                        animateRadarToQuadrant(false, "a");
                    } else { //top right quadrant
                        animateRadarToQuadrant(false, "d");
                    }
                }
            }
            return true;
        }
    }
}
