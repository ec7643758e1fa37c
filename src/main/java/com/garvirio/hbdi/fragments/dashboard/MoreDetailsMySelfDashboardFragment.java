/*
 * Shows the dashboard's "myself" detail view as four LinearLayout tables, each filled from one of
 * the ResultsManager singleton's keyDescriptorsA to keyDescriptorsD lists. onCreateView inflates
 * the layout and makes this fragment the click listener for the four labels and four tables. It
 * then appends one cell per descriptor with a positive key value, using createCell, which colours
 * each cell by its score quadrant. On a tablet, a click on any of those views swaps the details
 * pane for a DashboardDetailsFragment built from UnderstandDashboardFragment's static myself
 * values.
 */
package com.garvirio.hbdi.fragments.dashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.KeyDescriptor;

/**
 * Ein {@link Fragment} Unterklasse.
 * Use the {@link MoreDetailsMySelfDashboardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoreDetailsMySelfDashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled from the "param1" and "param2" arguments in onCreate; they stay null when no
     * arguments Bundle was set or a key is absent.
     */
    private String firstParam;
    private String secondParam;
    TextView headerText,subHeaderText;
    LinearLayout tableA, tableB, tableC, tableD;

    public MoreDetailsMySelfDashboardFragment() {
        // Erforderlich leer public Konstruktor
    }

    /**
     * Stores both values in the arguments Bundle, so the system can restore them when it recreates
     * the fragment through the empty constructor.
     */
    public static MoreDetailsMySelfDashboardFragment newInstance(String param1, String param2) {
        MoreDetailsMySelfDashboardFragment fragment = new MoreDetailsMySelfDashboardFragment();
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
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_details_my_self_dashboard, container, false);

        headerText =view.findViewById(R.id.txt_header1);
        subHeaderText=view.findViewById(R.id.txt_header3);

        tableA = view.findViewById(R.id.table_myself_a);
        tableB = view.findViewById(R.id.table_myself_b);
        tableC = view.findViewById(R.id.table_myself_c);
        tableD = view.findViewById(R.id.table_myself_d);

        TextView labelA_, labelB_, labelC_, labelD_;
        labelA_ = view.findViewById(R.id.labela);
        labelB_ = view.findViewById(R.id.labelb);
        labelC_ = view.findViewById(R.id.labelc);
        labelD_ = view.findViewById(R.id.labeld);

        labelA_.setOnClickListener(this);
        labelB_.setOnClickListener(this);
        labelC_.setOnClickListener(this);
        labelD_.setOnClickListener(this);

        headerText.setText(getActivity().getString(R.string.dashboard));
        subHeaderText.setText(getActivity().getString(R.string.txt_myself_dashboard));

        tableA.setOnClickListener(this);
        tableB.setOnClickListener(this);
        tableC.setOnClickListener(this);
        tableD.setOnClickListener(this);


        // Only descriptors whose key value parses to more than zero get a cell, so "0" or a
        // negative value is skipped. A non-numeric string makes Integer.valueOf throw, which
        // aborts onCreateView. Lists B, C and D below use the same filter, and cells keep list
        // order.
        for(KeyDescriptor keyDescriptor : ResultsManager.getInstance().keyDescriptorsA)
        {
            if (Integer.valueOf(keyDescriptor.getKeyValue()) > 0) {
                tableA.addView(createCell(inflater,keyDescriptor));
            }
        }

        for(KeyDescriptor keyDescriptor : ResultsManager.getInstance().keyDescriptorsB)
        {
            if (Integer.valueOf(keyDescriptor.getKeyValue()) > 0) {
                tableB.addView(createCell(inflater,keyDescriptor));
            }
        }

        for(KeyDescriptor keyDescriptor : ResultsManager.getInstance().keyDescriptorsC)
        {
            if (Integer.valueOf(keyDescriptor.getKeyValue()) > 0) {
                tableC.addView(createCell(inflater,keyDescriptor));
            }
        }

        for(KeyDescriptor keyDescriptor : ResultsManager.getInstance().keyDescriptorsD)
        {
            if (Integer.valueOf(keyDescriptor.getKeyValue()) > 0) {
                tableD.addView(createCell(inflater,keyDescriptor));
            }
        }


        return view;
    }

    private View createCell(LayoutInflater inflater, KeyDescriptor keyDescriptor)
    {
        // The cell is inflated without a parent; the caller adds it to its table.
        View view = inflater.inflate(R.layout.cell_myself_dashboard,null);
        TextView label = view.findViewById(R.id.label);
        // A key value of exactly "3" appends " *". For example, text "X" with value "3" shows "X
        // *", while value "2" shows just "X".
        label.setText(keyDescriptor.getKeyText() + (keyDescriptor.getKeyValue().equals("3") ? " *" : ""));

        // Quadrant names are compared case-sensitively. Any name other than "a" to "d" leaves the
        // layout's colours, and only "c" also switches the text to white.
        if(keyDescriptor.getScore().getQuadrantName().equals("a"))
        {
            label.setBackgroundColor(Color.parseColor("#3ecff4"));
        }
        else if (keyDescriptor.getScore().getQuadrantName().equals("b"))
        {
            label.setBackgroundColor(Color.parseColor("#5edf96"));
        }
        else if (keyDescriptor.getScore().getQuadrantName().equals("c"))
        {
            label.setBackgroundColor(Color.parseColor("#f26677"));
            label.setTextColor(Color.WHITE);
        }
        else if (keyDescriptor.getScore().getQuadrantName().equals("d"))
        {
            label.setBackgroundColor(Color.parseColor("#ffe670"));
        }
        return  view;
    }


    @Override
    public void onClick(View v) {

        // Phones ignore the click. On a tablet, one transaction removes this fragment and replaces
        // the fragment_details_dashboard pane with a details fragment tagged "2". It passes the
        // four static myself values as they stand at click time.
        if(TabletDetector.getInstance().isTablet(getActivity()))
            // 4099: fade transition
            getFragmentManager().beginTransaction().remove(this)
                    .replace(R.id.fragment_details_dashboard, DashboardDetailsFragment.newInstance("2", getActivity().getString(R.string.txt_myself_dashboard), UnderstandDashboardFragment.myselfValue1, UnderstandDashboardFragment.myselfValue2, UnderstandDashboardFragment.myselfValue3, UnderstandDashboardFragment.myselfValue4))
                    .setTransition(4099)
                    .commit();
    }
}
