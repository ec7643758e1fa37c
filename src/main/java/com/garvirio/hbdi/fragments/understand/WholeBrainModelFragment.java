/*
 * Shows the Whole Brain model page. It logs the screen and animates the user's profile onto an
 * image from the four quadrant profile scores held in ResultsManager. Every label is filled from
 * string resources: the quadrant titles, four axis labels, and four five-word keyword lists joined
 * with newlines. Only the drawing depends on the user's results.
 */
package com.garvirio.hbdi.fragments.understand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.TextSizeAdjuster;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;

/**
 * Built by newInstance, which stores two strings under "param1" and "param2" for onCreate to read
 * back.
 */
public class WholeBrainModelFragment extends Fragment {

    private String firstParam;
    private String secondParam;


    /**
     * Static screen name passed to AnalyticsTracker when the view is created.
     */
    private static String screenName="Understand/Whole_Brain_model";
    public static WholeBrainModelFragment newInstance(String firstparam, String secondParam) {
        WholeBrainModelFragment wholeBrainModelFragment = new WholeBrainModelFragment();
        Bundle args = new Bundle();
        args.putString("param1", firstparam);
        args.putString("param2", secondParam);
        wholeBrainModelFragment.setArguments(args);
        return wholeBrainModelFragment;
    }

    public WholeBrainModelFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_model_brain_smartphone, null);

        // Logs the screen with the inflated root's id turned into a string and the static screen
        // name.
        AnalyticsTracker.getInstance().trackScreen(getContext(),String.valueOf(v.getId()), screenName);



        TextView txtAnalytical = (TextView)v.findViewById(R.id.txt_quadrandA);
        TextView txtPratical = (TextView)v.findViewById(R.id.txt_quadrandB);
        TextView txtRelational = (TextView)v.findViewById(R.id.txt_quadrandC);
        TextView txtExperimental = (TextView)v.findViewById(R.id.txt_quadrandD);

        // The colour-named views receive the keyword lists that are set at the end of the method.
        TextView txtBlueQuadrant = (TextView) v.findViewById(R.id.textViewBlue);
        TextView txtGreenQuadrant = (TextView) v.findViewById(R.id.textViewGreen);
        TextView txtRedQuadrant = (TextView) v.findViewById(R.id.textViewRed);
        TextView txtYellowQuadrant = (TextView) v.findViewById(R.id.textViewYellow);

        // Of the axis labels, upper and lower use app ids, while left and right use ids from the
        // sdk.pendo.io R class.
        TextView txtUpper = (TextView) v.findViewById(R.id.upper);
        TextView txtLower = (TextView) v.findViewById(R.id.lower);
        TextView txtLeft = (TextView) v.findViewById(sdk.pendo.io.R.id.left);
        TextView txtRight = (TextView) v.findViewById(sdk.pendo.io.R.id.right);

        // The image view that RadarViewBuilder draws the profile onto.
        ImageView drawCalque = (ImageView) v.findViewById(R.id.calqueToDraw);



            // Each quadrant's profile score is parsed with Integer.valueOf and passed in A, B, C,
            // D order. The drawing and its fade-out are handled by RadarViewBuilder on drawCalque.
            RadarViewBuilder.getInstance().drawAndFadeOut(getActivity(), drawCalque,
                    Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore()),
                    Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore()),
                    Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore()),
                    Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore())
            );

        txtAnalytical.setText(getActivity().getString(R.string.txt_analytical_summary_profile));
        txtPratical.setText(getActivity().getString(R.string.txt_practical_summary_profile));

        txtRelational.setText(getActivity().getString(R.string.txt_relational_summary_profile));
        // Only the relational and experimental titles go through TextSizeAdjuster, each with its
        // own four size values.
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),txtRelational,12,10,8,8);

        txtExperimental.setText(getActivity().getString(R.string.txt_experimental_summary_profile));
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),txtExperimental,12,10,10,10);

        // The axis titles are plain resource strings with no size adjustment.
        txtUpper.setText(getActivity().getString(R.string.intellectual));
        txtLeft.setText(getActivity().getString(R.string.rational));
        txtRight.setText(getActivity().getString(R.string.intuitive));
        txtLower.setText(getActivity().getString(R.string.instinctive));

        // Each keyword list is five resource strings joined with "\n", so the words stack one per
        // line. Here logical, quantitative, critical, technical and factual go in the blue view.
        txtBlueQuadrant.setText((getActivity().getString(R.string.logical)) + "\n"
                                +(getActivity().getString(R.string.quantitative))+"\n"
                                +(getActivity().getString(R.string.critical))+"\n"
                                +(getActivity().getString(R.string.technical))+"\n"
                                +(getActivity().getString(R.string.factual)));

        txtGreenQuadrant.setText((getActivity().getString(R.string.conservative))+"\n"
                                +(getActivity().getString(R.string.sequential))+"\n"
                                +(getActivity().getString(R.string.controlled))+"\n"
                                +(getActivity().getString(R.string.detailed))+"\n"
                                +(getActivity().getString(R.string.organized)));

        txtRedQuadrant.setText((getActivity().getString(R.string.emotional))+"\n"
                                +(getActivity().getString(R.string.musical))+"\n"
                                +(getActivity().getString(R.string.humanistic))+"\n"
                                +(getActivity().getString(R.string.expressive))+"\n"
                                +(getActivity().getString(R.string.sensory)));

        txtYellowQuadrant.setText((getActivity().getString(R.string.integrative))+"\n"
                                +(getActivity().getString(R.string.visual))+"\n"
                                +(getActivity().getString(R.string.synthesizing))+"\n"
                                +(getActivity().getString(R.string.conceptual))+"\n"
                                +(getActivity().getString(R.string.metaphorical)));

        // Returned after drawAndFadeOut has been called on the image view and every label has been
        // filled.
        return v;

    }


}
