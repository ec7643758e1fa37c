/*
 * Builds the phone version of the results summary and lets the device rotate only after setup has
 * finished. bindViews, called from onCreateView, wires the share and popup buttons and puts the
 * word "HBDI" in bold in the description button and the title. It also parses the quadrant scores,
 * adjective counts and preference codes into static fields, fills the texts and draws the radar.
 * The help popup opens 500 ms later, and 1500 ms after that the orientation listener is enabled.
 * That listener, the static paused and menuOpen flags and the side-menu listener decide when the
 * activity may rotate freely and when it is forced to portrait.
 */
package com.garvirio.hbdi.fragments.understand;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.ResideMenu.ResideMenu;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.GeneralDescriptionPopup;
import com.garvirio.hbdi.views.popups.RadarHelpPopup;
import com.garvirio.hbdi.views.popups.WholeBrainPopup;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link UnderstandSummarySmartphoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UnderstandSummarySmartphoneFragment extends Fragment {
    private String firstParam;
    private String secondParam;

    View rootView;
    /**
     * Saved from onCreateView so that bindViews can pass the same inflater to the radar builder.
     */
    LayoutInflater inflater;

     //Radar
    FrameLayout radarFrame;

    TextView titleText;


    /**
     * Static, so it is shared by all instances. bindViews reassigns it, and the delayed runnable
     * that clicks it reads it later.
     */
    private static ImageView cercleImage;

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
    TextView landscapeHint;

    private Button descriptionButton;
    private Button wholeBrainButton;
    /**
     * These public static fields are overwritten by each bindViews call, so they hold the values
     * of the most recently bound instance.
     */
    public static int scoreA, scoreB, scoreC, scoreD;
    public static int adjectiveA,adjectiveB,adjectiveC,adjectiveD;
    public static int preferenceA, preferenceB, preferenceC, preferenceD;

    private String screenName ="Understand/summary";
    /**
     * Created in onActivityCreated, enabled about 2 s after binding (500 ms plus 1500 ms), and
     * disabled in onDestroyView.
     */
    OrientationEventListener orientationListener;
    /**
     * While true, the orientation listener leaves the requested orientation unchanged.
     */
    public static boolean menuOpen = false;

    /**
     * Static, so it is shared across instances. It is set in onPause and cleared just after
     * onResume, and it keeps the orientation listener idle while the fragment is not in the
     * foreground.
     */
    public static boolean paused = false;
    public static UnderstandSummarySmartphoneFragment newInstance(String firstparam, String secondParam) {
        UnderstandSummarySmartphoneFragment fragment = new UnderstandSummarySmartphoneFragment();
        Bundle args = new Bundle();
        args.putString("param1", firstparam);
        args.putString("param2", secondParam);
        fragment.setArguments(args);
        return fragment;
    }

    public UnderstandSummarySmartphoneFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called repeatedly while the listener is enabled. Each call that passes the checks
        // requests SENSOR orientation again, which releases any portrait lock once the side menu
        // is closed.
        orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                try {
                    // A paused fragment never changes the orientation, even if its listener is
                    // still enabled.
                    if(!paused) {
                        Log.d("Orientation: ", String.valueOf(orientation));
                        // Rotation is freed only when the fragment is attached, the side menu
                        // reports closed and menuOpen is false. The host is cast to MainActivity,
                        // and any exception is caught and printed below rather than thrown out of
                        // the sensor callback.
                        if ((getActivity() != null && !((MainActivity)getActivity()).getResideMenu().isOpened()) && !menuOpen) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        ((MainActivity)getActivity()).getResideMenu().setMenuListener(new ResideMenu.OnMenuListener() {
            @Override
            public void openMenu() {
             // Opening the side menu forces portrait. The listener stays idle while isOpened is
             // true, and closeMenu does nothing, so rotation is freed again only by the next
             // listener callback after the menu has closed.
             getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

            @Override
            public void closeMenu() {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops sensor callbacks when the view goes away. The listener is enabled only from
        // bindViews, so a new view enables it again.
        orientationListener.disable();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the orientation listener from changing the orientation while the fragment is
        // paused.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With a 0 ms delay, paused is cleared on a later pass of the main message loop, so it
        // becomes false only after onResume has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                paused = false;
            }
        }, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are inflated and bound each time the view is created.
        // Inflate the layout for this fragment
        this.inflater = inflater;
        // Inflated against container without attaching it, so the layout params come from the
        // parent while the fragment manager attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_summary_unterstand_smartphone, container, false);

        // All view lookups, listeners and data loading happen in bindViews, so each new view is
        // rebuilt entirely from ResultsManager.
        bindViews(rootView);
        return rootView;
    }


    private void bindViews(View v) {

        AnalyticsTracker.getInstance().trackScreen(getActivity(),String.valueOf(v.getId()), screenName);

        radarFrame = (FrameLayout) v.findViewById(R.id.FrameLayoutRadar);

       // The title view is looked up with an id from the sdk.pendo.io R class rather than the
       // app's own R.
       titleText = (TextView)v.findViewById(sdk.pendo.io.R.id.title);


        //Textes
        analyticalText = (TextView)v.findViewById(R.id.txt_quadrandA);
        practicalText = (TextView)v.findViewById(R.id.txt_quadrandB);
        relationalText = (TextView)v.findViewById(R.id.txt_quadrandC);
        experimentalText = (TextView)v.findViewById(R.id.txt_quadrandD);

        upperPercentText = (TextView)v.findViewById(R.id.pourcentageUpper);
        lowerPercentText = (TextView)v.findViewById(R.id.pourcentageLower);
        leftPercentText = (TextView)v.findViewById(R.id.pourcentageLeft);
        rightPercentText= (TextView)v.findViewById(R.id.pourcentageRight);

        descriptionButton= (Button)v.findViewById(R.id.descriptionGeneral);
        wholeBrainButton= (Button)v.findViewById(R.id.viewWholeBrain);
        landscapeHint = (TextView) v.findViewById(R.id.txtAnimatedView);
        landscapeHint.setText(getActivity().getString(R.string.txt_rotate_landscape_summary_profile));

        // Tapping this icon opens the side menu at index 0. That triggers the menu listener set in
        // onActivityCreated, which forces portrait.
        ImageView btnSharingEmail = (ImageView)v.findViewById(R.id.title_bar_left_menu_share);

        btnSharingEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getResideMenu().openMenu(0);
            }
        });

        wholeBrainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the popup opens, so repeated taps cannot open
                // several popups. The button itself is passed to the popup.
                v.setEnabled(false);
                WholeBrainPopup.show(getActivity(), v);
            }
        });

        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                // Passes the profile narrative from ResultsManager and the disabled button to the
                // popup.
                GeneralDescriptionPopup.showGeneralDescriptionPopup(getActivity(),
                            ResultsManager.getInstance().profile.getNarrative(), v);
            }
        });


        codeAText = (TextView)v.findViewById(R.id.codeA);
        codeBText = (TextView)v.findViewById(R.id.codeB);
        codeCText = (TextView)v.findViewById(R.id.codeC);
        codeDText = (TextView)v.findViewById(R.id.codeD);

        codeADescText = (TextView)v.findViewById(R.id.codeADesc);
        codeBDescText = (TextView)v.findViewById(R.id.codeBDesc);
        codeCDescText = (TextView)v.findViewById(R.id.codeCDesc);
        codeDDescText = (TextView)v.findViewById(R.id.codeDDesc);


        analyticalText.setText(getActivity().getString(R.string.txt_analytical_summary_profile));
        practicalText.setText(getActivity().getString(R.string.txt_practical_summary_profile));


        relationalText.setText(getActivity().getString(R.string.txt_relational_summary_profile));
        // The relational label is sized with 12, 10, 8, 8 here, while the tablet summary uses 12,
        // 10, 9, 8.
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),relationalText,12,10,8,8);

        experimentalText.setText(getActivity().getString(R.string.txt_experimental_summary_profile));
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),experimentalText,(float)11.5,11,11,11);

        wholeBrainButton.setText(getActivity().getString(R.string.txt_wholebrain_summary_profile));

        //Style
        String text = getActivity().getString(R.string.txt_description_profil_summary_profile);
        SpannableString fontSpannable = new SpannableString(text);
        // The bold font is loaded from the app's assets, and the same file is loaded again for the
        // title below.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"font/Mark Simonson - Proxima Nova Bold.ttf");
        String textHBDI="HBDI";
        // indexOf finds only the first occurrence, so only the first "HBDI" gets the bold span
        // over its four characters. In "About HBDI", for example, startIndex is 6 and the span
        // ends at 10.
        int startIndex = text.indexOf(textHBDI);

        // SPAN_INCLUSIVE_INCLUSIVE makes the span grow over text that is inserted at either of its
        // edges.
        fontSpannable.setSpan(new CustomTypefaceSpan("", type), startIndex, startIndex + textHBDI.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        descriptionButton.setText(fontSpannable);

        //Style
        text = getActivity().getString(R.string.title_understand_summary_profile);
        fontSpannable = new SpannableString(text);
        type = Typeface.createFromAsset(getActivity().getAssets(),"font/Mark Simonson - Proxima Nova Bold.ttf");
        // The title gets the same treatment: the first "HBDI" in the title string is set in the
        // bold font.
        startIndex = text.indexOf(textHBDI);

        fontSpannable.setSpan(new CustomTypefaceSpan("", type), startIndex, startIndex + textHBDI.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

       titleText.setText(fontSpannable);

       // Scores, adjective counts and preference codes are parsed with Integer.valueOf into the
       // public static fields, then used below for both the texts and the radar.
       scoreA =Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        scoreB =Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        scoreC =Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        scoreD =Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());

        adjectiveA=Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
        adjectiveB=Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
        adjectiveC=Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
        adjectiveD=Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());

        preferenceA=Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getPreferenceCode());
        preferenceB=Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getPreferenceCode());
        preferenceC=Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getPreferenceCode());
        preferenceD=Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getPreferenceCode());


        // Each code is shown as its digits, and each description as "(text)", with ScoreCalculator
        // choosing the text from the code and the same quadrant's score.
        codeAText.setText(""+preferenceA);
        codeADescText.setText("("+ ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceA, scoreA) + ")" );

        codeBText.setText(""+preferenceB);
        codeBDescText.setText("("+ ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceB, scoreB) + ")" );

        codeCText.setText(""+preferenceC);
        codeCDescText.setText("("+ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceC, scoreC) + ")" );

        codeDText.setText(""+preferenceD);
        codeDDescText.setText("("+ScoreCalculator.getInstance().getSummaryText(getActivity(), preferenceD, scoreD) + ")" );

        // Mode values get a percent sign appended, so a value of 55 is shown as "55%".
        upperPercentText.setText(ResultsManager.getInstance().upperModeProfile + "%");
        lowerPercentText.setText(ResultsManager.getInstance().lowerModeProfile + "%");
        leftPercentText.setText(ResultsManager.getInstance().leftModeProfile + "%");
        rightPercentText.setText(ResultsManager.getInstance().rightModeProfile + "%");


        //Dessiner le radar pour le summary
        ResultsManager.getInstance().defaultIndex = scoreA + scoreB + scoreC + scoreD;
        // defaultIndex has just been set to the sum of the four scores, for example 80 + 60 + 70 +
        // 90 = 300. The radar is built into radarFrame using the inflater saved in onCreateView.
        RadarViewBuilder.getInstance().createRadarProfileView(radarFrame, inflater, getActivity(), true, true, scoreA, scoreB, scoreC, scoreD,
                adjectiveA, adjectiveB, adjectiveC, adjectiveD, true);

        cercleImage = (ImageView) v.findViewById(R.id.cercle);

        // Unlike the tablet summary, this click handler does not catch exceptions from the popup.
        cercleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RadarHelpPopup.show(getActivity(), radarFrame);
            }
        });

        // Open the radar help popup after a short delay
        cercleImage.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 500 ms after binding. performClick fires the listener above, so the help
                // popup is shown automatically.
                cercleImage.performClick();

                // Start listening for orientation changes a little later

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The listener is enabled only if the device can report orientation.
                        // Otherwise it never fires, and the activity keeps its current
                        // orientation.
                        if (orientationListener.canDetectOrientation()) {
                            orientationListener.enable();
                        }
                    }
                }, 1500);
            }
        }, 500);

    }









}
