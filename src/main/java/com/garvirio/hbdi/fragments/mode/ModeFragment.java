/*
 * Shows one pair of thinking modes, each with a text block and a scaled radar: upper and lower
 * when the first argument is "0", otherwise left and right. newInstance stores both arguments in
 * the fragment's Bundle, onCreate copies them into fields, and onCreateView picks the layout from
 * orientation. Percentages, word lists and scores are all read from static fields of
 * UnderstandModesFragment, so those must be filled before this view is built. Tapping a radar or
 * its text disables that view and asks UnderstandModesFragment for the detail of mode index 0
 * upper, 1 lower, 2 right or 3 left.
 */
package com.garvirio.hbdi.fragments.mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;

/**
 * Fragment that displays mode data and radar views related to it
 */
public class ModeFragment extends Fragment {

    /**
     * orientation comes from the first argument and picks the layout; extraValue holds the second.
     */
    private String orientation;
    private String extraValue;
    View rootView;
    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModeFragment.
     */

    public static ModeFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than the constructor because the system
        // recreates fragments through the empty constructor and then restores their arguments.
        ModeFragment fragment = new ModeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields stay null, and onCreateView then calls equals on
        // orientation, so this fragment has to be created through newInstance with a non-null
        // first value.
        if (getArguments() != null) {
            orientation = getArguments().getString("param1");
            extraValue = getArguments().getString("param2");


        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the exact string "0" selects the upper/lower layout; any other value, such as "1",
        // selects left/right.
        if (orientation.equals("0"))
        {
            rootView = inflater.inflate(R.layout.fragment_mode_upper_lower_smartphone, container, false);
        /*init all views*/
            FrameLayout upper = (FrameLayout) rootView.findViewById(R.id.frameUpper);
            FrameLayout lower = (FrameLayout) rootView.findViewById(R.id.frameLower);
            LinearLayout txtView1 = (LinearLayout) rootView.findViewById(R.id.view_upper_txt);
            LinearLayout txtView2 = (LinearLayout) rootView.findViewById(R.id.view_lower_txt);
            TextView txtUpper1 = (TextView) rootView.findViewById(R.id.txt_upper1);
            TextView txtUpper2 = (TextView) rootView.findViewById(R.id.txt_upper2);
            TextView txtLower1 = (TextView) rootView.findViewById(R.id.txt_lower1);
            TextView txtLower2 = (TextView) rootView.findViewById(R.id.txt_lower2);
        /*Set individual text views with mode data*/
            txtUpper1.setText(getActivity().getString(R.string.upper_mode)+" : "+ UnderstandModesFragment.upperPercent +"%");
            txtUpper2.setText(UnderstandModesFragment.upperModeWords);
            txtLower1.setText(getActivity().getString(R.string.lower_mode)+" : "+ UnderstandModesFragment.lowerPercent +"%");
            txtLower2.setText(UnderstandModesFragment.lowerModeWords);

        /*Set line spacing*/
            txtLower2.setLineSpacing(1,0.8f);
            txtUpper2.setLineSpacing(1,0.8f);

        /*Build radar*/
            RadarViewBuilder.getInstance().createScaledRadarModeView(1, UnderstandModesFragment.lowerPercent / 50f, lower, inflater,
                    getActivity(), true, UnderstandModesFragment.profileScoreOne, UnderstandModesFragment.profileScoreTwo,
                    UnderstandModesFragment.profileScoreThree, UnderstandModesFragment.profileScoreFour);
            RadarViewBuilder.getInstance().createScaledRadarModeView(0, UnderstandModesFragment.upperPercent / 50f, upper, inflater,
                    getActivity(), true, UnderstandModesFragment.profileScoreOne, UnderstandModesFragment.profileScoreTwo,
                    UnderstandModesFragment.profileScoreThree, UnderstandModesFragment.profileScoreFour);

        /*click listener for top radar view, trigger detail popup*/
            upper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    // inflater is the parameter of onCreateView, captured by the listener and
                    // handed on to showModeDetail along with the mode index.
                    UnderstandModesFragment.showModeDetail(getActivity(), 0, inflater, v);
                }
            });

        /*click listener for top radar text view, trigger detail popup*/
            txtView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 0, inflater, v);
                }
            });

        /*click listener for bottom radar view, trigger detail popup*/
            lower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 1, inflater, v);

                }
            });

        /*click listener for bottom radar text view, trigger detail popup*/
            txtView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 1, inflater, v);
                }
            });


        }
        else
        {
        // Left/right layout, built the same way as the branch above, with mode index 3 for left
        // and 2 for right in both the listeners and the radars.
        rootView = inflater.inflate(R.layout.fragment_mode_left_right_smartphone, container, false);
        /*init all views*/
            LinearLayout left = (LinearLayout) rootView.findViewById(R.id.view_left_txt);
            LinearLayout right = (LinearLayout) rootView.findViewById(R.id.view_right_txt);
            FrameLayout leftRadar = (FrameLayout) rootView.findViewById(R.id.frameLeft);
            FrameLayout rightRadar = (FrameLayout) rootView.findViewById(R.id.frameRight);
            TextView txtLeft1 = (TextView) rootView.findViewById(R.id.txt_left1);
            TextView txtLeft2 = (TextView) rootView.findViewById(R.id.txt_left2);
            TextView txtRight1 = (TextView) rootView.findViewById(R.id.txt_right1);
            TextView txtRight2 = (TextView) rootView.findViewById(R.id.txt_right2);
        /*Set individual text views with mode data*/

            txtLeft1.setText(getActivity().getString(R.string.left_mode)+" : "+ UnderstandModesFragment.leftPercent +"%");
            txtLeft2.setText(UnderstandModesFragment.leftModeWords);
            txtRight1.setText(getActivity().getString(R.string.right_mode)+" : "+  UnderstandModesFragment.rightPercent +"%");
            txtRight2.setText( UnderstandModesFragment.rightModeWords );
        /*Set line spacing*/

            txtLeft2.setLineSpacing(1,0.8f);
            txtRight2.setLineSpacing(1,0.8f);

            /*click listener for left radar view, trigger detail popup*/
            leftRadar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 3, inflater, v);
                }
            });
            /*click listener for left radar text view, trigger detail popup*/
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 3, inflater, v);
                }
            });
            /*click listener for right radar view, trigger detail popup*/
            rightRadar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 2, inflater, v);
                }
            });

            /*click listener for right radar text view, trigger detail popup*/
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    UnderstandModesFragment.showModeDetail(getActivity(), 2, inflater, v);
                }
            });

        /*Build radar*/
            RadarViewBuilder.getInstance().createScaledRadarModeView(2, UnderstandModesFragment.rightPercent / 50f, rightRadar, inflater, getActivity(), true,
                    UnderstandModesFragment.profileScoreOne, UnderstandModesFragment.profileScoreTwo, UnderstandModesFragment.profileScoreThree, UnderstandModesFragment.profileScoreFour);
            RadarViewBuilder.getInstance().createScaledRadarModeView(3, UnderstandModesFragment.leftPercent / 50f, leftRadar, inflater, getActivity(), true,
                    UnderstandModesFragment.profileScoreOne, UnderstandModesFragment.profileScoreTwo, UnderstandModesFragment.profileScoreThree, UnderstandModesFragment.profileScoreFour);

        }

        // Both branches assign rootView, so the returned view is always the layout that
        // orientation selected.
        return rootView;
    }


}
