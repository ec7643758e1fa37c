/*
 * Shows the dashboard's "thinking at work" detail view as a five-row table of work elements taken
 * from the ResultsManager singleton. onCreateView fills the low and high captions, whose order and
 * fonts depend on whether the current language is "de", then calls createRow for indices 0 to 4.
 * createRow maps each index to one rating list, highest rating first, and createCell turns every
 * element into a cell coloured by its score quadrant. On a tablet, tapping the table swaps the
 * details pane for a DashboardDetailsFragment built from UnderstandDashboardFragment's static work
 * values.
 */
package com.garvirio.hbdi.fragments.dashboard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.WorkElement;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.TextSizeAdjuster;

/**
 * Ein {@link Fragment} Unterklasse.
 * Use the {@link MoreDetailsWorkDashboardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MoreDetailsWorkDashboardFragment extends Fragment {

    private String firstParam;
    private String secondParam;
    TextView headerText,subHeaderText, lowText1, lowText2, highText1, highText2 ;

    public MoreDetailsWorkDashboardFragment() {
        // Erforderlich leer public Konstruktor
    }

    /**
     * Keeps both values in the arguments Bundle, so they survive recreation through the empty
     * constructor; onCreate copies them into the two fields.
     */
    public static MoreDetailsWorkDashboardFragment newInstance(String param1, String param2) {
        MoreDetailsWorkDashboardFragment fragment = new MoreDetailsWorkDashboardFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_details_work_dashboard, container, false);
        headerText=view.findViewById(R.id.txt_header1);
        subHeaderText=view.findViewById(R.id.txt_header3);

        lowText1=view.findViewById(R.id.txt_low1);
        lowText2=view.findViewById(R.id.txt_low2);
        highText1=view.findViewById(R.id.txt_high1);
        highText2=view.findViewById(R.id.txt_high2);

        // For "de", the captions are reversed compared with other languages: lowText1 shows
        // lower_dashboard above lowText2's txt_preferences, and highText1 shows txt_higher above
        // highText2's txt_preferences. Elsewhere the first view of each pair shows
        // txt_preferences.
        if(LanguageManager.getInstance().getCurrentLanguage(getActivity()).equals("de"))
        {
            // The Bold asset font goes to lowText1 and highText1, and the Regular one to lowText2
            // and highText2. Outside "de" the layout's typefaces stay, and these fonts are loaded
            // again on every onCreateView.
            Typeface regulatFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
            Typeface boldFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Regular.ttf");
            lowText1.setTypeface(regulatFont);
            lowText2.setTypeface(boldFont);
            highText1.setTypeface(regulatFont);
            highText2.setTypeface(boldFont);
            lowText2.setText(getActivity().getString(R.string.txt_preferences));
            lowText1.setText(getActivity().getString(R.string.lower_dashboard));
            highText2.setText(getActivity().getString(R.string.txt_preferences));
            highText1.setText(getActivity().getString(R.string.txt_higher));
        }
        else
        {
            lowText2.setText(getActivity().getString(R.string.lower_dashboard));
            lowText1.setText(getActivity().getString(R.string.txt_preferences));
            highText2.setText(getActivity().getString(R.string.txt_higher));
            highText1.setText(getActivity().getString(R.string.txt_preferences));
        }

        headerText.setText(getActivity().getString(R.string.dashboard));
        subHeaderText.setText(getActivity().getString(R.string.txt_thinking_atwork_dashboard));

        TableLayout table = view.findViewById(R.id.maintable);
        // The listener sits on the TableLayout itself, not on its cells. On phones a tap does
        // nothing. On tablets, one transaction removes this fragment and fills the details pane
        // with a fragment tagged "3", passing the four static work values read at tap time.
        table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TabletDetector.getInstance().isTablet(getActivity()))
                    // 4099: fade transition
                    getFragmentManager().beginTransaction().remove(MoreDetailsWorkDashboardFragment.this)
                            .replace(R.id.fragment_details_dashboard, DashboardDetailsFragment.newInstance("3", getActivity().getString(R.string.txt_thinking_atwork_dashboard), UnderstandDashboardFragment.workValue1, UnderstandDashboardFragment.workValue2, UnderstandDashboardFragment.workValue3, UnderstandDashboardFragment.workValue4))
                            .setTransition(4099)
                            .commit();
            }
        });

        TableLayout.LayoutParams rowLayoutParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);

        // The 1 dp bottom margin is converted to pixels and truncated to int: density 2.0 gives 2
        // px and density 1.5 gives 1 px. The same params object is reused for all five rows.
        rowLayoutParams.setMargins(0,0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1,
                getResources().getDisplayMetrics()));

        // j = 0 puts rated5Elements in the top row, counting down to rated1Elements at j = 4.
        for(int j=0;j<5;j++) {

            TableRow tr = createRow(j, inflater);
            table.addView(tr, rowLayoutParams);
        }

        return view;
    }

    private View createCell(LayoutInflater inflater, WorkElement workElement)
    {
        View view = inflater.inflate(R.layout.cell_work_dashboard,null);
        TextView label = view.findViewById(R.id.label);

        // The size is adjusted before the text is set, with the same fixed arguments for every
        // cell.
        TextSizeAdjuster.getInstance().adjustTextSize(getActivity(),label, -1, -1, 12, 12);

        label.setText(workElement.getWorkText());

        // Colours come from colour resources keyed on the quadrant name, compared
        // case-sensitively. Names other than "a" to "d" keep the layout's background, and only "c"
        // also turns the text white.
        if(workElement.getScore().getQuadrantName().equals("a"))
        {
            label.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        else if (workElement.getScore().getQuadrantName().equals("b"))
        {
            label.setBackgroundColor(getResources().getColor(R.color.green));
        }
        else if (workElement.getScore().getQuadrantName().equals("c"))
        {
            label.setBackgroundColor(getResources().getColor(R.color.red));
            label.setTextColor(Color.WHITE);
        }
        else if (workElement.getScore().getQuadrantName().equals("d"))
        {
            label.setBackgroundColor(getResources().getColor(R.color.yellow));
        }
        return view;
    }

    private TableRow createRow(int i, LayoutInflater inflater)
    {
        // Each row wraps its content. An empty rating list still produces an empty row, which
        // onCreateView adds to the table.
        TableRow tableRow = new TableRow(getActivity());
        tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT));

        // Indices outside 0 to 4 match no case and return an empty row.
        switch (i)
        {
            case 0:
                for(WorkElement workElement : ResultsManager.getInstance().rated5Elements)
                {
                    tableRow.addView(createCell(inflater, workElement));
                }
                break;
            case 1:
                for(WorkElement workElement : ResultsManager.getInstance().rated4Elements)
                {
                    tableRow.addView(createCell(inflater, workElement));
                }
                break;
            case 2:
                for(WorkElement workElement : ResultsManager.getInstance().rated3Elements)
                {
                    tableRow.addView(createCell(inflater, workElement));
                }
                break;
            case 3:
                for(WorkElement workElement : ResultsManager.getInstance().rated2Elements)
                {
                    tableRow.addView(createCell(inflater, workElement));
                }
                break;
            case 4:
                for(WorkElement workElement : ResultsManager.getInstance().rated1Elements)
                {
                    tableRow.addView(createCell(inflater, workElement));
                }
                break;
        }
        return tableRow;
    }
}
