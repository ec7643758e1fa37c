/*
 * Builds the understand dashboard: four radar tiles for the total profile, myself, work and
 * pressure, each drawn from ResultsManager data turned into levels by its own ScoreCalculator
 * method. Tapping a tile marks only it selected, records an analytics event and puts a
 * DashboardDetailsFragment with cadre type "1" to "4" and that tile's levels into the details
 * container; the total one is also loaded when the view is created. Tile layouts, selection flags
 * and detailsShown are static; DashboardDetailsFragment reads and sets them, and they hold the
 * views of the latest onCreateView. On phones a help icon opens a help popup that follows
 * rotations.
 */
package com.garvirio.hbdi.fragments.dashboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.understand.UnderstandPagerFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupHelpUnderstand;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;

public class UnderstandDashboardFragment extends Fragment {

    private String firstArgument;
    private String secondArgument;

    /**
     * Starts true; the myself, work and pressure tiles set it again on tablets, and
     * DashboardDetailsFragment clears it when it opens the longer details there.
     */
    public static boolean detailsShown = true;
    TextView totalText, myselfText, workText, pressureText;
    /**
     * Static, so the tile listeners read the values computed by the latest onCreateView at click
     * time.
     */
    static int myselfValue1, myselfValue2, myselfValue3, myselfValue4;
    static int workValue1, workValue2, workValue3, workValue4;
    /**
     * Static so DashboardDetailsFragment can call performClick on them for swipe navigation; they
     * are assigned only in onCreateView.
     */
    static LinearLayout totalLayout, myselfLayout, workLayout, pressureLayout;
    ImageView helpImage;
    PopupWindowNoStatus helpPopup;
    /**
     * Cleared when the help popup opens and set by its close callback, so a rotation to landscape
     * shows again only a popup the user has not closed.
     */
    boolean helpPopupClosed = false;
    /**
     * Analytics paths, one per tile, sent together with the tapped view's id.
     */
    private String myProfilePath = "Understand/Dashboard/My_HDBI_profile";
    private String selfViewPath = "Understand/Dashboard/How_i_see_my_self";
    private String workPath = "Understand/Dashboard/My_thinking_at_work";
    private String pressurePath = "Understand/Dashboard/My_thinking_under_pressure";

    private View dividerView;
    /**
     * Read from the divider view once in onCreateView and changed in place by setDividerMargins.
     */
    private ViewGroup.LayoutParams dividerLayoutParams;



    /**
     * 0 while the total tile is selected and 1 for any of the other three; it does not tell those
     * three apart.
     */
    public static int selectedCadre;
    /**
     * True while myself, work or pressure is selected; their listeners set it, and the total tile
     * and the end of onCreateView reset it to false.
     */
    public static boolean secondaryCadreSelected ;
    /**
     * True while the dashboard is shown (resumed); its help popup opens only then.
     */
    public static boolean isDashboardVisible;
    /**
     * Both strings go into the arguments under param1 and param2 and are copied back in onCreate.
     */
    public static UnderstandDashboardFragment newInstance(String param1, String param2) {
        UnderstandDashboardFragment fragment = new UnderstandDashboardFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");

        }
    }

    /**
     * Converts the dp margins to pixels as dp times density plus 0.5, truncated; at density 3.0 a
     * right margin of 20 gives 60.5, so 60 px, and 1 gives 3 px. The params must be
     * MarginLayoutParams or the cast throws, and they are set back on the view with a layout
     * request so the change shows.
     */
    private void setDividerMargins(Context context,  ViewGroup.LayoutParams layoutParams , int left, int top, int right, int bottom, View view) {
        float scale = context.getResources().getDisplayMetrics().density;
        ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(right);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int) (left * scale + 0.5f),
                (int) (top * scale + 0.5f),
                (int) (right * scale + 0.5f),
                (int) (bottom * scale + 0.5f));
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_dashboard_unterstand,container,false);
        // Despite their names, these four are the A, B, C and D quadrant profile scores, and all
        // of them feed the total tile. Integer.valueOf throws NumberFormatException on a
        // non-numeric string, and nothing here catches it.
        int myProfileScore = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore());
        int myselfScore = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore());
        int workScore = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore());
        int pressureScore = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore());

        // Quadrant adjective pair counts A to D; they feed only the pressure tile.
        int pressureCount1 = Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getAdjectivePairs());
        int pressureCount2 = Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getAdjectivePairs());
        int pressureCount3 = Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getAdjectivePairs());
        int pressureCount4 = Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getAdjectivePairs());


        totalText = (TextView)rootView.findViewById(R.id.txt_cadre_total);
        myselfText = (TextView)rootView.findViewById(R.id.txt_cadre_myself);
        workText = (TextView)rootView.findViewById(R.id.txt_cadre_work);
        pressureText = (TextView)rootView.findViewById(R.id.txt_cadre_pressure);
        dividerView  = rootView.findViewById(R.id.view2);
        dividerLayoutParams   = dividerView.getLayoutParams();

        // Density and screen size are only logged; nothing below uses width, height or this
        // densityDpi.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int densityDpi = (int)(dm.densityDpi);
        Log.d("density", String.valueOf(dm.densityDpi));

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        Log.e("Width", "" + width);
        Log.e("height", "" + height);


        // Only the 400, 420, 440, 560, XXHIGH and XXXHIGH buckets move the divider, each with its
        // own right margin in dp; the other listed buckets and any unlisted density keep the
        // margins from the layout.
        switch (getActivity().getResources().getDisplayMetrics().densityDpi) {

            case DisplayMetrics.DENSITY_LOW:
                Log.d("DENSITY_LOW",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.d("DENSITY_MEDIUM",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Log.d("DENSITY_HIGH",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                break;
            case DisplayMetrics.DENSITY_400:
                Log.d("DENSITY_400",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                setDividerMargins(getContext() , dividerLayoutParams ,  1,  1,  100,  1, dividerView);
                break;
            case DisplayMetrics.DENSITY_420:
                Log.d("DENSITY_420",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                setDividerMargins(getContext() , dividerLayoutParams ,  1,  1,  50,  1, dividerView);
                break;
            case DisplayMetrics.DENSITY_440:
                Log.d("DENSITY_440",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                setDividerMargins(getContext() , dividerLayoutParams ,  1,  1,  40,  1, dividerView);
                break;
            case DisplayMetrics.DENSITY_560:
                Log.d("DENSITY_560",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                setDividerMargins(getContext() , dividerLayoutParams ,  1,  1,  60,  1, dividerView);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Log.d("DENSITY_XHIGH",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                Log.d("DENSITY_XXHIGH",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                setDividerMargins(getContext() , dividerLayoutParams ,  1,  1,  20,  1, dividerView);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                Log.d("DENSITY_XXXHIGH",String.valueOf(getActivity().getResources().getDisplayMetrics().densityDpi));
                setDividerMargins(getContext() , dividerLayoutParams ,  1,  1,  80,  1, dividerView);
                break;
        }

        String total = getActivity().getString(R.string.txt_mytotal_dashboard);
        try
        {
            SpannableString ss=  new SpannableString(total);
            CustomTypefaceSpan boldSpan = new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf"));
            // Bolds the first "HBDI" in the title, four characters long; for a title "My HBDI" the
            // span covers 3 to 7. If the text lacks "HBDI", indexOf gives -1 and setSpan throws,
            // as does a missing font asset, and the catch falls back to the plain title.
            ss.setSpan(boldSpan, total.indexOf("HBDI"), total.indexOf("HBDI") + 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            totalText.setText(ss);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            totalText.setText(total);

        }

        myselfText.setText(getActivity().getString(R.string.txt_myself_dashboard));
        workText.setText(getActivity().getString(R.string.txt_thinking_atwork_dashboard));
        pressureText.setText(getActivity().getString(R.string.txt_thinking_underpressure_dashboard));
        ImageView totalPersonal = (ImageView) rootView.findViewById(R.id.canvasTotal);
         /*
      Main profile values
     */
        int myProfileLevel1 = ScoreCalculator.getInstance().levelFromScore(myProfileScore);
        int myProfileLevel2 = ScoreCalculator.getInstance().levelFromScore(myselfScore);
        int myProfileLevel3 = ScoreCalculator.getInstance().levelFromScore(workScore);
        int myProfileLevel4 = ScoreCalculator.getInstance().levelFromScore(pressureScore);


        totalLayout = (LinearLayout) rootView.findViewById(R.id.layout_cadre_total);
        // The total tile starts selected, matching the details fragment committed on the next line
        // under the tag "myProfile".
        totalLayout.setSelected(true);

        getFragmentManager().beginTransaction().replace(R.id.fragment_details_dashboard, DashboardDetailsFragment.newInstance("1", totalText.getText().toString(), myProfileLevel1, myProfileLevel2, myProfileLevel3, myProfileLevel4), "myProfile").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();

        // The total tile hides the help icon, which the other three tiles show; on phones
        // helpImage is assigned later in onCreateView, before any click can run.
        totalLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                secondaryCadreSelected = false;

                if(!TabletDetector.getInstance().isTablet(getActivity())){
                    helpImage.setVisibility(View.GONE);
                } else {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.GONE);
                }

                selectedCadre = 0;
                totalLayout.setSelected(true);
                myselfLayout.setSelected(false);
                workLayout.setSelected(false);
                pressureLayout.setSelected(false);


                AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(v.getId()), myProfilePath);
                // Each tap builds a new DashboardDetailsFragment from the total title's current
                // text; toString drops the bold span.
                getFragmentManager().beginTransaction().
                        replace(R.id.fragment_details_dashboard,
                                DashboardDetailsFragment.newInstance("1", totalText.getText().toString(), myProfileLevel1, myProfileLevel2, myProfileLevel3, myProfileLevel4), "myProfile")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            }
        });

        RadarViewBuilder.getInstance().drawRadarSectors(totalPersonal, myProfileLevel1, myProfileLevel2, myProfileLevel3, myProfileLevel4);

        /*
        Myself profile values
         */
        myselfValue1 = ScoreCalculator.getInstance().levelFromRangeA(ResultsManager.getInstance().keyScoreA);
        myselfValue2 = ScoreCalculator.getInstance().levelFromRangeA(ResultsManager.getInstance().keyScoreB);
        myselfValue3 = ScoreCalculator.getInstance().levelFromRangeA(ResultsManager.getInstance().keyScoreC);
        myselfValue4 = ScoreCalculator.getInstance().levelFromRangeA(ResultsManager.getInstance().keyScoreD);
        ImageView canvas2 = (ImageView) rootView.findViewById(R.id.canvasMySelf);

        myselfLayout = (LinearLayout) rootView.findViewById(R.id.layout_cadre_myself);
        myselfLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View viw) {
                secondaryCadreSelected = true;

                if(!TabletDetector.getInstance().isTablet(getActivity())) {
                    helpImage.setVisibility(View.VISIBLE);
                } else {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                }
                // Work and pressure set selectedCadre to 1 as well. On tablets detailsShown goes
                // back to true, undoing the false that DashboardDetailsFragment sets when it opens
                // the longer details.
                selectedCadre = 1;
                totalLayout.setSelected(false);
                myselfLayout.setSelected(true);
                workLayout.setSelected(false);
                if(TabletDetector.getInstance().isTablet(getActivity())) {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                    detailsShown = true;
                }

                pressureLayout.setSelected(false);

                AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(viw.getId()), selfViewPath);
                String cadriName = getActivity().getString(R.string.txt_myself_dashboard_bigtitle);
                // Cadre type "2" makes DashboardDetailsFragment open the myself popup on phones or
                // the myself details fragment on tablets.
                getFragmentManager().beginTransaction().replace(R.id.fragment_details_dashboard, DashboardDetailsFragment.newInstance("2", cadriName, myselfValue1, myselfValue2, myselfValue3, myselfValue4)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            }
        });
        RadarViewBuilder.getInstance().drawRadarSectors(canvas2, myselfValue1, myselfValue2, myselfValue3, myselfValue4);

        /*
         * Work cadre
         */

        workValue1 =ScoreCalculator.getInstance().levelFromRangeB( ResultsManager.getInstance().workScoreA);
        workValue2 =ScoreCalculator.getInstance().levelFromRangeB( ResultsManager.getInstance().workScoreB);
        workValue3 =ScoreCalculator.getInstance().levelFromRangeB( ResultsManager.getInstance().workScoreC);
        workValue4 =ScoreCalculator.getInstance().levelFromRangeB( ResultsManager.getInstance().workScoreD);

        ImageView canvas3 = (ImageView) rootView.findViewById(R.id.canvasWork);

        workLayout = (LinearLayout) rootView.findViewById(R.id.layout_cadre_work);
        workLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View viw) {
                secondaryCadreSelected = true;

                if(!TabletDetector.getInstance().isTablet(getActivity())) {
                    helpImage.setVisibility(View.VISIBLE);
                } else {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                }

                selectedCadre = 1;
                totalLayout.setSelected(false);
                myselfLayout.setSelected(false);
                workLayout.setSelected(true);

                if(TabletDetector.getInstance().isTablet(getActivity())) {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                    detailsShown = true;
                }

                pressureLayout.setSelected(false);
                AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(viw.getId()), workPath);

                String cadriName = getActivity().getString(R.string.txt_thinking_atwork_dashboard_bigtitle);
                // Cadre type "3" selects the work popup or the work details fragment in
                // DashboardDetailsFragment.
                getFragmentManager().beginTransaction().replace(R.id.fragment_details_dashboard, DashboardDetailsFragment.newInstance("3", cadriName, workValue1, workValue2, workValue3, workValue4)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            }
        });
        RadarViewBuilder.getInstance().drawRadarSectors(canvas3, workValue1, workValue2, workValue3, workValue4);

        /*
         * pressure cadre
         * */
        int pressureValue1 =ScoreCalculator.getInstance().levelFromCount(pressureCount1);
        int pressureValue2 =ScoreCalculator.getInstance().levelFromCount(pressureCount2);
        int pressureValue3 =ScoreCalculator.getInstance().levelFromCount(pressureCount3);
        int pressureValue4 =ScoreCalculator.getInstance().levelFromCount(pressureCount4);

        ImageView canvas4 = (ImageView) rootView.findViewById(R.id.canvasPressure);

        pressureLayout = (LinearLayout) rootView.findViewById(R.id.layout_cadre_pressure);
        pressureLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View viw) {
                secondaryCadreSelected = true;

                if(!TabletDetector.getInstance().isTablet(getActivity())) {
                    helpImage.setVisibility(View.VISIBLE);
                } else {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                }

                // The pressure listener writes the selection in a different order from the other
                // tiles but ends in the same state: only pressureLayout is selected.
                selectedCadre = 1;
                totalLayout.setSelected(false);
                myselfLayout.setSelected(false);

                if(TabletDetector.getInstance().isTablet(getActivity())) {
                    UnderstandPagerFragment.helpIcon.setVisibility(View.VISIBLE);
                    detailsShown = true;
                }

                workLayout.setSelected(false);
                pressureLayout.setSelected(true);

                AnalyticsTracker.getInstance().trackEvent(getActivity(), String.valueOf(viw.getId()), pressurePath);
                String cadriName = getActivity().getString(R.string.txt_thinking_underpressure_dashboard_bigtitle);
                // Cadre type "4" makes DashboardDetailsFragment move the pager or swap the summary
                // fragment instead of showing a popup.
                getFragmentManager().beginTransaction().replace(R.id.fragment_details_dashboard, DashboardDetailsFragment.newInstance("4", cadriName, pressureValue1, pressureValue2, pressureValue3, pressureValue4)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            }
        });
        RadarViewBuilder.getInstance().drawRadarSectors(canvas4, pressureValue1, pressureValue2, pressureValue3, pressureValue4);

        // Reset here because each new view starts with the total tile selected.
        secondaryCadreSelected = false;

        // On tablets helpImage stays null and the pager's helpIcon is used instead; the tile
        // listeners check the same tablet condition before touching either.
        if(!TabletDetector.getInstance().isTablet(getActivity())) {
            helpImage = (ImageView) rootView.findViewById(R.id.img_help_understant);
            helpImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reset on every open so the next landscape rotation can show this popup again
                    // until the user closes it.
                    helpPopupClosed = false;

                    helpPopup = PopupHelpUnderstand.showHelp(getActivity(), v, 2, -1, new PopupHelpUnderstand.ClosedHelp() {
                        @Override
                        public void onClosed() {
                            helpPopupClosed = true;
                        }
                    });
                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isDashboardVisible = true;
    }

    @Override
    public void onPause() {
        isDashboardVisible = false;
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Rotating to landscape shows the help popup again unless the user closed it; rotating to
        // portrait only dismisses it and leaves helpPopupClosed false, so the next landscape turn
        // shows it again.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                if(helpPopup != null && !helpPopupClosed){
                    helpPopup.show();
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if(helpPopup!= null && helpPopup.isShowing()){
                    helpPopup.dismiss();
                }
                break;

        }
    }
}
