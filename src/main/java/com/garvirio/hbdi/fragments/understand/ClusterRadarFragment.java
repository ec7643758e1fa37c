/*
 * Shows a profile radar for four scored quadrants, A to D. When the user taps one quarter of the
 * circle image, it opens a popup listing that quadrant's adjective clusters. onCreate caches
 * display metrics, the host activity and its inflater. onCreateView reads the scores from the
 * ResultsManager singleton, fills the summary labels, draws the main radar and attaches a
 * GestureDetector to the circle. A confirmed single tap picks a quadrant number, and the matching
 * createCluster*View builds popup content whose zero-length animator end callback fills circle
 * containers through populateCercle and clears the animating flag. Popups, quadrant layouts,
 * scores and the activity are static and shared by every instance, and onConfigurationChanged
 * hides or re-shows the popup named by selectedCadrant.
 */
package com.garvirio.hbdi.fragments.understand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.ClustersManager.AdjectifInPlist;
import com.garvirio.hbdi.model.ClustersManager.Cercle;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightItalicTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaSemiboldTextView;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupCadrant;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;

public class ClusterRadarFragment extends Fragment {

    /**
     * Root views of the four quadrant popups. Each is replaced by a fresh inflation every time its
     * createCluster*View runs. The animator end callbacks read these fields back to find their
     * circle containers, so they see whichever view was stored last.
     */
    public View clusterAView;
    public View clusterBView;
    public View clusterCView;
    public View clusterDView;

    /**
     * Quadrant layouts looked up in onCreateView. Being static, they outlive this instance and are
     * overwritten by the next instance that creates its view.
     */
    public static LinearLayout quadrantA;
    public static LinearLayout quadrantB;
    public static LinearLayout quadrantC;
    public static LinearLayout quadrantD;

    /**
     * Looked up by id in onCreateView next to the quadrant layouts. Each lookup is independent, so
     * the order D before C changes nothing.
     */
    public static LinearLayout linearA;
    public static LinearLayout linearB;
    public static LinearLayout linearD;
    public static LinearLayout linearC;

    /**
     * Profile score per quadrant, set in onCreateView from ResultsManager. It is used twice:
     * paired with the preference code to fetch the bracketed summary text, and passed to the main
     * radar builder.
     */
    public static int profileScoreA;
    public static int profileScoreB;
    public static int profileScoreC;
    public static int profileScoreD;

    /**
     * Adjective pair count per quadrant, read together with the scores and handed only to the main
     * radar builder.
     */
    public static int adjectivePairsA;
    public static int adjectivePairsB;
    public static int adjectivePairsC;
    public static int adjectivePairsD;

    /**
     * Preference code per quadrant, shown as text next to each quadrant and combined with the
     * profile score to look up its summary.
     */
    public static int preferenceCodeA;
    public static int preferenceCodeB;
    public static int preferenceCodeC;
    public static int preferenceCodeD;
    /**
     * Popup per quadrant. A non-null value means a popup was created and not cleared by its back
     * button. onConfigurationChanged relies on that to dismiss it in portrait and show it again in
     * landscape.
     */
    public static PopupCadrant popupA;
    public static PopupCadrant popupB;
    public static PopupCadrant popupC;
    public static PopupCadrant popupD;
    /**
     * Host activity, cast in onCreate; the cast throws ClassCastException if the fragment is
     * attached to any other activity type. Being static, it holds the activity of the most
     * recently created instance.
     */
    public static MainActivity mainActivity;
    /**
     * Inflater taken from the host activity in onCreate. createClusterAView, createClusterDView
     * and populateCercle use this field, while the onCreateView parameter of the same name shadows
     * it inside that method.
     */
    public LayoutInflater inflater;
    public ImageView helpButton;
    /**
     * Container into which the main profile radar is drawn.
     */
    FrameLayout radarFrame;
    /**
     * Circle image that receives the taps. It is static and therefore shared between instances.
     */
    private static ImageView cercleView;
    /**
     * Overlay that shows the tapped quadrant's highlight drawable. Every dismissal path in this
     * class hides it again.
     */
    private static ImageView cercleClickedView;
    /**
     * Text views for each quadrant's preference code and its bracketed summary, filled once in
     * onCreateView.
     */
    TextView codeAText,codeBText,codeCText,codeDText,codeADescText,codeBDescText,codeCDescText,codeDDescText ;

    ProximaNovaBoldTextView titleText;
    /**
     * Display values cached in onCreate. Among them, displayMetrics feeds the dp-to-pixel
     * conversions in populateCercle, while the cluster builders read fresh metrics of their own.
     */
    int screenLayoutSize;
    Display display;
    int displayWidth;
    int displayWidthDp;
    float density;
    int screenWidth, screenHeight;
    DisplayMetrics displayMetrics;
    /**
     * Measured size of the circle from onCreateView; half of each value is the dividing line that
     * splits tap coordinates into quadrants.
     */
    int cercleWidth, cercleHeight;
    /**
     * True from the start of a createCluster*View call until its animator end callback has filled
     * the circles. While it is true, a tap does not recompute the quadrant.
     */
    public boolean animating = false;
    /**
     * Quadrant picked by the last accepted tap: 1 top-left (A), 2 bottom-left (B), 3 bottom-right
     * (C), 4 top-right (D). It is -1 until the first tap, which matches no case in any switch.
     */
    int selectedCadrant = -1;
    Point displaySize = new Point();
    /**
     * Screen names sent to the analytics tracker, one for the profile screen and one for each
     * quadrant popup.
     */
    private static   String myProfilePage = "Understand/MyProfile" ;
    private static   String clustersAPage = "Understand/clusters_A";
    private static   String clustersBPage = "Understand/clusters_B";
    private static   String clustersCPage = "Understand/clusters_C";
    private static   String clustersDPage = "Understand/clusters_D";
    /**
     * Set true by the help popup's close callback and reset to false on each help button press.
     * onConfigurationChanged re-shows the help in landscape only while it is false.
     */
    boolean helpClosed = false;
    /**
     * Last help popup returned by showHelp, kept so configuration changes can dismiss or re-show
     * it.
     */
    PopupWindowNoStatus helpPopup;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the two string arguments, filled in onCreate when arguments are present and left
     * null otherwise.
     */
    private String firstArgument;
    private String secondArgument;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param firstParam  Parameter 1.
     * @param secondParam Parameter 2.
     * @return A new instance of fragment ClusterRadarFragment.
     */
    public static ClusterRadarFragment newInstance(String firstParam, String secondParam) {
        // The arguments travel in a Bundle so they survive the framework recreating the fragment
        // through the no-argument constructor.
        ClusterRadarFragment fragment = new ClusterRadarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, firstParam);
        args.putString(ARG_PARAM2, secondParam);
        fragment.setArguments(args);
        return fragment;

    }

    public ClusterRadarFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the optional arguments, locks tablets to landscape and caches display measurements and
     * the host activity. It must run before any view is built, because onCreateView, the cluster
     * builders and populateCercle read these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null; nothing in this method depends on them.
        if (getArguments() != null) {
            firstArgument = getArguments().getString(ARG_PARAM1);
            secondArgument = getArguments().getString(ARG_PARAM2);
        }
        // On tablets the activity is set to sensor landscape, so it can use either landscape
        // direction but never portrait. Phones keep whatever orientation the activity allows.
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Masks the screen layout flags down to the size-class bits.
        screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        display = getActivity().getWindowManager().getDefaultDisplay();
        // A new Point is filled by getSize with the display's width and height in pixels.
        displaySize = new Point();
        display.getSize(displaySize);
        displayWidth = displaySize.x;

        // Converts the pixel width to density-independent pixels with truncation; for example,
        // 1080 px at density 2.625 gives 411 dp.
        displayWidthDp = (int) (displayWidth / getActivity().getResources().getDisplayMetrics().density);
        density = getResources().getDisplayMetrics().density;
        // This metrics object is the one populateCercle later passes to every applyDimension call.
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The cast and the inflater must be set here, before onCreateView. The cluster builders
        // and populateCercle use both fields.
        mainActivity = (MainActivity) getActivity();
        inflater = mainActivity.getLayoutInflater();

    }

    /**
     * Builds the profile screen. It reads the four quadrant results, shows each preference code
     * with its summary in brackets, wires the help button, draws the full radar into radarFrame
     * and makes the circle tappable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_my_profile_unterstand_optimal, null);
        // The root view's id is turned into a string; if the layout root has no id this is "-1".
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(rootView.getId()), myProfilePage);

        radarFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadar);

        codeAText = (TextView) rootView.findViewById(R.id.codeA);
        codeBText = (TextView) rootView.findViewById(R.id.codeB);
        codeCText = (TextView) rootView.findViewById(R.id.codeC);
        codeDText = (TextView) rootView.findViewById(R.id.codeD);
        codeADescText = (TextView) rootView.findViewById(R.id.codeADesc);
        codeBDescText = (TextView) rootView.findViewById(R.id.codeBDesc);
        codeCDescText = (TextView) rootView.findViewById(R.id.codeCDesc);
        codeDDescText = (TextView) rootView.findViewById(R.id.codeDDesc);

        quadrantA = (LinearLayout)rootView.findViewById(R.id.quadrantA);
        quadrantB = (LinearLayout) rootView.findViewById(R.id.quadrantB);
        quadrantC = (LinearLayout) rootView.findViewById(R.id.quadrantC);
        quadrantD = (LinearLayout) rootView.findViewById(R.id.quadrantD);

        linearA = (LinearLayout)rootView.findViewById(R.id.linearA);
        linearB = (LinearLayout) rootView.findViewById(R.id.linearB);
        linearD = (LinearLayout) rootView.findViewById(R.id.linearD);
        linearC = (LinearLayout) rootView.findViewById(R.id.linearC);


        titleText = (ProximaNovaBoldTextView) rootView.findViewById(R.id.txt_title_myProfilUnderstand);
        // Values come from the per-quadrant score objects of the ResultsManager singleton and are
        // unboxed into the static ints. Those score objects must exist before this screen opens,
        // or the getters are called on null.
        preferenceCodeA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getPreferenceCode());
        preferenceCodeB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getPreferenceCode());
        preferenceCodeC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getPreferenceCode());
        preferenceCodeD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getPreferenceCode());
        profileScoreA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        profileScoreB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        profileScoreC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        profileScoreD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());
        adjectivePairsA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
        adjectivePairsB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
        adjectivePairsC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
        adjectivePairsD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());

        // Prefixing an empty string turns the int into text. The description is the
        // ScoreCalculator summary for the code and score pair, wrapped in parentheses.
        codeAText.setText("" + preferenceCodeA);
        codeADescText.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceCodeA, profileScoreA) + ")");
        codeBText.setText("" + preferenceCodeB);
        codeBDescText.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceCodeB, profileScoreB) + ")");
        codeCText.setText("" + preferenceCodeC);
        codeCDescText.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceCodeC, profileScoreC) + ")");
        codeDText.setText("" + preferenceCodeD);
        codeDDescText.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceCodeD, profileScoreD) + ")");


        if (titleText != null) {
            titleText.setText(getActivity().getString(R.string.txt_label_clusters_profil_phone));
        }
        titleText.setText(getActivity().getString(R.string.txt_label_clusters_profil_phone));
        // Help button; each press opens a new help popup anchored to this fragment's root view.
        helpButton = (ImageView) rootView.findViewById(R.id.img_help_understant);

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the flag first means a help popup opened after an earlier one was
                // closed will be re-shown on a landscape change.
                helpClosed = false;
                helpPopup = PopupHelpUnderstand.showHelp(getActivity(), rootView, 1, -1, new PopupHelpUnderstand.ClosedHelp() {
                    @Override
                    public void onClosed() {
                        helpClosed = true;
                    }
                });
            }
        });


        // Draws the full profile radar into radarFrame from the scores and adjective pair counts
        // read above; the remaining boolean flags are passed through to the builder unchanged.
        RadarViewBuilder.getInstance().createRadarProfileView(radarFrame, inflater, getActivity(), true, false, profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjectivePairsA, adjectivePairsB, adjectivePairsC, adjectivePairsD, false);

        cercleView = (ImageView) rootView.findViewById(R.id.cercle);
        ImageView cercleImage = (ImageView) rootView.findViewById(R.id.contourCercle);
        // The outline image is hidden, leaving the circle and its highlight overlay visible.
        cercleImage.setVisibility(View.INVISIBLE);
        cercleClickedView = (ImageView) rootView.findViewById(R.id.cercleClicked);
        // measure(0, 0) passes UNSPECIFIED specs, so the circle reports its desired size before
        // layout. The tap split uses these values; for example, a 600 x 600 px measurement puts
        // the dividing lines at x = 300 and y = 300.
        cercleView.measure(0, 0);
        cercleWidth = cercleView.getMeasuredWidth();
        cercleHeight = cercleView.getMeasuredHeight();
        // The GestureDetector turns raw touch events into a confirmed single tap, delivered to
        // CercleTapListener.
        final GestureDetector detector = new GestureDetector(getActivity().getApplicationContext(), new CercleTapListener());
        cercleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event is handed to the detector, which needs the whole sequence from
                // ACTION_DOWN onward to recognise a tap.
                detector.onTouchEvent(motionEvent);
                // Returning true consumes ACTION_DOWN as well. If it returned false, the view
                // would stop receiving the rest of the gesture and no tap would ever be confirmed.
                return true;
            }
        });
        return rootView;
    }

    /**
     * Builds the popup content for quadrant A. It fills labels with A's score and code from
     * UnderstandSummarySmartphoneFragment's static fields and draws a small graduated radar. It
     * then moves the radar with a zero-length animator whose end callback fills five circle
     * containers from AppManager.cerclesPrimary. The returned view is handed to PopupCadrant by
     * the tap listener.
     */
    public View createClusterAView() {
        // Set before anything else, so a tap that arrives while the view is being built does not
        // pick a new quadrant.
        animating = true;

        // Inflated fresh on each call into the clusterAView field, which the end callback later
        // reads to find the circle containers.
        clusterAView = inflater.inflate(R.layout.clusters_a_fragment_view, null);
        // Tracks the quadrant A page with the id of the newly inflated root.
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(clusterAView.getId()), clustersAPage);

        FrameLayout radarLayout = (FrameLayout) clusterAView.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout backContainer = (RelativeLayout) clusterAView.findViewById(R.id.btnBackContainer);
        ProximaNovaLightTextView labelMyText = (ProximaNovaLightTextView) clusterAView.findViewById(R.id.txt_labelMy);
        ProximaNovaBoldTextView cadrantNameHeaderText = (ProximaNovaBoldTextView) clusterAView.findViewById(R.id.txt_cadrantNameHeader);
        ProximaNovaLightTextView labelScoreText = (ProximaNovaLightTextView) clusterAView.findViewById(R.id.txt_labelScore);
        ProximaNovaBoldTextView scoreValueText = (ProximaNovaBoldTextView) clusterAView.findViewById(R.id.txt_scoreValue);
        ProximaNovaLightTextView labelCodeText = (ProximaNovaLightTextView) clusterAView.findViewById(R.id.txt_labelCode);
        ProximaNovaBoldTextView codeValueText = (ProximaNovaBoldTextView) clusterAView.findViewById(R.id.txt_codeValue);
        ProximaNovaRegularTextView prefCodeText = (ProximaNovaRegularTextView) clusterAView.findViewById(R.id.txt_prefCode);
        ProximaNovaBoldTextView nameCadrantFooterText = (ProximaNovaBoldTextView) clusterAView.findViewById(R.id.txt_nameCadrantFooter);
        ProximaNovaBoldTextView labelDescAllClustersText = (ProximaNovaBoldTextView) clusterAView.findViewById(R.id.txt_label_descAllClusters);
        ProximaNovaBoldTextView labelSelectedElementsText = (ProximaNovaBoldTextView) clusterAView.findViewById(R.id.txt_label_selectedElements);
        ProximaNovaSemiboldTextView labelNotSelectedElementsText = (ProximaNovaSemiboldTextView) clusterAView.findViewById(R.id.txt_label_notSelectedElements);
        ProximaNovaLightItalicTextView labelMaybeSelectedElementsText = (ProximaNovaLightItalicTextView) clusterAView.findViewById(R.id.txt_label_MaybeSelectedElements);
        ProximaNovaRegularTextView backText = (ProximaNovaRegularTextView) clusterAView.findViewById(R.id.txt_btn_back);

        // Label texts come from string resources through mainActivity; the quadrant letter is
        // written literally in the header and the footer.
        backText.setText(mainActivity.getString(R.string.txt_label_back));
        labelMyText.setText(mainActivity.getString(R.string.txt_label_my));
        cadrantNameHeaderText.setText("A");
        labelScoreText.setText(mainActivity.getString(R.string.txt_label_score) + ":");
        // Score and code here come from UnderstandSummarySmartphoneFragment's static fields, not
        // from the ResultsManager values read in onCreateView, so they show whatever that class
        // last stored.
        scoreValueText.setText("" + UnderstandSummarySmartphoneFragment.scoreA);
        labelCodeText.setText(mainActivity.getString(R.string.txt_label_code) + ":");
        codeValueText.setText("" + UnderstandSummarySmartphoneFragment.preferenceA);
        prefCodeText.setText("(" + ScoreCalculator.getInstance().getSummaryText(mainActivity, UnderstandSummarySmartphoneFragment.preferenceA, UnderstandSummarySmartphoneFragment.scoreA) + ")");
        nameCadrantFooterText.setText("A");
        labelDescAllClustersText.setText(mainActivity.getString(R.string.txt_label_desc_all_clusters));
        labelSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_selected_elements));
        labelNotSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_not_selected_elements));
        labelMaybeSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_maybe_selected_elements));

        // All four popups draw the same small radar from all four scores and adjective values;
        // only the translation applied afterwards differs.
        RadarViewBuilder.getInstance().createGraduatedSmallRadarView(radarLayout, inflater, getActivity(), false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD, UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, false);
        // Local metrics shadow the cached field and are read again from the activity's resources.
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        int width = 0;
        // On API 26 and above, the navigation bar width reported by ForegroundTracker is added
        // when a bar is present; otherwise, and on older versions, the plain pixel width is used.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources())) {
                width = displayMetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarWidth(getContext());
            } else {
                width = displayMetrics.widthPixels;
            }
        } else {
            width = displayMetrics.widthPixels;
        }
        int height = displayMetrics.heightPixels;
        // Measured with unspecified specs before the translation is set up.
        radarLayout.measure(0, 0);
        // width / 2 is integer division before widening to float, so 1081 px gives 540. The y
        // offset is half the height minus 12 dp; for example, 1920 px at density 3 gives 960 - 36
        // = 924.
        float x = width / 2;
        float y = (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);

        // For A the radar moves right by x and down by y. With duration and delay set to 0, the
        // translation jumps straight to its end values.
        ObjectAnimator scaleAnimationHCircle = ObjectAnimator.ofPropertyValuesHolder(radarLayout
                , PropertyValuesHolder.ofFloat("translationX", 0f, x)
                , PropertyValuesHolder.ofFloat("translationY", 0, y));
        scaleAnimationHCircle.setDuration(0);
        scaleAnimationHCircle.setStartDelay(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimationHCircle);
        // The circles are filled in onAnimationEnd, so they are populated only after the
        // translation has been applied; the start, cancel and repeat callbacks do nothing.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Looked up through the clusterAView field, so the containers belong to the view
                // created by the latest call.
                LinearLayout size1CercleContainer = (LinearLayout) clusterAView.findViewById(R.id.size1CercleContainer);
                LinearLayout size2CercleContainer = (LinearLayout) clusterAView.findViewById(R.id.size2CercleContainer);
                LinearLayout size3CercleContainer = (LinearLayout) clusterAView.findViewById(R.id.size3CercleContainer);
                LinearLayout size4CercleContainer = (LinearLayout) clusterAView.findViewById(R.id.size4CercleContainer);
                LinearLayout size5CercleContainer = (LinearLayout) clusterAView.findViewById(R.id.size5CercleContainer);
                // This local density shadows the field and is used only for the debug log below.
                int density = mainActivity.getResources().getDisplayMetrics().densityDpi;
                Log.d("density", String.valueOf(mainActivity.getResources().getDisplayMetrics().densityDpi));
                // The containers become visible only here, after the radar has been positioned.
                size1CercleContainer.setVisibility(View.VISIBLE);
                size2CercleContainer.setVisibility(View.VISIBLE);
                size3CercleContainer.setVisibility(View.VISIBLE);
                size4CercleContainer.setVisibility(View.VISIBLE);
                size5CercleContainer.setVisibility(View.VISIBLE);

                // Each click handler only writes a debug log entry naming its container.
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                size2CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size2CercleContainer");
                    }
                });
                size3CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size3CercleContainer");
                    }
                });
                size4CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size4CercleContainer");
                    }
                });
                size5CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size5CercleContainer");
                    }
                });
                // Containers 1 to 5 receive cerclesPrimary entries 3, 1, 4, 0 and 2 with width
                // classes 1 to 5. The list needs at least five entries, or get throws
                // IndexOutOfBoundsException.
                populateCercle(size1CercleContainer, AppManager.cerclesPrimary.get(3), 1, "a");
                populateCercle(size2CercleContainer, AppManager.cerclesPrimary.get(1), 2, "a");
                populateCercle(size3CercleContainer, AppManager.cerclesPrimary.get(4), 3, "a");
                populateCercle(size4CercleContainer, AppManager.cerclesPrimary.get(0), 4, "a");
                populateCercle(size5CercleContainer, AppManager.cerclesPrimary.get(2), 5, "a");
                // Clearing the flag lets the next tap select a quadrant again.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Starting the set applies the zero-length translation and leads to the end callback that
        // fills the circles.
        animatorSet.start();

        // The back area dismisses A's popup, hides the highlight and nulls popupA, so
        // onConfigurationChanged will not show it again. A second press finds null and does
        // nothing.
        backContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (popupA != null) {
                    cercleClickedView.setVisibility(View.GONE);
                    popupA.dismiss();
                    popupA = null;
                }

            }
        });

        // The caller wraps this view in a PopupCadrant; the circles are filled by the end
        // callback.
        return clusterAView;
    }

    /**
     * Builds quadrant B's popup the same way as createClusterAView, with six circle containers fed
     * from AppManager.cerclesSecondary and the radar moved right and up.
     */
    public View createClusterBView() {
        animating = true;
        // Inflates through the activity's inflater directly rather than through the cached
        // inflater field.
        clusterBView = mainActivity.getLayoutInflater().inflate(R.layout.clusters_b_fragment_view, null);
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(clusterBView.getId()), clustersBPage);


        FrameLayout radarLayout = (FrameLayout) clusterBView.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout backContainer = (RelativeLayout) clusterBView.findViewById(R.id.btnBackContainer);
        ProximaNovaLightTextView labelMyText = (ProximaNovaLightTextView) clusterBView.findViewById(R.id.txt_labelMy);
        ProximaNovaBoldTextView cadrantNameHeaderText = (ProximaNovaBoldTextView) clusterBView.findViewById(R.id.txt_cadrantNameHeader);
        ProximaNovaLightTextView labelScoreText = (ProximaNovaLightTextView) clusterBView.findViewById(R.id.txt_labelScore);
        ProximaNovaBoldTextView scoreValueText = (ProximaNovaBoldTextView) clusterBView.findViewById(R.id.txt_scoreValue);
        ProximaNovaLightTextView labelCodeText = (ProximaNovaLightTextView) clusterBView.findViewById(R.id.txt_labelCode);
        ProximaNovaBoldTextView codeValueText = (ProximaNovaBoldTextView) clusterBView.findViewById(R.id.txt_codeValue);
        ProximaNovaRegularTextView prefCodeText = (ProximaNovaRegularTextView) clusterBView.findViewById(R.id.txt_prefCode);
        ProximaNovaBoldTextView nameCadrantFooterText = (ProximaNovaBoldTextView) clusterBView.findViewById(R.id.txt_nameCadrantFooter);
        ProximaNovaBoldTextView labelDescAllClustersText = (ProximaNovaBoldTextView) clusterBView.findViewById(R.id.txt_label_descAllClusters);
        ProximaNovaBoldTextView labelSelectedElementsText = (ProximaNovaBoldTextView) clusterBView.findViewById(R.id.txt_label_selectedElements);
        ProximaNovaSemiboldTextView labelNotSelectedElementsText = (ProximaNovaSemiboldTextView) clusterBView.findViewById(R.id.txt_label_notSelectedElements);
        ProximaNovaLightItalicTextView labelMaybeSelectedElementsText = (ProximaNovaLightItalicTextView) clusterBView.findViewById(R.id.txt_label_MaybeSelectedElements);
        ProximaNovaRegularTextView backText = (ProximaNovaRegularTextView) clusterBView.findViewById(R.id.txt_btn_back);

        backText.setText(mainActivity.getString(R.string.txt_label_back));
        labelMyText.setText(mainActivity.getString(R.string.txt_label_my));
        cadrantNameHeaderText.setText("B");
        labelScoreText.setText(mainActivity.getString(R.string.txt_label_score) + ":");
        scoreValueText.setText("" + UnderstandSummarySmartphoneFragment.scoreB);
        labelCodeText.setText(mainActivity.getString(R.string.txt_label_code) + ":");
        codeValueText.setText("" + UnderstandSummarySmartphoneFragment.preferenceB);
        prefCodeText.setText("(" + ScoreCalculator.getInstance().getSummaryText(mainActivity, UnderstandSummarySmartphoneFragment.preferenceB, UnderstandSummarySmartphoneFragment.scoreB) + ")");
        nameCadrantFooterText.setText("B");
        labelDescAllClustersText.setText(mainActivity.getString(R.string.txt_label_desc_all_clusters));
        labelSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_selected_elements));
        labelNotSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_not_selected_elements));
        labelMaybeSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_maybe_selected_elements));

        // Same four-quadrant small radar as the other popups.
        RadarViewBuilder.getInstance().createGraduatedSmallRadarView(radarLayout, inflater, getActivity(), false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD, UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, false);

        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        int width = 0;
        // Same navigation-bar width adjustment as in createClusterAView.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources())) {
                width = displayMetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarWidth(getContext()) ;
            } else {
                width = displayMetrics.widthPixels;
            }
        } else {
            width = displayMetrics.widthPixels;
        }
        int height = displayMetrics.heightPixels;
        radarLayout.measure(0, 0);
        // Same integer-halved width and 12 dp reduced half height as for A.
        float x = width / 2;
        float y = (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);

        // For B the radar moves right by x and up by y, the vertical mirror of A.
        ObjectAnimator scaleAnimationHCircle = ObjectAnimator.ofPropertyValuesHolder(radarLayout
                , PropertyValuesHolder.ofFloat("translationX", 0f, x)
                , PropertyValuesHolder.ofFloat("translationY", 0, -y));
        scaleAnimationHCircle.setDuration(0);
        scaleAnimationHCircle.setStartDelay(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimationHCircle);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Quadrant B's layout has a sixth container; all six are made visible and filled
                // below.
                LinearLayout size1CercleContainer = (LinearLayout) clusterBView.findViewById(R.id.size1CercleContainer);
                LinearLayout size2CercleContainer = (LinearLayout) clusterBView.findViewById(R.id.size2CercleContainer);
                LinearLayout size3CercleContainer = (LinearLayout) clusterBView.findViewById(R.id.size3CercleContainer);
                LinearLayout size4CercleContainer = (LinearLayout) clusterBView.findViewById(R.id.size4CercleContainer);
                LinearLayout size5CercleContainer = (LinearLayout) clusterBView.findViewById(R.id.size5CercleContainer);
                LinearLayout size6CercleContainer = (LinearLayout) clusterBView.findViewById(R.id.size6CercleContainer);
                int density = mainActivity.getResources().getDisplayMetrics().densityDpi;
                size1CercleContainer.setVisibility(View.VISIBLE);
                size2CercleContainer.setVisibility(View.VISIBLE);
                size3CercleContainer.setVisibility(View.VISIBLE);
                size4CercleContainer.setVisibility(View.VISIBLE);
                size5CercleContainer.setVisibility(View.VISIBLE);
                size6CercleContainer.setVisibility(View.VISIBLE);
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                size2CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size2CercleContainer");
                    }
                });
                size3CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size3CercleContainer");
                    }
                });
                size4CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size4CercleContainer");
                    }
                });
                size5CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size5CercleContainer");
                    }
                });
                size6CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size6CercleContainer");
                    }
                });
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                // cerclesSecondary entries 0 to 5 go to containers 1 to 6 in order, with width
                // classes 1, 5, 4, 1, 1 and 1, so a width class need not match its container
                // number. The list needs at least six entries.
                populateCercle(size1CercleContainer, AppManager.cerclesSecondary.get(0), 1, "b");
                populateCercle(size2CercleContainer, AppManager.cerclesSecondary.get(1), 5, "b");
                populateCercle(size3CercleContainer, AppManager.cerclesSecondary.get(2), 4, "b");
                populateCercle(size4CercleContainer, AppManager.cerclesSecondary.get(3), 1, "b");
                populateCercle(size5CercleContainer, AppManager.cerclesSecondary.get(4), 1, "b");
                populateCercle(size6CercleContainer, AppManager.cerclesSecondary.get(5), 1, "b");
                // Re-enables quadrant selection once all six circles are filled.
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
        // Same back behaviour as A, applied to popupB.
        backContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (popupB != null) {
                    cercleClickedView.setVisibility(View.GONE);
                    popupB.dismiss();
                    popupB = null;
                }

            }
        });
        return clusterBView;
    }

    /**
     * Builds quadrant C's popup with seven containers fed from AppManager.cerclesTertiary and the
     * radar moved left and up. Its circles use the code "c" palette in populateCercle.
     */
    public View createClusterCView() {

        animating = true;
        // Inflated through the activity's inflater, like quadrant B.
        clusterCView = mainActivity.getLayoutInflater().inflate(R.layout.clusters_c_fragment_view, null);
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(clusterCView.getId()), clustersCPage);
        FrameLayout radarLayout = (FrameLayout) clusterCView.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout backContainer = (RelativeLayout) clusterCView.findViewById(R.id.btnBackContainer);
        ProximaNovaLightTextView labelMyText = (ProximaNovaLightTextView) clusterCView.findViewById(R.id.txt_labelMy);
        ProximaNovaBoldTextView cadrantNameHeaderText = (ProximaNovaBoldTextView) clusterCView.findViewById(R.id.txt_cadrantNameHeader);
        ProximaNovaLightTextView labelScoreText = (ProximaNovaLightTextView) clusterCView.findViewById(R.id.txt_labelScore);
        ProximaNovaBoldTextView scoreValueText = (ProximaNovaBoldTextView) clusterCView.findViewById(R.id.txt_scoreValue);
        ProximaNovaLightTextView labelCodeText = (ProximaNovaLightTextView) clusterCView.findViewById(R.id.txt_labelCode);
        ProximaNovaBoldTextView codeValueText = (ProximaNovaBoldTextView) clusterCView.findViewById(R.id.txt_codeValue);
        ProximaNovaRegularTextView prefCodeText = (ProximaNovaRegularTextView) clusterCView.findViewById(R.id.txt_prefCode);
        ProximaNovaBoldTextView nameCadrantFooterText = (ProximaNovaBoldTextView) clusterCView.findViewById(R.id.txt_nameCadrantFooter);
        ProximaNovaBoldTextView labelDescAllClustersText = (ProximaNovaBoldTextView) clusterCView.findViewById(R.id.txt_label_descAllClusters);
        ProximaNovaBoldTextView labelSelectedElementsText = (ProximaNovaBoldTextView) clusterCView.findViewById(R.id.txt_label_selectedElements);
        ProximaNovaSemiboldTextView labelNotSelectedElementsText = (ProximaNovaSemiboldTextView) clusterCView.findViewById(R.id.txt_label_notSelectedElements);
        ProximaNovaLightItalicTextView labelMaybeSelectedElementsText = (ProximaNovaLightItalicTextView) clusterCView.findViewById(R.id.txt_label_MaybeSelectedElements);
        ProximaNovaRegularTextView backText = (ProximaNovaRegularTextView) clusterCView.findViewById(R.id.txt_btn_back);

        backText.setText(mainActivity.getString(R.string.txt_label_back));
        labelMyText.setText(mainActivity.getString(R.string.txt_label_my));
        cadrantNameHeaderText.setText("C");
        labelScoreText.setText(mainActivity.getString(R.string.txt_label_score) + ":");
        scoreValueText.setText("" + UnderstandSummarySmartphoneFragment.scoreC);
        labelCodeText.setText(mainActivity.getString(R.string.txt_label_code) + ":");
        codeValueText.setText("" + UnderstandSummarySmartphoneFragment.preferenceC);
        prefCodeText.setText("(" + ScoreCalculator.getInstance().getSummaryText(mainActivity, UnderstandSummarySmartphoneFragment.preferenceC, UnderstandSummarySmartphoneFragment.scoreC) + ")");
        nameCadrantFooterText.setText("C");
        labelDescAllClustersText.setText(mainActivity.getString(R.string.txt_label_desc_all_clusters));
        labelSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_selected_elements));
        labelNotSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_not_selected_elements));
        labelMaybeSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_maybe_selected_elements));

        // Same four-quadrant small radar as the other popups.
        RadarViewBuilder.getInstance().createGraduatedSmallRadarView(radarLayout, inflater, getActivity(), false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD, UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, false);
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        int width = 0;
        // Same navigation-bar width adjustment as in createClusterAView.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources())) {
                width = displayMetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarWidth(getContext()) ;
            } else {
                width = displayMetrics.widthPixels;
            }
        } else {
            width = displayMetrics.widthPixels;
        }
        int height = displayMetrics.heightPixels;
        radarLayout.measure(0, 0);
        float x = width / 2;
        float y = (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);

        // For C the radar moves left by x and up by y, diagonally opposite A.
        ObjectAnimator scaleAnimationHCircle = ObjectAnimator.ofPropertyValuesHolder(radarLayout
                , PropertyValuesHolder.ofFloat("translationX", 0f, -x)
                , PropertyValuesHolder.ofFloat("translationY", 0, -y));
        scaleAnimationHCircle.setDuration(0);
        scaleAnimationHCircle.setStartDelay(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimationHCircle);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Quadrant C's layout has seven containers; they are looked up through the
                // clusterCView field.
                LinearLayout size1CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size1CercleContainer);
                LinearLayout size2CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size2CercleContainer);
                LinearLayout size3CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size3CercleContainer);
                LinearLayout size4CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size4CercleContainer);
                LinearLayout size5CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size5CercleContainer);
                LinearLayout size6CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size6CercleContainer);
                LinearLayout size7CercleContainer = (LinearLayout) clusterCView.findViewById(R.id.size7CercleContainer);
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                size2CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size2CercleContainer");
                    }
                });
                size3CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size3CercleContainer");
                    }
                });
                size4CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size4CercleContainer");
                    }
                });
                size5CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size5CercleContainer");
                    }
                });
                size6CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size6CercleContainer");
                    }
                });
                size7CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size7CercleContainer");
                    }
                });
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                int density = mainActivity.getResources().getDisplayMetrics().densityDpi;
                Log.d("density", String.valueOf(mainActivity.getResources().getDisplayMetrics().densityDpi));
                // Visibility is set after the click handlers here, which makes no difference since
                // both happen before the circles are filled.
                size1CercleContainer.setVisibility(View.VISIBLE);
                size2CercleContainer.setVisibility(View.VISIBLE);
                size3CercleContainer.setVisibility(View.VISIBLE);
                size4CercleContainer.setVisibility(View.VISIBLE);
                size5CercleContainer.setVisibility(View.VISIBLE);
                size6CercleContainer.setVisibility(View.VISIBLE);
                size7CercleContainer.setVisibility(View.VISIBLE);
                // cerclesTertiary entries 3, 2, 6, 4, 1, 0 and 5 fill containers 1 to 7 with width
                // classes 3, 5, 4, 2, 4, 1 and 5. The list needs at least seven entries.
                populateCercle(size1CercleContainer, AppManager.cerclesTertiary.get(3), 3, "c");
                populateCercle(size2CercleContainer, AppManager.cerclesTertiary.get(2), 5, "c");
                populateCercle(size3CercleContainer, AppManager.cerclesTertiary.get(6), 4, "c");
                populateCercle(size4CercleContainer, AppManager.cerclesTertiary.get(4), 2, "c");
                populateCercle(size5CercleContainer, AppManager.cerclesTertiary.get(1), 4, "c");
                populateCercle(size6CercleContainer, AppManager.cerclesTertiary.get(0), 1, "c");
                populateCercle(size7CercleContainer, AppManager.cerclesTertiary.get(5), 5, "c");
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();

        // Same back behaviour as A, applied to popupC.
        backContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (popupC != null) {
                    cercleClickedView.setVisibility(View.GONE);
                    popupC.dismiss();
                    popupC = null;
                }

            }
        });
        return clusterCView;
    }

    /**
     * Builds quadrant D's popup with seven containers fed from AppManager.cerclesQuaternary and
     * the radar moved left and down. Its circles go through populateCercle's fallback branch for
     * code "d".
     */
    public View createClusterDView() {
        animating = true;
        // Uses the cached inflater field, like quadrant A.
        clusterDView = inflater.inflate(R.layout.clusters_d_fragment_view, null);
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(clusterDView.getId()), clustersDPage);

        FrameLayout radarLayout = (FrameLayout) clusterDView.findViewById(R.id.FrameLayoutRadar);
        RelativeLayout backContainer = (RelativeLayout) clusterDView.findViewById(R.id.btnBackContainer);
        ProximaNovaLightTextView labelMyText = (ProximaNovaLightTextView) clusterDView.findViewById(R.id.txt_labelMy);
        ProximaNovaBoldTextView cadrantNameHeaderText = (ProximaNovaBoldTextView) clusterDView.findViewById(R.id.txt_cadrantNameHeader);
        ProximaNovaLightTextView labelScoreText = (ProximaNovaLightTextView) clusterDView.findViewById(R.id.txt_labelScore);
        ProximaNovaBoldTextView scoreValueText = (ProximaNovaBoldTextView) clusterDView.findViewById(R.id.txt_scoreValue);
        ProximaNovaLightTextView labelCodeText = (ProximaNovaLightTextView) clusterDView.findViewById(R.id.txt_labelCode);
        ProximaNovaBoldTextView codeValueText = (ProximaNovaBoldTextView) clusterDView.findViewById(R.id.txt_codeValue);
        ProximaNovaRegularTextView prefCodeText = (ProximaNovaRegularTextView) clusterDView.findViewById(R.id.txt_prefCode);
        ProximaNovaBoldTextView nameCadrantFooterText = (ProximaNovaBoldTextView) clusterDView.findViewById(R.id.txt_nameCadrantFooter);
        ProximaNovaBoldTextView labelDescAllClustersText = (ProximaNovaBoldTextView) clusterDView.findViewById(R.id.txt_label_descAllClusters);
        ProximaNovaBoldTextView labelSelectedElementsText = (ProximaNovaBoldTextView) clusterDView.findViewById(R.id.txt_label_selectedElements);
        ProximaNovaSemiboldTextView labelNotSelectedElementsText = (ProximaNovaSemiboldTextView) clusterDView.findViewById(R.id.txt_label_notSelectedElements);
        ProximaNovaLightItalicTextView labelMaybeSelectedElementsText = (ProximaNovaLightItalicTextView) clusterDView.findViewById(R.id.txt_label_MaybeSelectedElements);
        ProximaNovaRegularTextView backText = (ProximaNovaRegularTextView) clusterDView.findViewById(R.id.txt_btn_back);

        backText.setText(mainActivity.getString(R.string.txt_label_back));
        labelMyText.setText(mainActivity.getString(R.string.txt_label_my));
        cadrantNameHeaderText.setText("D");
        labelScoreText.setText(mainActivity.getString(R.string.txt_label_score) + ":");
        scoreValueText.setText("" + UnderstandSummarySmartphoneFragment.scoreD);
        labelCodeText.setText(mainActivity.getString(R.string.txt_label_code) + ":");
        codeValueText.setText("" + UnderstandSummarySmartphoneFragment.preferenceD);
        prefCodeText.setText("(" + ScoreCalculator.getInstance().getSummaryText(mainActivity, UnderstandSummarySmartphoneFragment.preferenceD, UnderstandSummarySmartphoneFragment.scoreD) + ")");
        nameCadrantFooterText.setText("D");
        labelDescAllClustersText.setText(mainActivity.getString(R.string.txt_label_desc_all_clusters));
        labelSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_selected_elements));
        labelNotSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_not_selected_elements));
        labelMaybeSelectedElementsText.setText(mainActivity.getString(R.string.txt_label_maybe_selected_elements));

        // Same four-quadrant small radar as the other popups.
        RadarViewBuilder.getInstance().createGraduatedSmallRadarView(radarLayout, inflater, getActivity(), false, UnderstandSummarySmartphoneFragment.scoreA, UnderstandSummarySmartphoneFragment.scoreB, UnderstandSummarySmartphoneFragment.scoreC, UnderstandSummarySmartphoneFragment.scoreD, UnderstandSummarySmartphoneFragment.adjectiveA, UnderstandSummarySmartphoneFragment.adjectiveB, UnderstandSummarySmartphoneFragment.adjectiveC, UnderstandSummarySmartphoneFragment.adjectiveD, false);
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        int width = 0;
        // Same navigation-bar width adjustment as in createClusterAView.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ForegroundTracker.getInstance().hasNavigationBar(getResources())) {
                width = displayMetrics.widthPixels + ForegroundTracker.getInstance().getNavigationBarWidth(getContext()) ;
            } else {
                width = displayMetrics.widthPixels;
            }
        } else {
            width = displayMetrics.widthPixels;
        }
        int height = displayMetrics.heightPixels;
        radarLayout.measure(0, 0);
        float x = width / 2;
        float y = (height / 2) - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, displayMetrics);

        // For D the radar moves left by x and down by y, the horizontal mirror of A.
        ObjectAnimator scaleAnimationHCircle = ObjectAnimator.ofPropertyValuesHolder(radarLayout
                , PropertyValuesHolder.ofFloat("translationX", 0f, -x)
                , PropertyValuesHolder.ofFloat("translationY", 0, y));
        scaleAnimationHCircle.setDuration(0);
        scaleAnimationHCircle.setStartDelay(0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimationHCircle);


        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Seven containers, looked up through the clusterDView field.
                LinearLayout size1CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size1CercleContainer);
                LinearLayout size2CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size2CercleContainer);
                LinearLayout size3CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size3CercleContainer);
                LinearLayout size4CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size4CercleContainer);
                LinearLayout size5CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size5CercleContainer);
                LinearLayout size6CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size6CercleContainer);
                LinearLayout size7CercleContainer = (LinearLayout) clusterDView.findViewById(R.id.size7CercleContainer);

                int density = mainActivity.getResources().getDisplayMetrics().densityDpi;
                Log.d("density", String.valueOf(mainActivity.getResources().getDisplayMetrics().densityDpi));
                size1CercleContainer.setVisibility(View.VISIBLE);
                size2CercleContainer.setVisibility(View.VISIBLE);
                size3CercleContainer.setVisibility(View.VISIBLE);
                size4CercleContainer.setVisibility(View.VISIBLE);
                size5CercleContainer.setVisibility(View.VISIBLE);
                size6CercleContainer.setVisibility(View.VISIBLE);
                size7CercleContainer.setVisibility(View.VISIBLE);
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                size2CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size2CercleContainer");
                    }
                });
                size3CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size3CercleContainer");
                    }
                });
                size4CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size4CercleContainer");
                    }
                });
                size5CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size5CercleContainer");
                    }
                });
                size6CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size6CercleContainer");
                    }
                });
                size7CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size7CercleContainer");
                    }
                });
                size1CercleContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("here", "size1CercleContainer");
                    }
                });
                // cerclesQuaternary entries 1, 5, 4, 0, 3, 6 and 2 fill containers 1 to 7 with
                // width classes 3, 3, 3, 4, 3, 1 and 4. For code "d", populateCercle narrows class
                // 3 to 82 dp. The list needs at least seven entries.
                populateCercle(size1CercleContainer, AppManager.cerclesQuaternary.get(1), 3, "d");
                populateCercle(size2CercleContainer, AppManager.cerclesQuaternary.get(5), 3, "d");
                populateCercle(size3CercleContainer, AppManager.cerclesQuaternary.get(4), 3, "d");
                populateCercle(size4CercleContainer, AppManager.cerclesQuaternary.get(0), 4, "d");
                populateCercle(size5CercleContainer, AppManager.cerclesQuaternary.get(3), 3, "d");
                populateCercle(size6CercleContainer, AppManager.cerclesQuaternary.get(6), 1, "d");
                populateCercle(size7CercleContainer, AppManager.cerclesQuaternary.get(2), 4, "d");
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();

        // Same back behaviour as A, applied to popupD.
        backContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (popupD != null) {
                    cercleClickedView.setVisibility(View.GONE);
                    popupD.dismiss();
                    popupD = null;
                }
            }
        });
        return clusterDView;
    }

    /**
     * Maps a confirmed single tap on the circle to a quadrant, shows that quadrant's highlight
     * drawable and opens its popup. The circle is re-enabled only from the popup's close callback.
     */
    private class CercleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {

            // Coordinates are relative to the circle view and are compared with half of its
            // measured size.
            float x = event.getX();
            float y = event.getY();
            // Disabled here on every confirmed tap; only a PopupCadrant close callback enables it
            // again.
            cercleView.setEnabled(false);
            // While a cluster view is still being built, the quadrant is not recomputed, so the
            // switch below acts on the previous selectedCadrant.
            if (!animating) {
                // Example with a 600 x 600 measurement: a tap at (100, 450) has y > 300 and x <
                // 300, so it selects 2 (B). Because both comparisons are strict, a tap exactly on
                // a dividing line counts as top or right.
                if (y > cercleHeight / 2) {
                    if (x < cercleWidth / 2) {
                        // Bottom-left shows the green graduation drawable over the circle.
                        cercleClickedView.setBackgroundResource(R.drawable.img_cercle_graduation_green);
                        cercleClickedView.setVisibility(View.VISIBLE);
                        selectedCadrant = 2;
                    } else {
                        cercleClickedView.setBackgroundResource(R.drawable.img_cercle_graduation_red);
                        cercleClickedView.setVisibility(View.VISIBLE);
                        selectedCadrant = 3;
                    }
                } else {
                    if (x < cercleWidth / 2) {
                        // Top-left is quadrant A and uses the blue graduation drawable.
                        cercleClickedView.setBackgroundResource(R.drawable.img_cercle_graduation_blue);
                        cercleClickedView.setVisibility(View.VISIBLE);
                        selectedCadrant = 1;
                    } else {
                        cercleClickedView.setBackgroundResource(R.drawable.img_cercle_graduation_yellow);
                        cercleClickedView.setVisibility(View.VISIBLE);
                        selectedCadrant = 4;
                    }
                }
            }
            // Each case builds new content, wraps it in a new PopupCadrant stored in that
            // quadrant's static field (replacing any earlier reference) and shows it. A value of
            // -1 opens nothing.
            switch (selectedCadrant) {
                case 1:
                    selectedCadrant = 1;
                    popupA = new PopupCadrant(mainActivity, createClusterAView(), new PopupCadrant.Closed() {
                        @Override
                        public void onClosedPopup() {
                            cercleView.setEnabled(true);
                        }
                    });
                    popupA.show();
                    break;
                case 2:
                    selectedCadrant = 2;
                    popupB = new PopupCadrant(mainActivity, createClusterBView(), new PopupCadrant.Closed() {
                        @Override
                        public void onClosedPopup() {
                            cercleView.setEnabled(true);
                        }
                    });
                    popupB.show();
                    break;
                case 3:
                    selectedCadrant = 3;
                    popupC = new PopupCadrant(mainActivity, createClusterCView(), new PopupCadrant.Closed() {
                        @Override
                        public void onClosedPopup() {
                            cercleView.setEnabled(true);
                        }
                    });
                    popupC.show();
                    break;
                case 4:
                    selectedCadrant = 4;
                    popupD = new PopupCadrant(mainActivity, createClusterDView(), new PopupCadrant.Closed() {
                        @Override
                        public void onClosedPopup() {
                            cercleView.setEnabled(true);
                        }
                    });
                    popupD.show();
                    break;
            }


            // Returning true marks the tap as handled.
            return true;
        }
    }

    /**
     * Called only when the host activity handles configuration changes itself. Going to portrait
     * dismisses the selected quadrant's popup and any showing help popup but keeps their
     * references, so turning back to landscape can show them again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                switch (selectedCadrant) {
                    case 1:
                        // Dismissed without nulling, so popupA stays set for the landscape branch;
                        // the highlight overlay is hidden at the same time.
                        if (popupA != null) {
                            cercleClickedView.setVisibility(View.GONE);
                            popupA.dismiss();
                        }
                        break;
                    case 2:
                        if (popupB != null) {
                            cercleClickedView.setVisibility(View.GONE);
                            popupB.dismiss();
                        }
                        break;
                    case 3:
                        if (popupC != null) {
                            cercleClickedView.setVisibility(View.GONE);
                            popupC.dismiss();
                        }
                        break;
                    case 4:
                        if (popupD != null) {
                            cercleClickedView.setVisibility(View.GONE);
                            popupD.dismiss();
                        }
                        break;
                }
                // The help popup is dismissed only while it is showing; its reference is kept.
                if (helpPopup != null) {
                    if (helpPopup.isShowing()) {
                        helpPopup.dismiss();
                    }
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:

                // Re-shows the last selected quadrant's popup if its reference is still set, that
                // is, if it was not closed with its back button.
                switch (selectedCadrant) {
                    case 1:
                        if (popupA != null) {
                            popupA.show();
                        }
                        break;
                    case 2:
                        if (popupB != null) {
                            popupB.show();
                        }
                        break;
                    case 3:
                        if (popupC != null) {
                            popupC.show();
                        }
                        break;
                    case 4:
                        if (popupD != null) {
                            popupD.show();
                        }
                        break;
                }
                if (helpPopup != null) {

                    // Shown again only if the user had not closed it; helpClosed becomes true in
                    // the close callback.
                    if (!helpClosed) {
                        helpPopup.show();
                    }
                }
                break;
        }
    }


    /**
     * Adds one text view per adjective of the circle to the container. Each view's width comes
     * from the size class, and its font and colour come from the adjective's status and the
     * quadrant code. Afterwards, some density, language and container cases resize the container
     * itself. Uses the displayMetrics field set in onCreate.
     */
    public void populateCercle(LinearLayout cercleLinearLayout, Cercle cercle, int size, String code) {

        // Width classes 1 to 5 map to 122, 108, 95, 82 and 70 dp, converted with the cached
        // metrics; class 3 at density 2.0 gives 190 px. Any other size leaves maxWidth at 0.
        int maxWidth = 0;
        float dp;
        switch (size) {
            case 1:
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 122, displayMetrics);
                maxWidth = (int) dp;
                break;
            case 2:
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108, displayMetrics);
                maxWidth = (int) dp;
                break;
            case 3:
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, displayMetrics);
                maxWidth = (int) dp;
                break;
            case 4:
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82, displayMetrics);
                maxWidth = (int) dp;
                break;
            case 5:
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, displayMetrics);
                maxWidth = (int) dp;
                break;

        }
        Log.d(ClusterRadarFragment.class.getName(), "maxWidth in cercle " + String.valueOf(size) + " = " + String.valueOf(maxWidth));
        // Default palette: colorCode is for statuses other than 0 and 1, colorCode1 for status 1
        // and colorCode2 for status 0. Each quadrant branch below overrides some of them.
        String colorCode = "#474747";
        String colorCode1 = "#c4a928";
        String colorCode2 = "#ffffff";
        // Codes a and b use black for status 0 and for other statuses, with a quadrant-specific
        // hex value for status 1.
        if (code.equals("a")) {
            colorCode2 = "#000000";
            colorCode = "#000000";
            colorCode1 = "#0191b6";
        } else if (code.equals("b")) {
            colorCode2 = "#000000";
            colorCode = "#000000";
            colorCode1 = "#2fa361";
        } else if (code.equals("c")) { // for cercle C
            colorCode = colorCode2;
            colorCode1 = "#ff8593";
        } else {
            // Width class 3 drops from 95 dp to 82 dp, the same as class 4.
            if (size == 3) {
                dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82, displayMetrics);
                maxWidth = (int) dp;
            }
            Log.d(ClusterRadarFragment.class.getName(), "displayMetrics = " + String.valueOf(mainActivity.getResources().getDisplayMetrics().density));
            // On the first container, at densities from 1.5 up to but not including 2.0 and with
            // language code "de", the width becomes 84 dp; at density 1.5 that is 126 px. This
            // overrides any earlier value for that container.
            if (cercleLinearLayout.getId() == R.id.size1CercleContainer && mainActivity.getResources().getDisplayMetrics().density >= 1.5 && mainActivity.getResources().getDisplayMetrics().density < 2.0) {
                if (LanguageManager.getInstance().getCurrentLanguage(mainActivity).equals("de")) {
                    dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84, displayMetrics);
                    maxWidth = (int) dp;
                    Log.d(ClusterRadarFragment.class.getName(), "maxWidth in cercle " + String.valueOf(size) + " = " + String.valueOf(maxWidth));
                }
            }
            colorCode2 = "#474747";
        }

        Log.d(ClusterRadarFragment.class.getName(), "displayMetrics = " + String.valueOf(mainActivity.getResources().getDisplayMetrics().density));
        // The adjectives are added in list order. An empty list adds no views, but the resize
        // checks below still run.
        for (AdjectifInPlist adjectifInPlist : cercle.getLstAdjectifInPlist()) {
            String txtToShow = adjectifInPlist.getTxtToShow();
            // Inflated without a parent; only the text view found inside it is configured and
            // added to the container.
            View view = inflater.inflate(R.layout.custom_txt_clusters_smartphone, null, false);
            TextView txtSmartphoneCluster = (TextView) view.findViewById(R.id.txt_adj_name);
            // Fixed width with wrap-content height, so long adjectives wrap onto several centred
            // lines within maxWidth.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtSmartphoneCluster.setText(txtToShow);
            txtSmartphoneCluster.setGravity(Gravity.CENTER_HORIZONTAL);
            Typeface font;
            int textColor;
            // Fonts follow the legend label styles: status 0 uses the bold asset like the
            // selected-elements label, status 1 the semibold asset like the not-selected label,
            // and every other status the light italic asset like the maybe-selected label. Each
            // adjective loads its typeface from assets again.
            if (adjectifInPlist.getStatus() == 0) {
                font = Typeface.createFromAsset(mainActivity.getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
                textColor = Color.parseColor(colorCode2);
            } else if (adjectifInPlist.getStatus() == 1) {
                font = Typeface.createFromAsset(mainActivity.getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
                textColor = Color.parseColor(colorCode1);
            } else {
                font = Typeface.createFromAsset(mainActivity.getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
                textColor = Color.parseColor(colorCode);
            }
            txtSmartphoneCluster.setTypeface(font);
            txtSmartphoneCluster.setTextColor(textColor);
            txtSmartphoneCluster.setLayoutParams(layoutParams);
            // Dropping font padding and using a line multiplier of 0.8 keeps wrapped lines tight
            // inside the circle.
            txtSmartphoneCluster.setIncludeFontPadding(false);
            txtSmartphoneCluster.setLineSpacing(1.0f, 0.8f);
            // Views are appended, so calling this twice on the same container shows the adjectives
            // twice.
            cercleLinearLayout.addView(txtSmartphoneCluster);

        }

        // Applies only for language "de", density in [1.5, 2.0), the first container and code b.
        // The container grows by a dimension resource in both directions, both computed from the
        // old width, so it ends up square; for example, 240 px plus 30 px gives 270 x 270.
        if (LanguageManager.getInstance().getCurrentLanguage(mainActivity).equals("de") && mainActivity.getResources().getDisplayMetrics().density >= 1.5 && mainActivity.getResources().getDisplayMetrics().density < 2.0 && cercleLinearLayout.getId() == R.id.size1CercleContainer && code.equals("b")) {

            int width = cercleLinearLayout.getLayoutParams().width;
            Log.d(ClusterRadarFragment.class.getName(), "old width in " + String.valueOf(size) + " = " + String.valueOf(width));
            cercleLinearLayout.getLayoutParams().width = width + getResources().getDimensionPixelSize(R.dimen.width_celcle1_cadrant_b_smartphone_hdpi);
            cercleLinearLayout.getLayoutParams().height = width + getResources().getDimensionPixelSize(R.dimen.width_celcle1_cadrant_b_smartphone_hdpi);
            Log.d(ClusterRadarFragment.class.getName(), "width in " + String.valueOf(size) + " = " + String.valueOf(cercleLinearLayout.getLayoutParams().width));
            Log.d(ClusterRadarFragment.class.getName(), "height in " + String.valueOf(size) + " = " + String.valueOf(cercleLinearLayout.getLayoutParams().height));
            // requestLayout makes the changed layout parameters take effect.
            cercleLinearLayout.requestLayout();
        }
        // At density 4.0 or more, containers 4 and 6 of quadrant B are set to a fixed square size
        // from a dimension resource, regardless of their old width.
        if (mainActivity.getResources().getDisplayMetrics().density >= 4.0 && code.equals("b") && (cercleLinearLayout.getId() == R.id.size6CercleContainer || cercleLinearLayout.getId() == R.id.size4CercleContainer)) {

            int width = cercleLinearLayout.getLayoutParams().width;
            Log.d(ClusterRadarFragment.class.getName(), "old width in " + String.valueOf(size) + " = " + String.valueOf(width));
            System.out.println("exceptionAD  : ancien width :   " + width);
            cercleLinearLayout.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.width_celcle1_cadrant_b_smartphone_xxxhdpi);
            cercleLinearLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.width_celcle1_cadrant_b_smartphone_xxxhdpi);
            Log.d(ClusterRadarFragment.class.getName(), "width in " + String.valueOf(size) + " = " + String.valueOf(cercleLinearLayout.getLayoutParams().width));
            Log.d(ClusterRadarFragment.class.getName(), "height in " + String.valueOf(size) + " = " + String.valueOf(cercleLinearLayout.getLayoutParams().height));
            cercleLinearLayout.requestLayout();
        }
        // The same fixed square size is applied to container 6 of quadrant D at density 4.0 or
        // more.
        if (mainActivity.getResources().getDisplayMetrics().density >= 4.0 && code.equals("d") && cercleLinearLayout.getId() == R.id.size6CercleContainer) {
            int width = cercleLinearLayout.getLayoutParams().width;
            Log.d(ClusterRadarFragment.class.getName(), "old width in " + String.valueOf(size) + " = " + String.valueOf(width));
            System.out.println("exceptionAD  : ancien width :   " + width);
            cercleLinearLayout.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.width_celcle1_cadrant_b_smartphone_xxxhdpi);
            cercleLinearLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.width_celcle1_cadrant_b_smartphone_xxxhdpi);
            Log.d(ClusterRadarFragment.class.getName(), "width in " + String.valueOf(size) + " = " + String.valueOf(cercleLinearLayout.getLayoutParams().width));
            Log.d(ClusterRadarFragment.class.getName(), "height in " + String.valueOf(size) + " = " + String.valueOf(cercleLinearLayout.getLayoutParams().height));
            // Needed so the new width and height are used in the next layout pass.
            cercleLinearLayout.requestLayout();
        }
    }
}
