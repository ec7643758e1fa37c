/*
 * Shows one clue string in four colored StatementView blocks. newInstance stores the clue in the
 * arguments bundle. onCreate reads it back and creates the four blocks. onCreateView then inflates
 * the layout and gives each block its own container, color and position label, all with the same
 * clue. onResume hides the static progress bar container of CreateThinkingFragmentActivity.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.views.customViews.StatementView;

public class ClueFragment extends Fragment {
    /**
     * Static, so it refers to the view of whichever instance last ran onCreateView.
     */
    public static View rootView;
    String clue;
    FragmentActivity activity;

    /**
     * Use this instead of the bare constructor, because onCreate reads the clue from the arguments
     * under the key "clue" and would find no arguments otherwise.
     */
    public static ClueFragment newInstance(String clue) {

        ClueFragment fragment = new ClueFragment();
        Bundle args = new Bundle();
        args.putString("clue", clue);

        fragment.setArguments(args);
        return fragment;
    }


    public StatementView blueClueBlock;
    public StatementView greenClueBlock;
    public StatementView yellowClueBlock;
    public StatementView redClueBlock;

    RelativeLayout blueLayout;
    RelativeLayout greenLayout;
    RelativeLayout yellowLayout;
    RelativeLayout redLayout;

    @Override
    public void onResume() {
        CreateThinkingFragmentActivity.progressBarContainer.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clue = getArguments().getString("clue");

        activity = getActivity();
        blueClueBlock = new StatementView();
        greenClueBlock = new StatementView();
        yellowClueBlock = new StatementView();
        redClueBlock = new StatementView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_clues_apply, container, false);

        blueLayout = (RelativeLayout) rootView.findViewById(R.id.viewBlue);
        greenLayout = (RelativeLayout) rootView.findViewById(R.id.viewGreen);
        yellowLayout = (RelativeLayout) rootView.findViewById(R.id.viewYellow);
        redLayout = (RelativeLayout) rootView.findViewById(R.id.viewRed);

        // The blocks used here are created in onCreate, which the fragment lifecycle runs before
        // onCreateView.
        blueClueBlock.createView(blueLayout, inflater, activity, getResources().getColor(R.color.blue_statement), "Upper Left A", clue);
        greenClueBlock.createView(greenLayout, inflater, activity, getResources().getColor(R.color.green), "Lower Left B", clue);
        yellowClueBlock.createView(yellowLayout, inflater, activity, getResources().getColor(R.color.yellow_statement), "Lower Right D", clue);
        redClueBlock.createView(redLayout, inflater, activity, getResources().getColor(R.color.red), "Upper Right C", clue);

        return rootView;
    }

}
