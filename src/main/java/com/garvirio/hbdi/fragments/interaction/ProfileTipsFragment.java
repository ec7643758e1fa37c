/*
 * Builds one of four profile screens, picked by whether the device is a tablet and by the two
 * argument strings stored in tipsType and tipsSubType. The screens are interaction tips for a
 * customer, the user's own "Understand/Now What" result, and a full profile description. The
 * profile text comes either from ProfileMatcher, using a code built from ResultsManager's four
 * quadrant scores, or from CustomerDetailsFragment's static profileDescription, which setupCircle
 * copies into this class's static field. Scores must be stored with setScores before drawCircle
 * renders the radar. setupTabs binds three tab buttons to a ViewPager, and selectTab keeps the
 * selected button and the pager page in step. Several views, the dialog and the pager live in
 * static fields, so other classes can reach them and each new instance overwrites them.
 */
package com.garvirio.hbdi.fragments.interaction;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.adapters.ThreePagePagerAdapter;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerDetailsFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.XML.ProfileDescription;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ProfileMatcher;
import androidx.viewpager.widget.ViewPager;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupDescriptionMyProfile;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus;
import com.garvirio.hbdi.views.popups.TipsDialogFragment;

public class ProfileTipsFragment extends Fragment {
     /**
      * Argument keys: param1 becomes tipsType and param2 becomes tipsSubType in onCreate and again
      * in onCreateView.
      */
     private static final String ARG_PARAM1 = "param1";
     private static final String ARG_PARAM2 = "param2";
     /**
      * Shared by every instance. It is set by setupCircle when CustomerDetailsFragment has a
      * description, or by ProfileMatcher in the understand branches; otherwise a value from an
      * earlier screen is kept.
      */
     public static ProfileDescription profileDescription;
     /**
      * The four code labels are looked up again, and their static references replaced, on each
      * showPreferenceCodes call.
      */
     public static TextView blueLabel;
     public static  TextView redLabel;
     public static  TextView yellowLabel;
     public static TextView greenLabel;

    public static TextView descriptionView;
    Button problemsTab, communicationTab, decisionTab;
     /**
      * Created when the description layout on the phone tips screen is clicked; the close button
      * on the description screen dismisses it.
      */
     public static TipsDialogFragment descriptionDialog;
     public static RelativeLayout descriptionLayout;
     public static String tipsType;
     public static String tipsSubType;
     public static Customer customer;
     /**
      * Replaced by every setupTabs call, so selectTab always drives the pager bound most recently,
      * even across instances.
      */
     public static ViewPager viewPager;
    /**
     * Kept so the same bundle, including the customer, can be handed on to the description dialog.
     */
    Bundle arguments;
    View rootView;
    Typeface typeface;
    String preferenceCode;
    FrameLayout circleContainer;
    /**
     * Written only by setScores and read only by drawCircle.
     */
    int blueScore;
    int redScore;
    int yellowScore;
    int greenScore;
    /**
     * Non-null from the moment the description popup is shown until its close callback runs;
     * onConfigurationChanged relies on this.
     */
    PopupWindowNoStatus popupWindow;


    /**
     * Only the two strings are stored here. The tips branches also read a parcelable under
     * "customer", so a caller must add it to the arguments bundle.
     */
    public static ProfileTipsFragment newInstance(String param1, String param2) {
        ProfileTipsFragment fragment = new ProfileTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads the same keys again, so the values end up the same in either method.
        if (getArguments() != null) {
            tipsType = getArguments().getString(ARG_PARAM1);
            tipsSubType = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Bold face, applied below only to the customer's name in the title.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),"font/Mark Simonson - Proxima Nova Bold.ttf");
        if (getArguments() != null) {
            arguments = getArguments();
            tipsType = arguments.getString(ARG_PARAM1);
            tipsSubType = arguments.getString(ARG_PARAM2);
            customer = arguments.getParcelable("customer");

        }

        // The tablet branch handles only "tips"/"" and ""/"". Any other pair leaves rootView as it
        // was, which is null on a first call.
        if (TabletDetector.getInstance().isTablet(getActivity()))
        {
            // Both strings are used as the receiver of equals, so both arguments must be present
            // and non-null.
            if (tipsType.equals("tips") && tipsSubType.equals(""))
            {

                rootView = inflater.inflate(R.layout.fragment_tips_for_interaction, container, false);
                TextView title = (TextView)rootView.findViewById(R.id.title_tips);


                SpannableString str =  new SpannableString(TextUtils.concat(getActivity().getString(R.string.title_interaction_tips)+" "+customer.getFirstName()," ",customer.getLastName()));
                // The span starts at the first occurrence of the first name and covers "first
                // last". With an 8-character title, "Ann" and "Lee", the text is "<title> Ann
                // Lee", so the span runs from 9 to 16.
                str.setSpan(new CustomTypefaceSpan("", typeface),  str.toString().indexOf(customer.getFirstName()), (str.toString().indexOf(customer.getFirstName()))+(customer.getFirstName()+" "+customer.getLastName()).length(), 0);

                // On API 15 and below, an overlong title scrolls as a faded marquee. On later
                // versions it is cut with a trailing ellipsis.
                if(Build.VERSION.SDK_INT <=15){
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setHorizontalFadingEdgeEnabled(true);
                    title.setHorizontallyScrolling(true);
                    title.setLines(1);
                }else{
                    title.setLines(1);
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }

                title.setText(str);

                setupCircle(true,customer,rootView);
                descriptionView = (TextView)rootView.findViewById(R.id.view_desc);

                descriptionView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"font/Mark Simonson - Proxima Nova Regular.ttf"));
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                // Deletes each run of exactly twelve spaces: a run of 24 spaces vanishes, while a
                // run of 13 leaves one space.
                descriptionView.setText(profileDescription.getDescription().toString().replace("            ",""));

                Button btn_done = (Button)rootView.findViewById(R.id.btn_done_tips);
                btn_done.setText(getActivity().getString(R.string.txt_done_summary_profile));
                btn_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Closing the dialog that hosts this fragment is the only action of the
                        // done button.
                        if(CustomerDetailsFragment.profileDialog != null)
                            CustomerDetailsFragment.profileDialog.dismiss();
                    }
                });
                setupTabs(true);


            }
            else if (tipsType.equals("") && tipsSubType.equals(""))
            {
                rootView = inflater.inflate(R.layout.fragment_now_what_unterstand, container, false);

                AnalyticsTracker.getInstance().trackScreen(getActivity(),String.valueOf(rootView.getId()),"Understand/Now What");


                // Joins the four quadrant codes in A, B, C, D order; codes "1", "2", "1" and "3"
                // give "1213", which is the key for the profile lookup.
                preferenceCode=ResultsManager.getInstance().quadrantAScore.getPreferenceCode()
                        + ResultsManager.getInstance().quadrantBScore.getPreferenceCode()
                        + ResultsManager.getInstance().quadrantCScore.getPreferenceCode()
                        + ResultsManager.getInstance().quadrantDScore.getPreferenceCode();
                profileDescription = ProfileMatcher.getInstance().findProfileByCode(getActivity(), preferenceCode);
                setScores(Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore()),Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore()),Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore()),Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore()));
                descriptionView = (TextView)rootView.findViewById(R.id.view_desc);
                descriptionView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"font/Mark Simonson - Proxima Nova Regular.ttf"));

                descriptionView.setText(profileDescription.getDescription().toString().replace("            ",""));
                // Uses 14dip here, where the tablet tips screen uses 11dip.
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

                // The labels show ResultsManager's own codes rather than digits taken from a
                // profile id, as setupCircle does.
                showPreferenceCodes(ResultsManager.getInstance().quadrantAScore.getPreferenceCode(), ResultsManager.getInstance().quadrantBScore.getPreferenceCode(), ResultsManager.getInstance().quadrantCScore.getPreferenceCode(), ResultsManager.getInstance().quadrantDScore.getPreferenceCode(), rootView);
                drawCircle();

                setupTabs(true);

            }


        }
        else {
            if (tipsType.equals("") && tipsSubType.equals("")) {
                rootView = inflater.inflate(R.layout.fragment_now_what_unterstand, container, false);

                AnalyticsTracker.getInstance().trackScreen(getActivity(),String.valueOf(rootView.getId()),"Understand/Now What");
                setScores(Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore()),Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore()),Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore()),Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore()));
                preferenceCode = ResultsManager.getInstance().quadrantAScore.getPreferenceCode()
                        + ResultsManager.getInstance().quadrantBScore.getPreferenceCode()
                        + ResultsManager.getInstance().quadrantCScore.getPreferenceCode()
                        + ResultsManager.getInstance().quadrantDScore.getPreferenceCode();
                profileDescription = ProfileMatcher.getInstance().findProfileByCode(getActivity(), preferenceCode);

                showPreferenceCodes(ResultsManager.getInstance().quadrantAScore.getPreferenceCode(), ResultsManager.getInstance().quadrantBScore.getPreferenceCode(), ResultsManager.getInstance().quadrantCScore.getPreferenceCode(), ResultsManager.getInstance().quadrantDScore.getPreferenceCode(),rootView);

                setupTabs(false);

                drawCircle();




                final Button btn_see_description_part_2 = (Button) rootView.findViewById(R.id.bt_description);
                btn_see_description_part_2.setText(getActivity().getString(R.string.profil_description));
                btn_see_description_part_2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        // Disabling the button stops a second popup from opening while one is
                        // showing; the close callback enables it again.
                        view.setEnabled(false);
                        popupWindow = PopupDescriptionMyProfile.showDescription(getActivity(), profileDescription.getDescription().toString().replace("            ",""), new PopupDescriptionMyProfile.Closed() {
                            @Override
                            public void onClosedPopup() {
                                // Clearing the reference makes onConfigurationChanged ignore a
                                // popup that has already closed.
                                popupWindow = null;
                                view.setEnabled(true);
                            }
                        }, view);
                    }
                });



            } else if (tipsType.equals("tips") && tipsSubType.equals("")) {

                rootView = inflater.inflate(R.layout.fragment_tips_for_interaction, container, false);
                TextView title = (TextView)rootView.findViewById(R.id.title_tips);


                // Same span arithmetic as the tablet title, but a newline stands in for the first
                // space, so the name starts at title length + 1 on the second line.
                SpannableString str =  new SpannableString(TextUtils.concat(getActivity().getString(R.string.title_interaction_tips)+"\n"+customer.getFirstName()," ",customer.getLastName()));
                str.setSpan(new CustomTypefaceSpan("", typeface),  str.toString().indexOf(customer.getFirstName()), (str.toString().indexOf(customer.getFirstName()))+(customer.getFirstName()+" "+customer.getLastName()).length(), 0);

                if(Build.VERSION.SDK_INT <=15){
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    title.setHorizontalFadingEdgeEnabled(true);
                    title.setHorizontallyScrolling(true);
                    title.setLines(1);
                }else{
                    title.setLines(1);
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }

                title.setText(str);

                TextView txtviewDescription = (TextView)rootView.findViewById(R.id.txt_descript_profile);
                txtviewDescription.setText(getActivity().getString(R.string.txt_description_profile));

                // With false, setupCircle only copies the customer's profile description; no radar
                // or codes are drawn on this layout.
                setupCircle(false,customer, rootView);

                descriptionLayout = (RelativeLayout) rootView.findViewById(R.id.layout_description_profile);
                descriptionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled so repeated taps cannot open several dialogs.
                        descriptionLayout.setEnabled(false);
                        descriptionDialog = TipsDialogFragment.newInstance();

                        // The dialog receives this fragment's own bundle, so it sees the same tips
                        // strings and customer.
                        descriptionDialog.setArguments(arguments);
                        descriptionDialog.show(getActivity().getSupportFragmentManager().beginTransaction(),
                                "DialogFragment");


                    }
                });

                ImageView btn_close = (ImageView)rootView.findViewById(R.id.btn_previous_tips);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(CustomerDetailsFragment.profileDialog != null)
                            CustomerDetailsFragment.profileDialog.dismiss();

                        // Re-enables the tips button on CustomerDetailsFragment, which must exist
                        // by the time this is clicked.
                        CustomerDetailsFragment.tipsButton.setEnabled(true);
                    }
                });

                setupTabs(true);

            } else if (tipsType.equals("tips") && tipsSubType.equals("description")) {

                rootView = inflater.inflate(R.layout.fragment_profile_description, container, false);
                setupCircle(true, customer, rootView);
                descriptionView = (TextView)rootView.findViewById(R.id.view_desc);

                descriptionView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"font/Mark Simonson - Proxima Nova Regular.ttf"));
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

                String descriptionProfil = profileDescription.getDescription();

                // Regex form of the twelve-space removal used in the other branches.
                descriptionProfil = descriptionProfil.replaceAll(" {12}","");//remove the indentation spaces
                descriptionProfil = descriptionProfil.replaceAll("。"," ");//replace ideographic full stops with a space


                descriptionView.setText(descriptionProfil);




                TextView title = (TextView)rootView.findViewById(R.id.title_tips);
                title.setText(getActivity().getString(R.string.txt_description_profile));

                ImageView btn_close_desc = (ImageView)rootView.findViewById(R.id.btn_previous_tips);
                btn_close_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dismisses the dialog created on the phone tips screen, which hosts this
                        // description view.
                        if(descriptionDialog != null)
                            descriptionDialog.dismiss();
                    }
                });


            }

        }

        // Null if no branch matched and no earlier call set rootView.
        return rootView;
    }


    /**
     * Tab indices are pager page indices: 0 is communication, 1 is problem solving, 2 is decision
     * making.
     */
    void selectTab(int tab, boolean track) {
        switch (tab)
        {

            case 0:


                // Tracking is skipped when setupTabs was called with false.
                if (track) {
                    AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(rootView.getId()), "Apply/Guesstimated_profile/Tips/communication");
                }

                communicationTab.setSelected(true);
                problemsTab.setSelected(false);
                decisionTab.setSelected(false);
                break;


            case 1:

                if (track) {
                    AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(rootView.getId()), "Apply/Guesstimated_profile/Tips/problem_solving");
                }

                communicationTab.setSelected(false);
                problemsTab.setSelected(true);
                decisionTab.setSelected(false);
                break;
            case 2:

                if (track) {
                    AnalyticsTracker.getInstance().trackScreen(getActivity(), String.valueOf(rootView.getId()), "Apply/Guesstimated_profile/Tips/decision_making");
                }

                communicationTab.setSelected(false);
                problemsTab.setSelected(false);
                decisionTab.setSelected(true);
                break;


            // Any other index changes no button state but is still passed to the pager.
            default:
                break;
        }
        // Animates to the page, whether selectTab was started by a tab click or by a swipe.
        viewPager.setCurrentItem(tab, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Hides the description popup in portrait and shows it again in landscape. Nothing happens
        // when no popup is open.
        switch (newConfig.orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if(popupWindow!=null){
                    popupWindow.show();
                }
                break;
        }
    }



    /**
     * Requires rootView to hold the three tab buttons and the pager, so it must run after a layout
     * is inflated.
     */
    public void setupTabs(boolean track) {
        problemsTab = (Button) rootView.findViewById(R.id.tabs_problems);
        communicationTab = (Button) rootView.findViewById(R.id.tabs_communication);
        decisionTab = (Button) rootView.findViewById(R.id.tabs_decision);

        communicationTab.setText(getActivity().getString(R.string.communication));
        problemsTab.setText(getActivity().getString(R.string.problem_solving));
        decisionTab.setText(getActivity().getString(R.string.decision));


        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // The adapter gets the child fragment manager and the customer; on the understand screens
        // the customer is whatever the static field already holds.
        viewPager.setAdapter(new ThreePagePagerAdapter(getActivity(), getChildFragmentManager(), customer));

        // Runs before the page listener is attached, so the first selection is handled exactly
        // once.
        selectTab(0,track);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {}
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            public void onPageSelected(int arg0) {
                // Swiping calls the same path as a tap, so button highlight and analytics follow
                // the visible page.
                selectTab(arg0,track);
            }
        });

        communicationTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTab(0,track);
            }
        });
        problemsTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              selectTab(1,track);
            }
        });
        decisionTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              selectTab(2,track);
            }
        });
    }

    /**
     * Does nothing unless CustomerDetailsFragment has a description. The customer parameter is not
     * read; only the shared description and its id are used.
     */
    public void setupCircle(boolean showShare, Customer customer, View root){


        if (CustomerDetailsFragment.profileDescription != null) {

            profileDescription = CustomerDetailsFragment.profileDescription;

            if (showShare ) {

                // Both arrays are indexed 0 to 3 below, so the id must yield at least four values.
                int[] scores = ProfileMatcher.getInstance().parseDigits(profileDescription.getId());
                int[] textScores = ProfileMatcher.getInstance().mapDigits(profileDescription.getId());

                circleContainer = (FrameLayout) root.findViewById(R.id.view_cercle);

                ImageView radarIcon = new ImageView(getActivity());
                // The new ImageView is filled by RadarViewBuilder and added to the container on
                // each call.
                circleContainer.addView(RadarViewBuilder.getInstance().drawRadarSectors( radarIcon,scores[0], scores[1], scores[2],scores[3]));

                // Concatenating with an empty string turns each int into its decimal text for the
                // labels.
                showPreferenceCodes(textScores[0]+"", textScores[1]+"", textScores[2]+"",textScores[3]+"",root);

            }

        }

    }

    /**
     * Codes map to labels as A to blue, B to green, C to red and D to yellow, an order different
     * from setScores.
     */
    public void showPreferenceCodes(String codeA, String codeB, String codeC, String codeD, View view) {

        blueLabel = (TextView) view.findViewById(R.id.textViewBlue);
        redLabel = (TextView) view.findViewById(R.id.textViewRed);
        yellowLabel = (TextView) view.findViewById(R.id.textViewYellow);
        greenLabel = (TextView) view.findViewById(R.id.textViewGreen);

        blueLabel.setText(codeA);
        greenLabel.setText(codeB);
        redLabel.setText(codeC);
        yellowLabel.setText(codeD);
    }

    /**
     * Only stores the values: A to blue, B to red, C to yellow, D to green.
     */
    public void setScores(int scoreA, int scoreB, int scoreC,int scoreD){
        blueScore = scoreA;
        redScore =scoreB;
        yellowScore =scoreC;
        greenScore =scoreD;

    }

    /**
     * Passes the scores in blue, red, yellow, green order, so setScores must have run first or all
     * four are zero.
     */
    public void drawCircle(){

        circleContainer = (FrameLayout) rootView.findViewById(R.id.view_cercle);
        RadarViewBuilder.getInstance().createRadarModeView(circleContainer, getActivity().getLayoutInflater(), getActivity(),false,blueScore,redScore,yellowScore,greenScore);

    }
}
