/*
 * Builds the landscape results summary. onCreate locks the activity to sensor landscape.
 * onCreateView then reads the four quadrant scores, adjective-pair counts and preference codes
 * from the ResultsManager singleton, fills the quadrant labels, codes, descriptions and mode
 * percentages, and draws the radar into its frame. The summed score is written back to
 * ResultsManager.defaultIndex before the radar is built, the pager is made swipeable, and the
 * radar help popup opens by itself 500 ms after the view is built. setUserVisibleHint and onResume
 * work together so resume-time logic only runs while this page is the visible one.
 */
package com.garvirio.hbdi.fragments.understand;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.RadarHelpPopup;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link UnderstandSummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UnderstandSummaryFragment extends Fragment {
    /**
     * Copied in onCreate from the "param1" and "param2" argument keys that newInstance writes.
     */
    private String firstParam;
    private String secondParam;

    View rootView;

    //Radar
    FrameLayout radarFrame;

    /**
     * Static, so one reference is shared by every instance and replaced each time onCreateView
     * runs; the delayed click at the end of onCreateView reads it when it fires.
     */
    private static ImageView cercleImage;

    Activity activity;
    TextView analyticalText;
    TextView practicalText;
    TextView relationalText;
    TextView experimentalText;
    TextView upperPercentText;
    TextView lowerPercentText;
    TextView leftPercentText;
    TextView rightPercentText;
    TextView codeAText;
    TextView codeBText;
    TextView codeCText;
    TextView codeDText;
    TextView codeADescText;
    TextView codeBDescText;
    TextView codeCDescText;
    TextView codeDDescText;
    /**
     * Parsed with Integer.valueOf in onCreateView. Each is shown as its own digits (1 becomes "1")
     * and also passed to ScoreCalculator with the matching quadrant score to choose the
     * description text.
     */
    private int preferenceA;
    private int preferenceB;
    private int preferenceC;
    private int preferenceD;

    /**
     * Sent to AnalyticsTracker together with the root view id when the view is created.
     */
    private String screenName ="Understand/summary";

    /**
     * Stores both strings under "param1" and "param2" in the arguments bundle, which the framework
     * keeps when it recreates the fragment; onCreate reads them back.
     */
    public static UnderstandSummaryFragment newInstance(String firstparam, String secondParam) {
        UnderstandSummaryFragment fragment = new UnderstandSummaryFragment();
        Bundle args = new Bundle();
        args.putString("param1", firstparam);
        args.putString("param2", secondParam);
        fragment.setArguments(args);
        return fragment;
    }

    public UnderstandSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }

        activity = getActivity();

        // The requested orientation applies to the whole host activity, not only to this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

    }


    /**
     * Pager-style hosts use this to mark which page is on screen. Together with the early return
     * in onResume, it makes the resume logic run once the page is both resumed and visible,
     * whichever of the two happens last.
     */
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if (visible && isResumed())
        {
            //Only manually call onResume if fragment is already visible
            //Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages kept resumed off-screen by a pager stop here, so the lines below only run for the
        // visible page.
        if (!getUserVisibleHint())
        {
            return;
        }

        // A firstParam of "-1" is replaced with an empty string. The replacement happens at most
        // once, because later resumes no longer see "-1".
        if(firstParam.equals("-1")){
             firstParam="";
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_summary_unterstand, null);

        // Logs the screen view first, using the inflated root's id turned into a string and
        // screenName, before any result data is read.
        AnalyticsTracker.getInstance().trackScreen(getActivity(),String.valueOf(rootView.getId()), screenName);

        //Radar
        int scoreQuadrandA =Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        int scoreQuadrandB =Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        int scoreQuadrandC =Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        int scoreQuadrandD =Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());

        // Adjective-pair counts are never shown as text; they are only handed to the radar builder
        // at the end of the method.
        int adjectiveA=Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
        int adjectiveB=Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
        int adjectiveC=Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
        int adjectiveD=Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());

        // Unlike the scores and adjective counts, preference codes are kept in fields rather than
        // locals.
        preferenceA=Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getPreferenceCode());
        preferenceB=Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getPreferenceCode());
        preferenceC=Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getPreferenceCode());
        preferenceD=Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getPreferenceCode());

        radarFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutRadar);


        //Textes
        analyticalText = (TextView)rootView.findViewById(R.id.txt_quadrandA);
        practicalText = (TextView)rootView.findViewById(R.id.txt_quadrandB);
        relationalText = (TextView)rootView.findViewById(R.id.txt_quadrandC);
        experimentalText = (TextView)rootView.findViewById(R.id.txt_quadrandD);

        upperPercentText = (TextView)rootView.findViewById(R.id.pourcentageUpper);
        lowerPercentText = (TextView)rootView.findViewById(R.id.pourcentageLower);
        leftPercentText = (TextView)rootView.findViewById(R.id.pourcentageLeft);
        rightPercentText= (TextView)rootView.findViewById(R.id.pourcentageRight);

        codeAText = (TextView)rootView.findViewById(R.id.codeA);
        codeBText = (TextView)rootView.findViewById(R.id.codeB);
        codeCText = (TextView)rootView.findViewById(R.id.codeC);
        codeDText = (TextView)rootView.findViewById(R.id.codeD);

        codeADescText = (TextView)rootView.findViewById(R.id.codeADesc);
        codeBDescText = (TextView)rootView.findViewById(R.id.codeBDesc);
        codeCDescText = (TextView)rootView.findViewById(R.id.codeCDesc);
        codeDDescText = (TextView)rootView.findViewById(R.id.codeDDesc);



        analyticalText.setText(getActivity().getString(R.string.txt_analytical_summary_profile));
        practicalText.setText(getActivity().getString(R.string.txt_practical_summary_profile));


        relationalText.setText(getActivity().getString(R.string.txt_relational_summary_profile));
        // Only the relational and experimental labels go through TextSizeAdjuster, each with its
        // own four size values.
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),relationalText,12,10,9,8);

        experimentalText.setText(getActivity().getString(R.string.txt_experimental_summary_profile));
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),experimentalText,(float)14.5,14,10,10);


        codeAText.setText(""+preferenceA);
        // ScoreCalculator picks the description from the preference code and the same quadrant's
        // profile score, and the result is wrapped in parentheses, so a text T is shown as "(T)".
        codeADescText.setText("("+ ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceA, scoreQuadrandA) + ")" );

        codeBText.setText(""+preferenceB);
        codeBDescText.setText("("+ ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceB, scoreQuadrandB) + ")" );

        codeCText.setText(""+preferenceC);
        codeCDescText.setText("("+ScoreCalculator.getInstance().getSummaryText(getActivity(),preferenceC, scoreQuadrandC) + ")" );

        codeDText.setText(""+preferenceD);
        codeDDescText.setText("("+ScoreCalculator.getInstance().getSummaryText(getActivity(),preferenceD, scoreQuadrandD) + ")" );

        // Each mode value is joined with a percent sign, so an upperModeProfile of 55 is shown as
        // "55%".
        upperPercentText.setText(ResultsManager.getInstance().upperModeProfile+"%");
        lowerPercentText.setText(ResultsManager.getInstance().lowerModeProfile+"%");
        leftPercentText.setText(ResultsManager.getInstance().leftModeProfile+"%");
        rightPercentText.setText(ResultsManager.getInstance().rightModeProfile+"%");


        //Dessiner le radar pour le summary
        ResultsManager.getInstance().defaultIndex = scoreQuadrandA + scoreQuadrandB + scoreQuadrandC + scoreQuadrandD;
        // defaultIndex has just been set to the sum of the four scores, for example 80 + 60 + 70 +
        // 90 = 300. The radar is then drawn into radarFrame from those same scores and the
        // adjective counts.
        RadarViewBuilder.getInstance().createRadarProfileView(radarFrame, getActivity().getLayoutInflater(), getActivity(), true, true, scoreQuadrandA, scoreQuadrandB, scoreQuadrandC, scoreQuadrandD,
                adjectiveA, adjectiveB, adjectiveC, adjectiveD, true);


        cercleImage = (ImageView) rootView.findViewById(R.id.cercle);

        rootView.setVisibility(View.VISIBLE);

        // Reaches the pager through the static viewPager field of UnderstandPagerFragment, so that
        // field must already be set when this view is created.
        UnderstandPagerFragment.viewPager.setSwipeable(true);

        cercleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Any exception thrown while showing the popup is caught and printed, so it
                    // does not leave the click handler.
                    RadarHelpPopup.show(getActivity(), radarFrame);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Open the radar help popup after a short delay
        cercleImage.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 500 ms after the view is built. performClick triggers the listener set
                // above, so the help popup appears without a tap.
                cercleImage.performClick();
            }
        }, 500);

        return rootView;
    }

}
