/*
 * Shows a four-quadrant profile summary and, on a tap, a detail view of one quadrant's adjective
 * clusters. onCreate records screen sizes; onCreateView fills the summary from ResultsManager,
 * draws both radars, computes the small one's centre translation and builds all four detail views.
 * A tap on the circle image picks a quadrant by the tapped quarter, and animateRadarToCluster
 * slides the cluster radar beside that quadrant's container, inserting the prebuilt detail view
 * when the animation ends. Static translation fields carry the radar's position between calls; the
 * back control empties the containers, restores the summary and snaps the radar to centre.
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
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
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
import com.garvirio.hbdi.managers.AppManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.ClustersManager.AdjectifInPlist;
import com.garvirio.hbdi.model.ClustersManager.Cercle;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightItalicTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaSemiboldTextView;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link UnderstandFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UnderstandFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Held statically, like the other static views here, so the static methods resetRadarPosition
     * and hideRadarAndReset can reach them; each onCreateView call reassigns them.
     */
    public static FrameLayout radarFrame;
    /**
     * The small radar that animateRadarToCluster and resetRadarPosition move through translationX
     * and translationY; its measured size sets radarWidth and radarHeight.
     */
    public static FrameLayout radarClustersFrame;
    public static LinearLayout quadrantALayout;
    public static LinearLayout quadrantBLayout;
    public static LinearLayout quadrantCLayout;
    public static LinearLayout quadrantDLayout;
    public static LinearLayout linearALayout;
    public static LinearLayout linearBLayout;
    public static LinearLayout linearDLayout;
    public static LinearLayout linearCLayout;
    public static RelativeLayout cadrantParentContainer;
    private static ImageView cercleImage;
    private static ImageView smallRadarImage;
    /**
     * Translation the cluster radar is taken to sit at, and the point every move starts from. It
     * is set to the centre in onCreateView, to the chosen quadrant's end point right after each
     * animation starts, and to 0 by the back control.
     */
    public static float startTranslationX = 0;
    public static float startTranslationY = 0;
    /**
     * Assigned only on tablets in onCreateView, but shown and hidden by the tap and back handlers.
     */
    public static TextView aideClusterText;
    ImageView backButton;
    /**
     * Translation that centres the cluster radar, computed once in onCreateView;
     * resetRadarPosition ends here, and so does the first leg of each cluster animation.
     */
    static int centerTranslationX = 0;
    static int centerTranslationY = 0;
    private String argument1;
    private String argument2;
    public TextView quadrantATitle;
    public TextView quadrantBTitle;
    public TextView quadrantCTitle;
    public TextView quadrantDTitle;

    public TextView codeValueA;
    public TextView codeValueB;
    public TextView codeValueC;
    public TextView codeValueD;

    public TextView codeDescA;
    public TextView codeDescB;
    public TextView codeDescC;
    public TextView codeDescD;
    LayoutInflater layoutInflater;
    /**
     * Profile scores from ResultsManager, shown in the summary and detail views and passed to both
     * radars.
     */
    int profileScoreA;
    int profileScoreB;
    int profileScoreC;
    int profileScoreD;
    /**
     * Measured size of radarClustersFrame; half of it is subtracted in every translation so the
     * radar's centre, not its corner, lands on the target point.
     */
    int radarWidth;
    int radarHeight;
    /**
     * Screen size in pixels from the display metrics, used for the centre and the mirrored A and B
     * end points.
     */
    int screenWidth;
    int screenHeight;

    DisplayMetrics displayMetrics;

    RelativeLayout backContainer;
    /**
     * True from a tap that starts a cluster animation until onAnimationEnd, so taps in between
     * only change visibility and neither start a second animation nor clear the containers.
     */
    private boolean animating = false;

    //preference codes
    int prefCodeA;
    int prefCodeB;
    int prefCodeC;
    int prefCodeD;

    RelativeLayout detailContainer;
    /**
     * Receives the B or C detail view, while adContainer receives A or D. Containers are emptied
     * before views are added again, because a view can have only one parent.
     */
    static RelativeLayout bcContainer;
    static RelativeLayout adContainer;
    float startOffset = 0;

    /**
     * Screen size bucket from the configuration, set in onCreate; only SCREENLAYOUT_SIZE_XLARGE
     * switches addAdjectiveViews to its tablet widths.
     */
    int screenLayoutSize;
    Display display;
    Point screenSize = new Point();
    int screenWidthPx;
    /**
     * Screen width in dp from onCreate; the exact value 1024 picks the first tablet width set in
     * addAdjectiveViews.
     */
    int screenWidthDp;
    float density;
    /**
     * Screen y of the view pager's top, subtracted from screen coordinates in
     * animateRadarToCluster to turn them into translations measured from the pager.
     */
    int containerTopY;
    RelativeLayout descContainerAD;
    RelativeLayout descContainerBC;

    /**
     * Cluster description labels, one per quadrant; onAnimationEnd shows the chosen quadrant's
     * label and hides the other label of its container pair (A with D, B with C).
     */
    static ProximaNovaBoldTextView descAllClustersA;
    static ProximaNovaBoldTextView descAllClustersB;
    static ProximaNovaBoldTextView descAllClustersC;
    static ProximaNovaBoldTextView descAllClustersD;

    /**
     * Detail views built once in onCreateView by createCadranView and reused for every later visit
     * to a quadrant.
     */
    View cadrantViewA;
    View cadrantViewB;
    View cadrantViewC;
    View cadrantViewD;

    /**
     * Analytics screen names: the summary name is tracked in onCreateView, the per-quadrant names
     * in animateRadarToCluster.
     */
    private String screenNameMyProfile = "Understand/MyProfile";
    private String screenNameClustersA = "Understand/clusters_A";
    private String screenNameClustersB = "Understand/clusters_B";
    private String screenNameClustersC = "Understand/clusters_C";
    private String screenNameClustersD = "Understand/clusters_D";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UnderstandFragment.
     */
    public static UnderstandFragment newInstance(String param1, String param2) {
        // The two parameters travel in the arguments bundle and are read back in onCreate.
        UnderstandFragment fragment = new UnderstandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments are recreated through this no-argument constructor, so any input has to arrive
     * through newInstance's arguments.
     */
    public UnderstandFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; with none, argument1 and argument2 stay null.
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }
        // Tablets are locked to landscape, either way round according to the sensor.
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Masking screenLayout keeps only the size bucket bits, which addAdjectiveViews compares
        // with SCREENLAYOUT_SIZE_XLARGE.
        screenLayoutSize = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK);
        // Display size in pixels, used here only to derive screenWidthDp.
        display = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        screenWidthPx = screenSize.x;

        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Width in dp is pixels over density. For example, 2048 px at density 2.0 gives 1024 dp,
        // the exact value addAdjectiveViews tests; the cast truncates, so 2047 px gives 1023.
        screenWidthDp = (int) (screenWidthPx / scale);
        density = getResources().getDisplayMetrics().density;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for createCadranView and addAdjectiveViews, which inflate further layouts with it
        // after this method returns.
        layoutInflater = inflater;
        // With a null root, the inflater has no parent against which to build layout params for
        // the layout's root element.
        final View view = inflater.inflate(R.layout.fragment_my_profile_unterstand_optimal, null);

        // The summary screen is tracked once per view creation, with the view's id passed as a
        // string.
        AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(view.getId()), screenNameMyProfile);

        radarFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutRadar);
        radarClustersFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutRadarCluseters);

        // The cluster help text is looked up and filled only on tablets.
        if (TabletDetector.getInstance().isTablet(getActivity())) {
            aideClusterText = (TextView) view.findViewById(R.id.view10);
            aideClusterText.setText(getActivity().getString(R.string.msg_aide_cluster));
        }
        //QuadrantTitle
        quadrantATitle = (TextView) view.findViewById(R.id.txt_quadrandA);
        quadrantBTitle = (TextView) view.findViewById(R.id.txt_quadrandB);
        quadrantCTitle = (TextView) view.findViewById(R.id.txt_quadrandC);
        quadrantDTitle = (TextView) view.findViewById(R.id.txt_quadrandD);
        //preference codes and descriptions
        codeValueA = (TextView) view.findViewById(R.id.codeA);
        codeValueB = (TextView) view.findViewById(R.id.codeB);
        codeValueC = (TextView) view.findViewById(R.id.codeC);
        codeValueD = (TextView) view.findViewById(R.id.codeD);

        codeDescA = (TextView) view.findViewById(R.id.codeADesc);
        codeDescB = (TextView) view.findViewById(R.id.codeBDesc);
        codeDescC = (TextView) view.findViewById(R.id.codeCDesc);
        codeDescD = (TextView) view.findViewById(R.id.codeDDesc);

        quadrantALayout = (LinearLayout) view.findViewById(R.id.quadrantA);
        quadrantBLayout = (LinearLayout) view.findViewById(R.id.quadrantB);
        quadrantCLayout = (LinearLayout) view.findViewById(R.id.quadrantC);
        quadrantDLayout = (LinearLayout) view.findViewById(R.id.quadrantD);

        linearALayout = (LinearLayout) view.findViewById(R.id.linearA);
        linearBLayout = (LinearLayout) view.findViewById(R.id.linearB);
        linearDLayout = (LinearLayout) view.findViewById(R.id.linearD);
        linearCLayout = (LinearLayout) view.findViewById(R.id.linearC);

        detailContainer = (RelativeLayout) view.findViewById(R.id.cadrantDetailParentContainer);
        cadrantParentContainer = (RelativeLayout) view.findViewById(R.id.cadrantParentContainer);

        backButton = (ImageView) view.findViewById(R.id.btn_Back_toMyProfil);
        backContainer = (RelativeLayout) view.findViewById(R.id.btnBackContainer);
        adContainer = (RelativeLayout) view.findViewById(R.id.cadantADContainer);
        bcContainer = (RelativeLayout) view.findViewById(R.id.cadantBCContainer);


        ProximaNovaRegularTextView backLabel = (ProximaNovaRegularTextView) view.findViewById(R.id.txt_btn_back);
        backLabel.setText(getActivity().getString(R.string.txt_label_back));

        quadrantATitle.setText(getActivity().getString(R.string.txt_analytical_summary_profile));
        quadrantBTitle.setText(getActivity().getString(R.string.txt_practical_summary_profile));
        quadrantCTitle.setText(getActivity().getString(R.string.txt_relational_summary_profile));
        // Only the C and D titles go through TextSizeAdjuster; the A and B titles keep their
        // layout sizes.
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), quadrantCTitle, 12, 10, 9, 8);

        quadrantDTitle.setText(getActivity().getString(R.string.txt_experimental_summary_profile));
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(), quadrantDTitle, 14.5f, 14, 12, 11);

        // All four labels get the same string below; which one is visible is decided later, in
        // onAnimationEnd.
        descAllClustersA = (ProximaNovaBoldTextView) view.findViewById(R.id.txt_label_descAllClustersA);
        descAllClustersB = (ProximaNovaBoldTextView) view.findViewById(R.id.txt_label_descAllClustersB);
        descAllClustersC = (ProximaNovaBoldTextView) view.findViewById(R.id.txt_label_descAllClustersC);
        descAllClustersD = (ProximaNovaBoldTextView) view.findViewById(R.id.txt_label_descAllClustersD);

        descContainerAD = (RelativeLayout) view.findViewById(R.id.txt_label_descAllClustersContainerAD);
        descContainerBC = (RelativeLayout) view.findViewById(R.id.txt_label_descAllClustersContainerBC);

        String clustersDesc = getActivity().getString(R.string.txt_label_desc_all_clusters);
        descAllClustersA.setText(clustersDesc);
        descAllClustersB.setText(clustersDesc);
        descAllClustersC.setText(clustersDesc);
        descAllClustersD.setText(clustersDesc);

        // Undoes a quadrant visit in this order: it empties and hides both detail containers,
        // zeroes the recorded translation, restores the pager controls and summary views, swaps
        // the cluster frame for the large radar, and snaps the cluster radar to centre. Because
        // the translation is zeroed first, resetRadarPosition runs from 0 to the centre
        // translation.
        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRadarAndReset();

                startTranslationY = 0;
                startTranslationX = 0;

                descContainerAD.setVisibility(View.GONE);
                descContainerBC.setVisibility(View.GONE);

                // Clicks run on the UI thread, so runOnUiThread runs this block at once rather
                // than queueing it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-enables the swiping, tab arrows and help icon that the tap listeners
                        // turned off.
                        UnderstandPagerFragment.viewPager.setSwipeable(true);
                        UnderstandPagerFragment.nextTabButton.setVisibility(View.VISIBLE);
                        UnderstandPagerFragment.previousTabButton.setVisibility(View.VISIBLE);
                        UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                    }
                });

                quadrantALayout.setVisibility(View.VISIBLE);
                quadrantBLayout.setVisibility(View.VISIBLE);
                quadrantCLayout.setVisibility(View.VISIBLE);
                quadrantDLayout.setVisibility(View.VISIBLE);

                linearALayout.setVisibility(View.VISIBLE);
                linearBLayout.setVisibility(View.VISIBLE);
                linearDLayout.setVisibility(View.VISIBLE);
                linearCLayout.setVisibility(View.VISIBLE);
                aideClusterText.setVisibility(View.VISIBLE);

                cadrantParentContainer.setVisibility(View.GONE);
                radarFrame.setVisibility(View.VISIBLE);
                radarClustersFrame.setVisibility(View.GONE);
                // Runs last, after startTranslationX and startTranslationY are zeroed, so the
                // radar is placed at the centre no matter which quadrant it was moved to.
                resetRadarPosition();
            }
        });


        // Preference codes and profile scores for the four quadrants are turned into ints with
        // Integer.valueOf. They are kept for the summary now and for the detail views that
        // bindClusterScores fills later.
        prefCodeA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getPreferenceCode());
        prefCodeB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getPreferenceCode());
        prefCodeC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getPreferenceCode());
        prefCodeD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getPreferenceCode());

        profileScoreA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        profileScoreB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        profileScoreC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        profileScoreD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());

        // Each code is shown alone, with ScoreCalculator's summary text for that code and score in
        // parentheses beside it; bindClusterScores shows the same pair in the detail views.
        codeValueA.setText("" + prefCodeA);
        String profileA = "(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeA, profileScoreA) + ")";
        codeDescA.setText(profileA);

        codeValueB.setText("" + prefCodeB);
        String profileB = "(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeB, profileScoreB) + ")";
        codeDescB.setText(profileB);

        codeValueC.setText("" + prefCodeC);
        String profileC = "(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeC, profileScoreC) + ")";
        codeDescC.setText(profileC);

        codeValueD.setText("" + prefCodeD);
        String profileD = "(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeD, profileScoreD) + ")";
        codeDescD.setText(profileD);

        // The adjective pair counts go only to the large radar drawn below.
        int adjectivePairsA = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
        int adjectivePairsB = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
        int adjectivePairsC = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
        int adjectivePairsD = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());

        RadarViewBuilder.getInstance().createRadarProfileView(radarFrame, inflater, getActivity(), true, false, profileScoreA, profileScoreB, profileScoreC, profileScoreD, adjectivePairsA, adjectivePairsB, adjectivePairsC, adjectivePairsD, false);

        cercleImage = (ImageView) view.findViewById(R.id.cercle);
        ImageView cercleContour = (ImageView) view.findViewById(R.id.contourCercle);
        // The circle's outline starts invisible; the circle image itself receives the taps.
        cercleContour.setVisibility(View.INVISIBLE);

        // The small radar is built into radarClustersFrame before the frame is measured, so its
        // size includes this content.
        RadarViewBuilder.getInstance().createSmallRadarProfileView(radarClustersFrame, layoutInflater, getActivity(), false, profileScoreA, profileScoreB, profileScoreC, profileScoreD, false, 0, 0, 0, 0);


        smallRadarImage = (ImageView) view.findViewById(R.id.img_smallRadar);

        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the frame reports the size it
        // wants even before layout.
        radarClustersFrame.measure(0, 0);
        radarWidth = radarClustersFrame.getMeasuredWidth();
        radarHeight = radarClustersFrame.getMeasuredHeight();

        // displayMetrics is also used by addAdjectiveViews for dp to px conversion, so it must be
        // set before the createCadranView calls below.
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // The touch listener forwards every event and returns true, so the detector sees each
        // complete down and up sequence it needs to confirm a single tap.
        final GestureDetector radarDetector = new GestureDetector(getActivity().getApplicationContext(), new RadarTapListener());
        cercleImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                radarDetector.onTouchEvent(event);
                return true;
            }
        });

        // Same setup for the small radar image, handled by SmallRadarTapListener.
        final GestureDetector smallRadarDetector = new GestureDetector(getActivity().getApplicationContext(), new SmallRadarTapListener());
        smallRadarImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                smallRadarDetector.onTouchEvent(event);
                return true;
            }
        });

        // The pager's screen top becomes containerTopY, and the pager's measured height, not the
        // screen height, sets the vertical centre.
        int[] myLoc = new int[2];
        UnderstandPagerFragment.viewPager.getLocationOnScreen(myLoc);
        containerTopY = myLoc[1];
        int height = UnderstandPagerFragment.viewPager.getMeasuredHeight();

        // Half the free space on each axis. For example, a 1080 px screen and a 400 px radar give
        // centerTranslationX = 540 - 200 = 340, and a 1600 px pager with a 400 px radar gives
        // centerTranslationY = 800 - 200 = 600.
        centerTranslationX = screenWidth / 2 - radarWidth / 2;
        centerTranslationY = (height / 2) - radarHeight / 2;


        // The cluster radar is taken to start at the centre, so the first animation's
        // return-to-centre leg covers no distance.
        startTranslationX = centerTranslationX;
        startTranslationY = centerTranslationY;

        // Each detail view is built now, while layoutInflater, displayMetrics, the scores and
        // smallRadarImage are all set; each build also hides smallRadarImage.
        cadrantViewA = createCadranView("a");
        cadrantViewB = createCadranView("b");
        cadrantViewC = createCadranView("c");
        cadrantViewD = createCadranView("d");

        return view;
    }

    /**
     * Handles confirmed single taps on the large circle image. It hides the summary and pager
     * controls, shows the cluster frame, and moves the cluster radar to the tapped quadrant
     * without animation.
     */
    private class RadarTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The tap coordinates are relative to the circle image, so they are compared with half
            // its measured size.
            final float touchX = e.getX();
            final float touchY = e.getY();

            // The image is measured again on each tap, so the quarter test uses its current wanted
            // size.
            cercleImage.measure(0, 0);
            int cercleWidth = cercleImage.getMeasuredWidth();
            int cercleHeight = cercleImage.getMeasuredHeight();

            // Turns off swiping and hides both tab arrows and the help icon while a quadrant is
            // shown; the back control restores them.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnderstandPagerFragment.viewPager.setSwipeable(false);
                    UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                    UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                    UnderstandPagerFragment.helpIcon.setVisibility(View.INVISIBLE);
                }
            });

            quadrantALayout.setVisibility(View.GONE);
            quadrantBLayout.setVisibility(View.GONE);
            quadrantCLayout.setVisibility(View.GONE);
            quadrantDLayout.setVisibility(View.GONE);

            linearALayout.setVisibility(View.GONE);
            linearBLayout.setVisibility(View.GONE);
            linearDLayout.setVisibility(View.GONE);
            linearCLayout.setVisibility(View.GONE);
            aideClusterText.setVisibility(View.GONE);

            // These visibility changes run on every tap, even while an animation is running.
            UnderstandFragment.smallRadarImage.setVisibility(View.GONE);
            radarFrame.setVisibility(View.GONE);
            cadrantParentContainer.setVisibility(View.VISIBLE);
            radarClustersFrame.setVisibility(View.VISIBLE);

            descContainerAD.setVisibility(View.GONE);
            descContainerBC.setVisibility(View.GONE);
            // Only one cluster animation runs at a time, and onAnimationEnd clears the flag.
            // adContainer is emptied first so that the A or D view can be added to it again.
            if (!animating) {
                animating = true;
                adContainer.removeAllViews();
                adContainer.requestLayout();

                // The lower half maps to B (left) or C (right), the upper half to A (left) or D
                // (right). With a 400 × 400 image, a tap at (100, 300) has 300 > 200 and 100 <
                // 200, giving B. A tap exactly on the horizontal midline counts as upper, and one
                // on the vertical midline as right.
                if (touchY > cercleHeight / 2) {
                    if (touchX < cercleWidth / 2) {
                        animateRadarToCluster(false, "b");
                    } else {
                        animateRadarToCluster(false, "c");
                    }
                } else {
                    if (touchX < cercleWidth / 2) {
                        animateRadarToCluster(false, "a");
                    } else {
                        animateRadarToCluster(false, "d");
                    }
                }
            }
            return true;
        }
    }

    /**
     * Moves the cluster radar from the recorded start translation to the centre with a
     * zero-duration animation, so no intermediate frames show. It does not change
     * startTranslationX or startTranslationY; the callers set them.
     */
    public static void resetRadarPosition() {
        PropertyValuesHolder positionAHolderX = PropertyValuesHolder.ofFloat("translationX", startTranslationX, centerTranslationX);
        PropertyValuesHolder positionAHolderY = PropertyValuesHolder.ofFloat("translationY", startTranslationY, centerTranslationY);
        ObjectAnimator radarViewAllInCenterPositionAnimation = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame, positionAHolderX, positionAHolderY);
        radarViewAllInCenterPositionAnimation.setDuration(0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(radarViewAllInCenterPositionAnimation);
        animatorSet.start();
    }

    /**
     * Empties both detail containers and makes them invisible, keeping their place in the layout;
     * the back control calls it before restoring the summary.
     */
    public static void hideRadarAndReset() {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.INVISIBLE);
        bcContainer.removeAllViews();
        bcContainer.setVisibility(View.INVISIBLE);

        AnimatorSet animatorSet = new AnimatorSet();

        PropertyValuesHolder positionAHolderX = PropertyValuesHolder.ofFloat("translationX", startTranslationX, centerTranslationX);
        PropertyValuesHolder positionAHolderY = PropertyValuesHolder.ofFloat("translationY", startTranslationY, centerTranslationY);
        ObjectAnimator radarViewAllInCenterPositionAnimation = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame, positionAHolderX, positionAHolderY);
        radarViewAllInCenterPositionAnimation.setDuration(0);
        animatorSet.play(radarViewAllInCenterPositionAnimation);
    }

    /**
     * Adds one styled TextView per adjective of the given circle to linearLayout, in list order.
     * size (1 to 5) picks each text view's width, cadran picks the colour scheme, and each
     * adjective's status picks the font and colour. Nothing is removed from linearLayout first, so
     * a second call on the same layout adds the adjectives again.
     */
    public void addAdjectiveViews(LinearLayout linearLayout, Cercle adjectifsInPlist, int size, String cadran) {
        List<AdjectifInPlist> adjectifsToShow = adjectifsInPlist.getLstAdjectifInPlist();

        // only extra-large screens use the wider tablet widths
        boolean isTablet = false;
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            isTablet = true;
        }


        // Named textSize, but used as each adjective view's width in px, converted from dp; a size
        // outside 1 to 5 leaves it 0. For example, size 2 on a phone at density 2.0 gives 108 dp ×
        // 2 = 216 px.
        int textSize = 0;
        if (size == 1) {
            if (isTablet) {
                // Within the extra-large bucket, only a width of exactly 1024 dp takes the first
                // value; any other width takes the second.
                if (screenWidthDp == 1024) {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, displayMetrics);
                } else {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 185, displayMetrics);
                }

            } else {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, displayMetrics);
            }

        } else if (size == 2) {
            if (isTablet) {
                if (screenWidthDp == 1024) {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, displayMetrics);
                } else {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 137, displayMetrics);
                }
            } else {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108, displayMetrics);
            }

        } else if (size == 3) {
            if (isTablet) {
                if (screenWidthDp == 1024) {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 107, displayMetrics);
                } else
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 129, displayMetrics);
            } else {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 91, displayMetrics);
            }
        } else if (size == 4) {
            if (isTablet) {
                if (screenWidthDp == 1024) {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82, displayMetrics);
                } else
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115, displayMetrics);
            } else {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 82, displayMetrics);
            }

        } else if (size == 5) {
            if (isTablet) {
                if (screenWidthDp == 1024) {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, displayMetrics);
                } else {
                    textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 89, displayMetrics);
                }
            } else {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, displayMetrics);
            }

        }

        LinearLayout.LayoutParams txtParams;
        TextView txtAdjectif;

        // These defaults are overwritten by every branch below, and any cadran other than a, b or
        // c takes the D scheme.
        String selectedColor = "#000000";
        String notSelectedColor = "#ffffff";
        String maybeSelectedColor = "#000000";
        int fontColor;

        Typeface adjectifFont;

        if (cadran.equals("a")) {
            selectedColor = "#0191b6";
            maybeSelectedColor = "#000000";
            notSelectedColor = "#000000";

        } else if (cadran.equals("b")) {
            selectedColor = "#2fa361";
            maybeSelectedColor = "#000000";
            notSelectedColor = "#000000";

        } else if (cadran.equals("c")) {
            selectedColor = "#ff8593";
            maybeSelectedColor = "#ffffff";
            notSelectedColor = "#ffffff";

        } else {
            selectedColor = "#c4a928";
            maybeSelectedColor = "#474747";
            notSelectedColor = "#474747";
        }

        // Each adjective gets its own inflated layout; only its txt_adj_name view is kept and
        // added to linearLayout, with the computed width and wrap-content height.
        for (AdjectifInPlist adjectifInPlist : adjectifsToShow) {
            String adjectificName = adjectifInPlist.getTxtToShow();
            View viewAdjectif = layoutInflater.inflate(R.layout.custom_txt_clusters, null, false);
            txtAdjectif = (TextView) viewAdjectif.findViewById(R.id.txt_adj_name);

            txtParams = new LinearLayout.LayoutParams(textSize, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtAdjectif.setText(adjectificName);
            // Status 0 uses the bold font with notSelectedColor, 1 the semibold font with
            // selectedColor, and any other value the light italic font with maybeSelectedColor.
            if (adjectifInPlist.getStatus() == 0) {
                // The typeface is loaded from the app's assets again for each adjective, by file
                // path.
                adjectifFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
                fontColor = Color.parseColor(notSelectedColor);
                txtAdjectif.setTextColor(fontColor);
            } else if (adjectifInPlist.getStatus() == 1) {
                adjectifFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
                fontColor = Color.parseColor(selectedColor);
                txtAdjectif.setTextColor(fontColor);
            } else {
                adjectifFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
                fontColor = Color.parseColor(maybeSelectedColor);
                txtAdjectif.setTextColor(fontColor);
            }
            txtAdjectif.setLayoutParams(txtParams);
            txtAdjectif.setTypeface(adjectifFont);
            linearLayout.addView(txtAdjectif);
        }

    }

    /**
     * Handles confirmed single taps on the small radar image. Unlike RadarTapListener, it animates
     * the move, leaves the help icon and the small radar image's visibility alone, and empties
     * both detail containers before the move.
     */
    private class SmallRadarTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            final float touchX = e.getX();
            final float touchY = e.getY();

            // Measured on each tap, so the quarter test uses the small image's current wanted
            // size.
            smallRadarImage.measure(0, 0);
            int smallRadarWidth = smallRadarImage.getMeasuredWidth();
            int smallRadarHeight = smallRadarImage.getMeasuredHeight();

            // Same as for the large circle, except that the help icon stays visible.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnderstandPagerFragment.viewPager.setSwipeable(false);
                    UnderstandPagerFragment.nextTabButton.setVisibility(View.INVISIBLE);
                    UnderstandPagerFragment.previousTabButton.setVisibility(View.INVISIBLE);
                }
            });

            quadrantALayout.setVisibility(View.GONE);
            quadrantBLayout.setVisibility(View.GONE);
            quadrantCLayout.setVisibility(View.GONE);
            quadrantDLayout.setVisibility(View.GONE);

            linearALayout.setVisibility(View.GONE);
            linearBLayout.setVisibility(View.GONE);
            linearDLayout.setVisibility(View.GONE);
            linearCLayout.setVisibility(View.GONE);
            aideClusterText.setVisibility(View.GONE);

            radarFrame.setVisibility(View.GONE);
            cadrantParentContainer.setVisibility(View.VISIBLE);
            radarClustersFrame.setVisibility(View.VISIBLE);
            descContainerAD.setVisibility(View.GONE);
            descContainerBC.setVisibility(View.GONE);

            // The same single-animation guard as the large circle; both containers are emptied, so
            // whichever one the chosen quadrant uses is ready to receive its view.
            if (!animating) {
                animating = true;
                bcContainer.removeAllViews();
                bcContainer.requestLayout();

                adContainer.removeAllViews();
                adContainer.requestLayout();

                // The quarter mapping is the same as for the large circle, measured against the
                // small image. For a 200 × 200 image, a tap at (150, 50) is upper and right,
                // giving D.
                if (touchY > smallRadarHeight / 2) {
                    if (touchX < smallRadarWidth / 2) {
                        animateRadarToCluster(true, "b");
                    } else {
                        animateRadarToCluster(true, "c");
                    }
                } else {
                    if (touchX < smallRadarWidth / 2) {
                        animateRadarToCluster(true, "a");
                    } else {
                        animateRadarToCluster(true, "d");
                    }
                }
            }
            return true;
        }
    }

    /**
     * Moves the cluster radar from its recorded translation back to the centre, then to the point
     * beside the chosen quadrant's container, then shows that quadrant's detail view. With animate
     * false, both legs and the delay are 0, so it jumps. With true, each leg takes 400 ms with 200
     * ms between them, 1000 ms in all.
     */
    public void animateRadarToCluster(boolean animate, final String cadran) {
        int duration = 400;
        int delay = 200;

        int endPositionAX;
        int endPositionAY;
        int endPositionBX;
        int endPositionBY;
        int endPositionCX;
        int endPositionCY;
        int endPositionDX;
        int endPositionDY;

        if (!animate) {
            duration = 0;
            delay = 0;
        }

        // The containers are made INVISIBLE rather than GONE, so they keep their laid-out place,
        // and getLocationOnScreen below reports where the detail view will appear.
        adContainer.setVisibility(View.INVISIBLE);
        bcContainer.setVisibility(View.INVISIBLE);
        // Both are measured with unspecified specs; only adContainer's height is used, as the
        // vertical offset of the A and D end points.
        bcContainer.measure(0, 0);
        adContainer.measure(0, 0);
        int originalHeight = adContainer.getMeasuredHeight();

        // Screen positions of the two containers: bcContainer sets the B and C end points,
        // adContainer the A and D ones.
        int[] locationOriginalViewB = new int[2];
        bcContainer.getLocationOnScreen(locationOriginalViewB);
        int startPositionBx = locationOriginalViewB[0];
        int startPositionBy = locationOriginalViewB[1];

        int[] locationOriginalViewA = new int[2];
        adContainer.getLocationOnScreen(locationOriginalViewA);
        int startPositionAx = locationOriginalViewA[0];
        int startPositionAy = locationOriginalViewA[1];

        // radar translations that place it next to each quadrant's detail container
        endPositionDX = startPositionAx - radarWidth / 2;
        // A and D end at adContainer's bottom edge, and B and C at bcContainer's top edge, each
        // less half the radar and less containerTopY. For example, adContainer at y 300 with
        // height 500, a 400 px radar and containerTopY 200 give 300 + 500 - 200 - 200 = 400.
        endPositionDY = startPositionAy + originalHeight - radarHeight / 2 - containerTopY;
        // Horizontally, D and C centre the radar on the container's left x, while A and B mirror
        // that x across the screen. With a 1080 px screen, adContainer at x 600 and a 400 px
        // radar, D gets 600 - 200 = 400 and A gets 1080 - 600 - 200 = 280.
        endPositionAX = screenWidth - startPositionAx - radarWidth / 2;
        endPositionAY = startPositionAy + originalHeight - radarHeight / 2 - containerTopY;

        endPositionBX = screenWidth - startPositionBx - radarWidth / 2;
        endPositionBY = startPositionBy - radarHeight / 2 - containerTopY;
        endPositionCX = startPositionBx - radarWidth / 2;
        endPositionCY = startPositionBy - radarHeight / 2 - containerTopY;

        float endX;
        float endY;
        // Picks the end point and tracks the quadrant's analytics screen; any value other than a,
        // b or c is handled as D.
        if (cadran.equals("a")) {
            endX = endPositionAX;
            endY = endPositionAY;
            AnalyticsTracker.getInstance().trackScreen(getActivity(), cadran, screenNameClustersA);

        } else if (cadran.equals("b")) {
            AnalyticsTracker.getInstance().trackScreen(getActivity(), cadran, screenNameClustersB);
            endY = endPositionBY;
            endX = endPositionBX;

        } else if (cadran.equals("c")) {
            endX = endPositionCX;
            endY = endPositionCY;
            AnalyticsTracker.getInstance().trackScreen(getActivity(), cadran, screenNameClustersC);

        } else {
            endX = endPositionDX;
            endY = endPositionDY;
            AnalyticsTracker.getInstance().trackScreen(getActivity(), cadran, screenNameClustersD);
        }
        // First leg: from the recorded translation to the centre, so every move passes through the
        // centre.
        PropertyValuesHolder toCenterPositionAHolderX = PropertyValuesHolder.ofFloat("translationX", startTranslationX, centerTranslationX);
        PropertyValuesHolder toCenterPositionAHolderY = PropertyValuesHolder.ofFloat("translationY", startTranslationY, centerTranslationY);
        ObjectAnimator toCenterPositionAAnimation = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame, toCenterPositionAHolderX, toCenterPositionAHolderY);
        toCenterPositionAAnimation.setDuration(duration);

        // Second leg: from the centre to the quadrant's end point, started after the delay once
        // the first leg has finished.
        PropertyValuesHolder positionAHolderX = PropertyValuesHolder.ofFloat("translationX", centerTranslationX, endX);
        PropertyValuesHolder positionAHolderY = PropertyValuesHolder.ofFloat("translationY", centerTranslationY, endY);
        ObjectAnimator radarViewAllToClusterAnimation = ObjectAnimator.ofPropertyValuesHolder(radarClustersFrame, positionAHolderX, positionAHolderY);
        radarViewAllToClusterAnimation.setDuration(duration);
        radarViewAllToClusterAnimation.setStartDelay(delay);

        final AnimatorSet animatorSet = new AnimatorSet();
        // after() makes the move to the quadrant wait for the move to the centre to end.
        animatorSet.play(radarViewAllToClusterAnimation).after(toCenterPositionAAnimation);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Keeps both containers hidden while the radar is moving.
                adContainer.setVisibility(View.INVISIBLE);
                bcContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                View cadrantView;
                if (cadran.equals("a")) {
                    descAllClustersA.setVisibility(View.VISIBLE);
                    descAllClustersD.setVisibility(View.GONE);
                    cadrantView = cadrantViewA;

                } else if (cadran.equals("b")) {
                    descAllClustersB.setVisibility(View.VISIBLE);
                    descAllClustersC.setVisibility(View.GONE);
                    cadrantView = cadrantViewB;

                } else if (cadran.equals("c")) {
                    descAllClustersB.setVisibility(View.GONE);
                    descAllClustersC.setVisibility(View.VISIBLE);
                    cadrantView = cadrantViewC;
                } else {
                    descAllClustersA.setVisibility(View.GONE);
                    descAllClustersD.setVisibility(View.VISIBLE);
                    cadrantView = cadrantViewD;
                }


                // A and D share adContainer and descContainerAD; B and C share bcContainer and
                // descContainerBC.
                if (cadran.equals("a") || cadran.equals("d")) {
                    descContainerAD.setVisibility(View.VISIBLE);
                    descContainerBC.setVisibility(View.GONE);
                    adContainer.addView(cadrantView);
                    adContainer.setVisibility(View.VISIBLE);
                    bcContainer.setVisibility(View.INVISIBLE);
                } else {
                    descContainerAD.setVisibility(View.GONE);
                    descContainerBC.setVisibility(View.VISIBLE);
                    bcContainer.addView(cadrantView);
                    adContainer.setVisibility(View.INVISIBLE);
                    bcContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

        // Recorded as soon as the animation starts, so the next move or reset begins from this
        // quadrant's end point even if this animation is still running.
        startTranslationX = endX;
        startTranslationY = endY;
    }

    /**
     * Inflates the detail layout for one quadrant, fills its fixed labels and letter, and lets
     * bindClusterScores fill in the scores and adjective rows. Any value other than a, b or c
     * inflates the D layout. Each call also hides smallRadarImage, so it relies on that field
     * being assigned first.
     */
    public View createCadranView(String cadran) {

        View viewCadran = null;


        if (cadran.equals("a")) {
            // Logs the screen density bucket, for the A view only.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Log.d("density", String.valueOf(metrics.densityDpi));
            viewCadran = layoutInflater.inflate(R.layout.view_cadran_a_clusters, null, false);

        } else if (cadran.equals("b")) {
            viewCadran = layoutInflater.inflate(R.layout.view_cadran_b_clusters, null, false);

        } else if (cadran.equals("c")) {
            viewCadran = layoutInflater.inflate(R.layout.view_cadran_c_clusters, null, false);
        } else {
            viewCadran = layoutInflater.inflate(R.layout.view_cadran_d_clusters, null, false);
        }

        // Every quadrant layout has to contain all of these ids with these view classes; otherwise
        // the casts or the setText calls below fail.
        ProximaNovaLightTextView txtLabel_my = (ProximaNovaLightTextView) viewCadran.findViewById(R.id.txt_labelMy);
        ProximaNovaBoldTextView txt_cadrantName = (ProximaNovaBoldTextView) viewCadran.findViewById(R.id.txt_cadrantName);
        ProximaNovaLightTextView txt_labelScore = (ProximaNovaLightTextView) viewCadran.findViewById(R.id.txt_labelScore);
        ProximaNovaBoldTextView txt_scoreValue = (ProximaNovaBoldTextView) viewCadran.findViewById(R.id.txt_scoreValue);
        ProximaNovaLightTextView txt_labelCode = (ProximaNovaLightTextView) viewCadran.findViewById(R.id.txt_labelCode);
        ProximaNovaBoldTextView txt_codeValue = (ProximaNovaBoldTextView) viewCadran.findViewById(R.id.txt_codeValue);
        ProximaNovaRegularTextView txt_prefCode = (ProximaNovaRegularTextView) viewCadran.findViewById(R.id.txt_prefCode);
        ProximaNovaBoldTextView txt_nameFooter = (ProximaNovaBoldTextView) viewCadran.findViewById(R.id.txt_nameCadrantFooter);

        ProximaNovaBoldTextView selectedElementLabel = (ProximaNovaBoldTextView) viewCadran.findViewById(R.id.txt_label_selectedElements);
        ProximaNovaSemiboldTextView notSelectedElementLabel = (ProximaNovaSemiboldTextView) viewCadran.findViewById(R.id.txt_label_notSelectedElements);
        ProximaNovaLightItalicTextView maybeSelectedElementLabel = (ProximaNovaLightItalicTextView) viewCadran.findViewById(R.id.txt_label_MaybeSelectedElements);

        selectedElementLabel.setText(getActivity().getString(R.string.txt_label_selected_elements));
        notSelectedElementLabel.setText(getActivity().getString(R.string.txt_label_not_selected_elements));
        maybeSelectedElementLabel.setText(getActivity().getString(R.string.txt_label_maybe_selected_elements));


        txtLabel_my.setText(getActivity().getString(R.string.txt_label_my));
        // The quadrant letter, upper-cased, is shown in both the header and the footer.
        txt_cadrantName.setText(cadran.toUpperCase());
        txt_labelScore.setText(getActivity().getString(R.string.txt_label_score) + ":");
        txt_labelCode.setText(getActivity().getString(R.string.txt_label_code) + ":");
        txt_nameFooter.setText(cadran.toUpperCase());

        bindClusterScores(viewCadran, cadran, txt_scoreValue, txt_codeValue, txt_prefCode);
        smallRadarImage.setVisibility(View.GONE);
        return viewCadran;
    }

    /**
     * Shows the quadrant's score, preference code and summary text, then fills each size container
     * in the detail view with one circle from AppManager. The circle index and width size for each
     * container are fixed per quadrant; the code looks up five containers for A, six for B and
     * seven for C and D.
     */
    public void bindClusterScores(View cadranView, String cadran, ProximaNovaBoldTextView txt_scoreValue, ProximaNovaBoldTextView txt_codeValue, ProximaNovaRegularTextView txt_prefCode) {
        if (cadran.equals("a")) {
            txt_scoreValue.setText("" + profileScoreA);
            txt_codeValue.setText("" + prefCodeA);
            txt_prefCode.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeA, profileScoreA) + ")");

            LinearLayout adjectiveCercle1Field = (LinearLayout) cadranView.findViewById(R.id.size1CercleContainer);
            LinearLayout adjectiveCercle2Field = (LinearLayout) cadranView.findViewById(R.id.size2CercleContainer);
            LinearLayout adjectiveCercle3Field = (LinearLayout) cadranView.findViewById(R.id.size3CercleContainer);
            LinearLayout adjectiveCercle4Field = (LinearLayout) cadranView.findViewById(R.id.size4CercleContainer);
            LinearLayout adjectiveCercle5Field = (LinearLayout) cadranView.findViewById(R.id.size5CercleContainer);

            // A uses indices 0 to 4 of cerclesPrimary in the order 3, 1, 4, 0, 2, with a width
            // size of 1 to 5 in container order.
            addAdjectiveViews(adjectiveCercle1Field, AppManager.cerclesPrimary.get(3), 1, "a");
            addAdjectiveViews(adjectiveCercle2Field, AppManager.cerclesPrimary.get(1), 2, "a");
            addAdjectiveViews(adjectiveCercle3Field, AppManager.cerclesPrimary.get(4), 3, "a");
            addAdjectiveViews(adjectiveCercle4Field, AppManager.cerclesPrimary.get(0), 4, "a");
            addAdjectiveViews(adjectiveCercle5Field, AppManager.cerclesPrimary.get(2), 5, "a");

        } else if (cadran.equals("b")) {
            txt_scoreValue.setText("" + profileScoreB);
            txt_codeValue.setText("" + prefCodeB);
            txt_prefCode.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeB, profileScoreB) + ")");

            LinearLayout adjectiveCercle1Field = (LinearLayout) cadranView.findViewById(R.id.size1CercleContainer);
            LinearLayout adjectiveCercle2Field = (LinearLayout) cadranView.findViewById(R.id.size2CercleContainer);
            LinearLayout adjectiveCercle3Field = (LinearLayout) cadranView.findViewById(R.id.size3CercleContainer);
            LinearLayout adjectiveCercle4Field = (LinearLayout) cadranView.findViewById(R.id.size4CercleContainer);
            LinearLayout adjectiveCercle5Field = (LinearLayout) cadranView.findViewById(R.id.size5CercleContainer);
            LinearLayout adjectiveCercle6Field = (LinearLayout) cadranView.findViewById(R.id.size6CercleContainer);

            // B uses indices 0 to 5 of cerclesSecondary in order, with sizes 2, 5, 4, 2, 3, 1, so
            // two containers share width size 2.
            addAdjectiveViews(adjectiveCercle1Field, AppManager.cerclesSecondary.get(0), 2, "b");
            addAdjectiveViews(adjectiveCercle2Field, AppManager.cerclesSecondary.get(1), 5, "b");
            addAdjectiveViews(adjectiveCercle3Field, AppManager.cerclesSecondary.get(2), 4, "b");
            addAdjectiveViews(adjectiveCercle4Field, AppManager.cerclesSecondary.get(3), 2, "b");
            addAdjectiveViews(adjectiveCercle5Field, AppManager.cerclesSecondary.get(4), 3, "b");
            addAdjectiveViews(adjectiveCercle6Field, AppManager.cerclesSecondary.get(5), 1, "b");


        } else if (cadran.equals("c")) {
            txt_scoreValue.setText("" + profileScoreC);
            txt_codeValue.setText("" + prefCodeC);
            txt_prefCode.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeC, profileScoreC) + ")");


            LinearLayout adjectiveCercle1Field = (LinearLayout) cadranView.findViewById(R.id.size1CercleContainer);
            LinearLayout adjectiveCercle2Field = (LinearLayout) cadranView.findViewById(R.id.size2CercleContainer);
            LinearLayout adjectiveCercle3Field = (LinearLayout) cadranView.findViewById(R.id.size3CercleContainer);
            LinearLayout adjectiveCercle4Field = (LinearLayout) cadranView.findViewById(R.id.size4CercleContainer);
            LinearLayout adjectiveCercle5Field = (LinearLayout) cadranView.findViewById(R.id.size5CercleContainer);
            LinearLayout adjectiveCercle6Field = (LinearLayout) cadranView.findViewById(R.id.size6CercleContainer);
            LinearLayout adjectiveCercle7Field = (LinearLayout) cadranView.findViewById(R.id.size7CercleContainer);

            // C uses indices 0 to 6 of cerclesTertiary in the order 3, 2, 6, 4, 1, 0, 5.
            addAdjectiveViews(adjectiveCercle1Field, AppManager.cerclesTertiary.get(3), 3, "c");
            addAdjectiveViews(adjectiveCercle2Field, AppManager.cerclesTertiary.get(2), 5, "c");
            addAdjectiveViews(adjectiveCercle3Field, AppManager.cerclesTertiary.get(6), 4, "c");
            addAdjectiveViews(adjectiveCercle4Field, AppManager.cerclesTertiary.get(4), 2, "c");
            addAdjectiveViews(adjectiveCercle5Field, AppManager.cerclesTertiary.get(1), 4, "c");
            addAdjectiveViews(adjectiveCercle6Field, AppManager.cerclesTertiary.get(0), 1, "c");
            addAdjectiveViews(adjectiveCercle7Field, AppManager.cerclesTertiary.get(5), 5, "c");

        } else {
            txt_scoreValue.setText("" + profileScoreD);
            txt_codeValue.setText("" + prefCodeD);
            txt_prefCode.setText("(" + ScoreCalculator.getInstance().getSummaryText(getActivity(), prefCodeD, profileScoreD) + ")");


            LinearLayout adjectiveCercle1Field = (LinearLayout) cadranView.findViewById(R.id.size1CercleContainer);
            LinearLayout adjectiveCercle2Field = (LinearLayout) cadranView.findViewById(R.id.size2CercleContainer);
            LinearLayout adjectiveCercle3Field = (LinearLayout) cadranView.findViewById(R.id.size3CercleContainer);
            LinearLayout adjectiveCercle4Field = (LinearLayout) cadranView.findViewById(R.id.size4CercleContainer);
            LinearLayout adjectiveCercle5Field = (LinearLayout) cadranView.findViewById(R.id.size5CercleContainer);
            LinearLayout adjectiveCercle6Field = (LinearLayout) cadranView.findViewById(R.id.size6CercleContainer);
            LinearLayout adjectiveCercle7Field = (LinearLayout) cadranView.findViewById(R.id.size7CercleContainer);


            // D uses indices 0 to 6 of cerclesQuaternary in the order 1, 5, 4, 0, 3, 6, 2, with
            // four containers at width size 3.
            addAdjectiveViews(adjectiveCercle1Field, AppManager.cerclesQuaternary.get(1), 3, "d");
            addAdjectiveViews(adjectiveCercle2Field, AppManager.cerclesQuaternary.get(5), 3, "d");
            addAdjectiveViews(adjectiveCercle3Field, AppManager.cerclesQuaternary.get(4), 3, "d");
            addAdjectiveViews(adjectiveCercle4Field, AppManager.cerclesQuaternary.get(0), 4, "d");
            addAdjectiveViews(adjectiveCercle5Field, AppManager.cerclesQuaternary.get(3), 3, "d");
            addAdjectiveViews(adjectiveCercle6Field, AppManager.cerclesQuaternary.get(6), 1, "d");
            addAdjectiveViews(adjectiveCercle7Field, AppManager.cerclesQuaternary.get(2), 4, "d");

            // Only the D branch hides smallRadarImage here; createCadranView hides it again for
            // every quadrant after this method returns.
            smallRadarImage.setVisibility(View.GONE);

        }
    }

}
