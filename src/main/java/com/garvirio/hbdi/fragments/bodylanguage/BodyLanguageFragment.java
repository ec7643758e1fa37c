/*
 * Shows a four-section body-language checklist and keeps each section's checkboxes, "none" entry
 * and custom blurb count in step with shared question lists held by the ResultsManager singleton.
 * onCreate stores the host activity and an inflater, onCreateView inflates the layout and looks up
 * every row, and then setupBodyA to setupBodyD fill texts and pictures from the lists and attach
 * click listeners that write answers back. Each list needs at least five entries: three statements
 * at indices 0 to 2, a custom entry at index 3 whose comment holds blurbs joined by "||", and a
 * "none" entry at index 4. Selecting a statement clears "none", while choosing "none" when
 * anything else is answered asks for confirmation before clearing the rest. The static setBlurbs
 * lets other code update a section's custom entry and count label through static view references
 * that the setup methods fill in.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.QuestionPlistLoader.Question;
import com.garvirio.hbdi.views.popups.PopupAddCustomBlurbesOptimal;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class BodyLanguageFragment extends Fragment {
    /**
     * Section A row and header references, assigned in onCreateView before setupBodyA reads them.
     * The B, C and D groups below follow the same pattern for their own sections.
     */
    private RelativeLayout bodyContainerA;
    private RelativeLayout headerA;
    private TextView titleA;
    private View questionOneA;
    private View questionTwoA;
    private View questionThreeA;
    /**
     * The custom row holds the create button, the custom entry's text, the blurb container and the
     * count label; it stands for index 3 of the section's list.
     */
    private View customQuestionA;
    /**
     * The "none" row stands for index 4, the last entry of the section's list.
     */
    private View noneQuestionA;
    /**
     * Section B views, wired by setupBodyB to lowerLeftBodyLanguage.
     */
    private RelativeLayout bodyContainerB;
    private RelativeLayout headerB;
    private TextView titleB;
    private View questionOneB;
    private View questionTwoB;
    private View questionThreeB;
    private View customQuestionB;
    private View noneQuestionB;
    /**
     * Section C views, wired by setupBodyC to upperRightBodyLanguage.
     */
    private RelativeLayout bodyContainerC;
    private RelativeLayout headerC;
    private TextView titleC;
    private View questionOneC;
    private View questionTwoC;
    private View questionThreeC;
    private View customQuestionC;
    private View noneQuestionC;
    /**
     * Section D views, wired by setupBodyD to lowerRightBodyLanguage.
     */
    private RelativeLayout bodyContainerD;
    private RelativeLayout headerD;
    private TextView titleD;
    private View questionOneD;
    private View questionTwoD;
    private View questionThreeD;
    private View customQuestionD;
    private View noneQuestionD;

    /**
     * Static so that setBlurbs, which has no instance, can reach them. Each setup call replaces
     * the reference, so these always point at the views of the most recently created fragment
     * view.
     */
    static LinearLayout blurbsContainerA;
    static LinearLayout blurbsContainerB;
    static LinearLayout blurbsContainerC;
    static LinearLayout blurbsContainerD;

    /**
     * Each label shows the blurb count of its section's custom entry: empty text, "1 " plus the
     * singular label, or the count plus the plural label.
     */
    static TextView countTextA;
    static TextView countTextB;
    static TextView countTextC;
    static TextView countTextD;

    /**
     * Static so that setBlurbs can untick "none" when blurbs are added to the same section.
     */
    static CheckBox noneCheckA, noneCheckB, noneCheckC, noneCheckD;

    /**
     * Taken from the system service in onCreate and handed to the blurb popups; it is separate
     * from the inflater parameter that onCreateView receives.
     */
    private LayoutInflater inflater;

    // Checks every entry except the last ("none") one.
    public static boolean hasAnyChecked(ArrayList<Question> questions) {
        // The bound size() - 1 skips only the final entry, so with the usual five entries indices
        // 0 to 3 are checked and the custom entry is included: a section whose custom entry is
        // answered counts as having a selection. An empty list gives a bound of -1, the loop never
        // runs and the result is false.
        for (int i = 0; i < questions.size() - 1; i++) {
            if (questions.get(i).isAnswered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Working references that setBlurbs picks for the section it updates. The Runnable it posts
     * reads these static fields when it runs, not when it is posted.
     */
    static CheckBox currentNoneCheck;
    static LinearLayout currentBlurbsContainer;
    static TextView currentCountText;
    static ArrayList<Question> currentQuestions;
    /**
     * Stores blurbsString as the comment of entry 3 of the section named by sectionNumber ("a" to
     * "d"), marks that entry answered when the string holds text, and refreshes the count label.
     * It relies on onCreate having set activity and on the matching setup method having set the
     * section's static views and the none checkbox.
     */
    public static void setBlurbs(final String blurbsString, String sectionNumber) {
        // Everything is reset first, so a key other than "a" to "d" leaves all four fields null
        // and the currentQuestions.get(3) call below throws NullPointerException rather than
        // writing to a section chosen by an earlier call.
        currentNoneCheck = null;
        currentBlurbsContainer = null;
        currentCountText = null;
        currentQuestions = null;
        switch (sectionNumber) {
            case "a":
                currentNoneCheck = noneCheckA;
                currentBlurbsContainer = blurbsContainerA;
                currentCountText = countTextA;
                currentQuestions = ResultsManager.getInstance().upperLeftBodyLanguage;
                break;
            case "b":
                currentNoneCheck = noneCheckB;
                currentBlurbsContainer = blurbsContainerB;
                currentCountText = countTextB;
                currentQuestions = ResultsManager.getInstance().lowerLeftBodyLanguage;
                break;
            case "c":
                currentNoneCheck = noneCheckC;
                currentBlurbsContainer = blurbsContainerC;
                currentCountText = countTextC;
                currentQuestions = ResultsManager.getInstance().upperRightBodyLanguage;
                break;
            case "d":
                currentNoneCheck = noneCheckD;
                currentBlurbsContainer = blurbsContainerD;
                currentCountText = countTextD;
                currentQuestions = ResultsManager.getInstance().lowerRightBodyLanguage;
                break;
        }
        // Pattern.quote makes "||" a literal separator instead of a regex. Trailing empty pieces
        // are dropped: "x||y" gives 2 pieces, "x||" gives 1, "" gives one empty piece and "||"
        // gives no pieces at all.
        final String[] blurbs = blurbsString.split(Pattern.quote("||"));
        // Counts as empty when no pieces remain or the first piece is empty, so "", "||" and also
        // "||y" (pieces "" and "y") are all treated as empty here.
        boolean isEmpty = blurbs.length <=0 || blurbs[0].equals("")? true : false;
        // The raw string is stored even when empty, so clearing every blurb also clears the stored
        // comment.
        currentQuestions.get(3).setComment(blurbsString);
        // Entering blurbs rules out "none": entry 4 and its checkbox are cleared so the section
        // never shows both at once.
        if (!isEmpty) {
            currentQuestions.get(3).setAnswered(true);
            currentQuestions.get(4).setAnswered(false);
            currentNoneCheck.setChecked(false);
        }else{
            // With no text, the custom entry no longer counts as answered, so hasAnyChecked can
            // return false for this section again.
            currentQuestions.get(3).setAnswered(false);
        }
        // The label and visibility changes are posted with runOnUiThread, which runs them at once
        // when the caller is already on the UI thread and queues them otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            // The case depends only on the piece count: one empty piece hides the container; one
            // non-empty piece shows "1 " with the singular label; any other count shows that
            // number with the plural label. For example "a||b||c" shows "3 ", and "||", which
            // splits into zero pieces, shows "0 " with the container visible.
            if (blurbs.length == 1 && blurbs[0].equals("")) {
                currentBlurbsContainer.setVisibility(View.GONE);
                currentCountText.setText("");
            } else if (blurbs.length == 1 && !blurbs[0].equals("")) {
                currentBlurbsContainer.setVisibility(View.VISIBLE);
                currentCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));
            } else {
                currentBlurbsContainer.setVisibility(View.VISIBLE);
                currentCountText.setText(blurbs.length + " " + activity.getString(R.string.txt_label_blubs_added));
            }
            }

        });
    }

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the newInstance arguments. They are filled in onCreate only when arguments exist
     * and are null otherwise.
     */
    private String paramOne;
    private String paramTwo;
    /**
     * Set in onCreateView and used by the setup methods to turn image names into drawable ids.
     */
    Resources resources;

    /**
     * Static host activity, set in onCreate. setBlurbs uses it for runOnUiThread and string
     * lookups, so it can only run after some instance has passed onCreate.
     */
    static FragmentActivity activity;
    public BodyLanguageFragment() {
        // Required empty public constructor
    }

    /**
     * Hides the host activity's static progress bar container every time this fragment resumes,
     * before the superclass call.
     */
    @Override
    public void onResume() {
        CreateThinkingFragmentActivity.progressBarContainer.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BodyLanguageFragment.
     */
    public static BodyLanguageFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle through setArguments, so the framework can hand them back
        // when it recreates the fragment through the empty constructor.
        BodyLanguageFragment fragment = new BodyLanguageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, locks tablets to landscape and stores the inflater and activity that
     * later listeners and setBlurbs need.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are missing when the fragment is built without newInstance; both fields then
        // stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
        // On devices that TabletDetector reports as tablets, the host activity is locked to
        // landscape, either way up according to the sensor.
        if(TabletDetector.getInstance().isTablet(getActivity())){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Kept for the blurb popups, which open from click listeners long after onCreateView has
        // returned.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Published to the static field so that setBlurbs can use it.
        activity = getActivity();
    }

    /**
     * Inflates the layout, finds each section's header, title and five row views, and then hands
     * the view to the four setup methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before the setup calls, which call getIdentifier on it.
        resources = getResources();
        // Inflated with a null parent, so the root layout's layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.body_language_view, null);
        bodyContainerA = (RelativeLayout) view.findViewById(R.id.bodyA_container);
        bodyContainerB = (RelativeLayout) view.findViewById(R.id.bodyB_container);
        bodyContainerC = (RelativeLayout) view.findViewById(R.id.bodyC_container);
        bodyContainerD = (RelativeLayout) view.findViewById(R.id.bodyD_container);

        //HEADERS
        headerA = (RelativeLayout) view.findViewById(R.id.header_container_bodyA);
        headerB = (RelativeLayout) view.findViewById(R.id.header_container_bodyB);
        headerC = (RelativeLayout) view.findViewById(R.id.header_container_bodyC);
        headerD = (RelativeLayout) view.findViewById(R.id.header_container_bodyD);

        titleA = (TextView) view.findViewById(R.id.txt_title_bodyA);
        titleB = (TextView) view.findViewById(R.id.txt_title_bodyB);
        titleC = (TextView) view.findViewById(R.id.txt_title_bodyC);
        titleD = (TextView) view.findViewById(R.id.txt_title_bodyD);

        // The five rows of every section share row layouts, so the setup methods search inside
        // these row views for common ids such as check_box and img_question_body. The row fields
        // must be set before the setup calls below.
        questionOneA = view.findViewById(R.id.container_question1_bodyA);
        questionTwoA = view.findViewById(R.id.container_question2_bodyA);
        questionThreeA = view.findViewById(R.id.container_question3_bodyA);
        customQuestionA = view.findViewById(R.id.container_custom_question_bodyA);
        noneQuestionA = view.findViewById(R.id.container_none_question_bodyA);

        questionOneB = view.findViewById(R.id.container_question1_bodyB);
        questionTwoB = view.findViewById(R.id.container_question2_bodyB);
        questionThreeB = view.findViewById(R.id.container_question3_bodyB);
        customQuestionB = view.findViewById(R.id.container_custom_question_bodyB);
        noneQuestionB = view.findViewById(R.id.container_none_question_bodyB);

        questionOneC = view.findViewById(R.id.container_question1_bodyC);
        questionTwoC = view.findViewById(R.id.container_question2_bodyC);
        questionThreeC = view.findViewById(R.id.container_question3_bodyC);
        customQuestionC = view.findViewById(R.id.container_custom_question_bodyC);
        noneQuestionC = view.findViewById(R.id.container_none_question_bodyC);

        questionOneD = view.findViewById(R.id.container_question1_bodyD);
        questionTwoD = view.findViewById(R.id.container_question2_bodyD);
        questionThreeD = view.findViewById(R.id.container_question3_bodyD);
        customQuestionD = view.findViewById(R.id.container_custom_question_bodyD);
        noneQuestionD = view.findViewById(R.id.container_none_question_bodyD);

        // Sections are wired in order A to D, and each call overwrites that section's static view
        // references.
        setupBodyA(view);
        setupBodyB(view);
        setupBodyC(view);
        setupBodyD(view);
        return view;
    }

    /**
     * Builds section A from upperLeftBodyLanguage, which needs at least five entries. Entries 0 to
     * 2 are statements with a picture, 3 is the custom entry whose comment holds the blurbs, and 4 is
     * "none". The other three setupBody methods repeat this wiring for their own lists.
     */
    public void setupBodyA(View view) {

        // The title text is the shared body-language label for this section.
        titleA.setText(getActivity().getString(R.string.txt_label_body_language));

        final ArrayList<Question> bodyAQuestions = ResultsManager.getInstance().upperLeftBodyLanguage;

        //GLOBAL CONTAINERS
        RelativeLayout questionOneContainer = (RelativeLayout) view.findViewById(R.id.container_question1_bodyA);
        // The row containers are found from the root view, while the widgets inside them are found
        // from the row fields, because ids like check_box repeat in every row.
        ImageView questionOneImageView = (ImageView) questionOneA.findViewById(R.id.img_question_body);
        TextView questionOneText = (TextView) questionOneA.findViewById(R.id.txt_str_question_body);
        final CheckBox questionOneCheck = (CheckBox) questionOneA.findViewById(R.id.check_box);

        RelativeLayout questionTwoContainer = (RelativeLayout) view.findViewById(R.id.container_question2_bodyA);
        ImageView questionTwoImageView = (ImageView) questionTwoA.findViewById(R.id.img_question_body);
        TextView questionTwoText = (TextView) questionTwoA.findViewById(R.id.txt_str_question_body);
        final CheckBox questionTwoCheck = (CheckBox) questionTwoA.findViewById(R.id.check_box);

        RelativeLayout questionThreeContainer = (RelativeLayout) view.findViewById(R.id.container_question3_bodyA);
        ImageView questionThreeImageView = (ImageView) questionThreeA.findViewById(R.id.img_question_body);
        TextView questionThreeText = (TextView) questionThreeA.findViewById(R.id.txt_str_question_body);
        final CheckBox questionThreeCheck = (CheckBox) questionThreeA.findViewById(R.id.check_box);

        RelativeLayout customQuestionContainer = (RelativeLayout) view.findViewById(R.id.container_custom_question_bodyA);
        final ImageView createCustomQuestionImageView = (ImageView) customQuestionA.findViewById(R.id.img_create_custom_question);
        final TextView customQuestionText = (TextView) customQuestionA.findViewById(R.id.txt_str_custom_question);
        // blurbsContainerA and countTextA go into static fields rather than locals, so setBlurbs
        // can update them later.
        blurbsContainerA = (LinearLayout) customQuestionA.findViewById(R.id.blurbsAddedContainer);

        countTextA = (TextView) customQuestionA.findViewById(R.id.txt_numberOfCustomQuestions);
        ImageView countQuestionTextView = (ImageView) customQuestionA.findViewById(R.id.img_numberOfCustomQuestions);


        RelativeLayout noneQuestionContainer = (RelativeLayout) view.findViewById(R.id.container_none_question_bodyA);
        // Stored statically so that setBlurbs and every listener in this method share the same
        // "none" checkbox.
        noneCheckA = (CheckBox) noneQuestionA.findViewById(R.id.check_box);
        TextView noneQuestionText = (TextView) noneQuestionA.findViewById(R.id.txt_str_question_body);

        // Each statement's picture area is looked up inside its row; tapping it toggles that
        // statement through the listeners set below.
        RelativeLayout questionOneImageContainer = (RelativeLayout) questionOneContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionTwoImageContainer = (RelativeLayout) questionTwoContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionThreeImageContainer = (RelativeLayout) questionThreeContainer.findViewById(R.id.container_img_question_body);

        // Section A uses white count text and the white count and create-button selectors, with
        // one background colour for all five rows.
        countTextA.setTextColor(Color.parseColor("#ffffff"));
        countQuestionTextView.setBackgroundResource(R.drawable.selector_btn_number_custom_question_white);
        questionOneContainer.setBackgroundColor(Color.parseColor("#03c3f4"));
        questionTwoContainer.setBackgroundColor(Color.parseColor("#03c3f4"));
        questionThreeContainer.setBackgroundColor(Color.parseColor("#03c3f4"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#03c3f4"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#03c3f4"));

        // Row texts come from entries 0 to 4 in order; a list with fewer than five entries throws
        // IndexOutOfBoundsException here.
        questionOneText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(0).getQuestion());
        questionTwoText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(1).getQuestion());
        questionThreeText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(3).getQuestion());
        noneQuestionText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(4).getQuestion());


        // Image names are lower-cased before lookup, since Android resource names are lower case.
        // getIdentifier returns 0 for an unknown name, and setBackgroundResource(0) leaves the
        // view without a background.
        String img1 = ResultsManager.getInstance().upperLeftBodyLanguage.get(0).getImage().toLowerCase();
        String img2 = ResultsManager.getInstance().upperLeftBodyLanguage.get(1).getImage().toLowerCase();
        String img3 = ResultsManager.getInstance().upperLeftBodyLanguage.get(2).getImage().toLowerCase();


        questionOneImageView.setBackgroundResource(resources.getIdentifier(img1, "drawable", getActivity().getPackageName()));
        questionTwoImageView.setBackgroundResource(resources.getIdentifier(img2, "drawable", getActivity().getPackageName()));
        questionThreeImageView.setBackgroundResource(resources.getIdentifier(img3, "drawable", getActivity().getPackageName()));

        createCustomQuestionImageView.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);

        //Foreground drawable para el checkbox
        questionOneCheck.setButtonDrawable(R.drawable.selector_checkbox_blue_statement);
        questionTwoCheck.setButtonDrawable(R.drawable.selector_checkbox_blue_statement);
        questionThreeCheck.setButtonDrawable(R.drawable.selector_checkbox_blue_statement);
        noneCheckA.setButtonDrawable(R.drawable.selector_checkbox_blue_statement_none);

        // The boxes start from the stored answers, so recreating the view restores earlier
        // choices. The custom entry has no checkbox and shows up only through the blurb count.
        questionOneCheck.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(0).isAnswered());
        questionTwoCheck.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(1).isAnswered());
        questionThreeCheck.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(2).isAnswered());
        noneCheckA.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(4).isAnswered());


        // On click check boxes
        questionOneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so isChecked() is the
                // new state. Any statement click, ticking or unticking, clears "none" in both the
                // list and its box. setChecked does not fire click listeners, so untick here never
                // re-enters the "none" handler.
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckA.setChecked(false);
            }
        });

        questionTwoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckA.setChecked(false);
            }
        });

        questionThreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckA.setChecked(false);
            }
        });

        // Tapping the box has already toggled it. If entries 0 to 3 are all unanswered the new
        // state is stored directly; otherwise a confirm dialog decides what happens.
        noneCheckA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (!hasAnyChecked(ResultsManager.getInstance().upperLeftBodyLanguage)) {
                    ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(checkBox.isChecked());
                } else {
                    // Continue empties the section and selects "none"; No unticks the box again,
                    // undoing the toggle the tap made.
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Entry 4 is set after clearSelections, so it ends up true whatever
                            // that call does to it.
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperLeftBodyLanguage);
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckA.setChecked(true);
                            // Entries 0 to 3 are also cleared here and the stored blurbs emptied,
                            // so hasAnyChecked returns false for this section afterwards.
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            // The count label is hidden to match the emptied comment, the same
                            // display as the empty-string case.
                            blurbsContainerA.setVisibility(View.GONE);
                            countTextA.setText("");
                            ArrayList<Question> questions = ResultsManager.getInstance().upperLeftBodyLanguage;
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckA.setChecked(false);
                        }
                    });
                }
            }
        });

        // The picture area is not a checkbox, so the handler flips the box itself. The answer is
        // written from the old state before setChecked flips it, so both calls read the same old
        // value: an unticked box gives answered true and a ticked box.
        questionOneImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionOneCheck.isChecked();
                ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(!questionOneCheck.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                questionOneCheck.setChecked(!questionOneCheck.isChecked());
                noneCheckA.setChecked(false);

            }
        });

        questionTwoImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionTwoCheck.isChecked();
                ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(!questionTwoCheck.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                questionTwoCheck.setChecked(!questionTwoCheck.isChecked());
                noneCheckA.setChecked(false);

            }
        });

        questionThreeImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionThreeCheck.isChecked();
                ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(!questionThreeCheck.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                questionThreeCheck.setChecked(!questionThreeCheck.isChecked());
                noneCheckA.setChecked(false);
            }
        });

        // For the whole "none" row nothing has been toggled yet, so with no other answers it flips
        // entry 4 and the box together from the current state, e.g. unticked becomes answered true
        // and ticked.
        noneQuestionContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                if (!hasAnyChecked(ResultsManager.getInstance().upperLeftBodyLanguage)) {
                    ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(!noneCheckA.isChecked());
                    noneCheckA.setChecked(!noneCheckA.isChecked());
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperLeftBodyLanguage);
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckA.setChecked(true);

                            ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerA.setVisibility(View.GONE);
                            countTextA.setText("");
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Here the box was never toggled, so No only makes sure it stays
                            // unticked.
                            noneCheckA.setChecked(false);
                        }
                    });
                }
            }
        });

        // measure(0, 0) uses unspecified size specs, giving the create button a measured width and
        // height before layout so the click handlers below can pass them to the popup.
        createCustomQuestionImageView.measure(0, 0);
        customQuestionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is placed from the create button's screen position and measured size.
                // It receives entry 3 itself, and "a" is the same section key that setBlurbs
                // switches on.
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().upperLeftBodyLanguage.get(3), "a", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
        // The initial count comes from getComment() of the custom entry, split on the literal
        // "||" as in setBlurbs. For example, "x||y" shows "2 " plus the plural label, and an empty
        // string hides the container.
        final String[] blurbsStringa1s = ResultsManager.getInstance().upperLeftBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
        if (blurbsStringa1s.length == 1 && blurbsStringa1s[0].equals("")) {
            blurbsContainerA.setVisibility(View.GONE);
            countTextA.setText("");
        } else if (blurbsStringa1s.length == 1 && !blurbsStringa1s[0].equals("")) {
            blurbsContainerA.setVisibility(View.VISIBLE);
            countTextA.setText("1 " + getActivity().getString(R.string.txt_label_blub_added));
        } else {
            blurbsContainerA.setVisibility(View.VISIBLE);
            countTextA.setText(blurbsStringa1s.length + " " + getActivity().getString(R.string.txt_label_blubs_added));
        }
        // Tapping the count area opens the same popup as the custom row, for the same entry and
        // section key.
        blurbsContainerA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().upperLeftBodyLanguage.get(3), "a", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Builds section B from lowerLeftBodyLanguage with the same five rows, indices and listener
     * rules as section A. The title string is read into a local, and titleB's text is left as the
     * layout sets it.
     */
    public void setupBodyB(View view) {
        String title = getActivity().getString(R.string.txt_label_body_language);

        final ArrayList<Question> bodyBQuestions = ResultsManager.getInstance().lowerLeftBodyLanguage;

        //GLOBAL CONTAINERS
        RelativeLayout questionOneContainer = (RelativeLayout) view.findViewById(R.id.container_question1_bodyB);
        // Row one is found from the root view, as in section A; the remaining rows are handled
        // through their row fields.
        ImageView questionOneImageView = (ImageView) questionOneB.findViewById(R.id.img_question_body);
        TextView questionOneText = (TextView) questionOneB.findViewById(R.id.txt_str_question_body);
        final CheckBox questionOneCheck = (CheckBox) questionOneB.findViewById(R.id.check_box);

        // findViewById on a view also matches the view itself, and questionTwoB was found by this
        // very id, so questionTwoContainer is questionTwoB; the same holds for the three-row,
        // custom and none containers below.
        RelativeLayout questionTwoContainer = (RelativeLayout) questionTwoB.findViewById(R.id.container_question2_bodyB);
        ImageView questionTwoImageView = (ImageView) questionTwoB.findViewById(R.id.img_question_body);
        TextView questionTwoText = (TextView) questionTwoB.findViewById(R.id.txt_str_question_body);
        final CheckBox questionTwoCheck = (CheckBox) questionTwoB.findViewById(R.id.check_box);

        RelativeLayout questionThreeContainer = (RelativeLayout) questionThreeB.findViewById(R.id.container_question3_bodyB);
        ImageView questionThreeImageView = (ImageView) questionThreeB.findViewById(R.id.img_question_body);
        TextView questionThreeText = (TextView) questionThreeB.findViewById(R.id.txt_str_question_body);
        final CheckBox questionThreeCheck = (CheckBox) questionThreeB.findViewById(R.id.check_box);

        RelativeLayout customQuestionContainer = (RelativeLayout) customQuestionB.findViewById(R.id.container_custom_question_bodyB);
        final ImageView createCustomQuestionImageView = (ImageView) customQuestionB.findViewById(R.id.img_create_custom_question);
        final TextView customQuestionText = (TextView) customQuestionB.findViewById(R.id.txt_str_custom_question);
        blurbsContainerB = (LinearLayout) customQuestionB.findViewById(R.id.blurbsAddedContainer);

        countTextB = (TextView) customQuestionB.findViewById(R.id.txt_numberOfCustomQuestions);
        ImageView countQuestionTextView = (ImageView) customQuestionB.findViewById(R.id.img_numberOfCustomQuestions);

        RelativeLayout noneQuestionContainer = (RelativeLayout) noneQuestionB.findViewById(R.id.container_none_question_bodyB);
        noneCheckB = (CheckBox) noneQuestionB.findViewById(R.id.check_box);
        TextView noneQuestionText = (TextView) noneQuestionB.findViewById(R.id.txt_str_question_body);

        RelativeLayout questionOneImageContainer = (RelativeLayout) questionOneContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionTwoImageContainer = (RelativeLayout) questionTwoContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionThreeImageContainer = (RelativeLayout) questionThreeContainer.findViewById(R.id.container_img_question_body);

        // Section B keeps the white count text and selectors; its rows get their own background
        // colour.
        countTextB.setTextColor(Color.parseColor("#ffffff"));
        countQuestionTextView.setBackgroundResource(R.drawable.selector_btn_number_custom_question_white);
        questionOneContainer.setBackgroundColor(Color.parseColor("#46d584"));
        questionTwoContainer.setBackgroundColor(Color.parseColor("#46d584"));
        questionThreeContainer.setBackgroundColor(Color.parseColor("#46d584"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#46d584"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#46d584"));

        questionOneText.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).getQuestion());
        questionTwoText.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).getQuestion());
        questionThreeText.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).getQuestion());
        noneQuestionText.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).getQuestion());

        String img1 = ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).getImage().toLowerCase();
        String img2 = ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).getImage().toLowerCase();
        String img3 = ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).getImage().toLowerCase();

        questionOneImageView.setBackgroundResource(resources.getIdentifier(img1, "drawable", getActivity().getPackageName()));
        questionTwoImageView.setBackgroundResource(resources.getIdentifier(img2, "drawable", getActivity().getPackageName()));
        questionThreeImageView.setBackgroundResource(resources.getIdentifier(img3, "drawable", getActivity().getPackageName()));

        createCustomQuestionImageView.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);

        //Foreground drawable para el checkbox
        questionOneCheck.setButtonDrawable(R.drawable.selector_checkbox_green_statement);
        // All four checkboxes here, "none" included, use the same green-named selector.
        questionTwoCheck.setButtonDrawable(R.drawable.selector_checkbox_green_statement);
        questionThreeCheck.setButtonDrawable(R.drawable.selector_checkbox_green_statement);
        noneCheckB.setButtonDrawable(R.drawable.selector_checkbox_green_statement);

        // Boxes start from entries 0, 1, 2 and 4, mirroring the stored answers.
        questionOneCheck.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).isAnswered());
        questionTwoCheck.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).isAnswered());
        questionThreeCheck.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).isAnswered());
        noneCheckB.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).isAnswered());

        // On click check boxes
        questionOneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled, so its state is stored as the answer and "none" is
                // cleared in both the list and its box.
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckB.setChecked(false);
            }
        });


        questionTwoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckB.setChecked(false);
            }
        });


        questionThreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckB.setChecked(false);
            }
        });

        // As in section A: with no other answers the tapped state is stored, otherwise a dialog
        // asks before entries 0 to 3 and the blurbs are cleared.
        noneCheckB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // Entry 3 counts here too, so a section whose blurbs are stored always shows the
                // dialog rather than ticking "none" silently.
                if (!hasAnyChecked(ResultsManager.getInstance().lowerLeftBodyLanguage)) {
                    ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(checkBox.isChecked());
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerLeftBodyLanguage);
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckB.setChecked(true);
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerB.setVisibility(View.GONE);
                            countTextB.setText("");
                            ArrayList<Question> questions = ResultsManager.getInstance().lowerLeftBodyLanguage;
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckB.setChecked(false);
                        }
                    });
                }
            }
        });


        // In this section "none" is cleared before the box is flipped; the stored value still
        // comes from the old state, so a ticked box stores false and ends unticked.
        questionOneImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                questionOneCheck.isChecked();
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(!questionOneCheck.isChecked());
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckB.setChecked(false);
                questionOneCheck.setChecked(!questionOneCheck.isChecked());

                ArrayList<Question> questions = ResultsManager.getInstance().lowerLeftBodyLanguage;

            }
        });

        questionTwoImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionTwoCheck.isChecked();
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(!questionTwoCheck.isChecked());
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckB.setChecked(false);
                questionTwoCheck.setChecked(!questionTwoCheck.isChecked());

                ArrayList<Question> questions = ResultsManager.getInstance().lowerLeftBodyLanguage;
            }
        });

        questionThreeImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                questionThreeCheck.isChecked();
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(!questionThreeCheck.isChecked());
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
                noneCheckB.setChecked(false);
                questionThreeCheck.setChecked(!questionThreeCheck.isChecked());

                ArrayList<Question> questions = ResultsManager.getInstance().lowerLeftBodyLanguage;

            }
        });

        // The listener goes on the row field noneQuestionB, which is the same view as
        // noneQuestionContainer found above.
        noneQuestionB.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                if (!hasAnyChecked(ResultsManager.getInstance().lowerLeftBodyLanguage)) {
                    ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(!noneCheckB.isChecked());
                    noneCheckB.setChecked(!noneCheckB.isChecked());

                    ArrayList<Question> questions = ResultsManager.getInstance().lowerLeftBodyLanguage;
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerLeftBodyLanguage);
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckB.setChecked(true);
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerB.setVisibility(View.GONE);
                            countTextB.setText("");
                            ArrayList<Question> questions = ResultsManager.getInstance().lowerLeftBodyLanguage;
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckB.setChecked(false);
                        }
                    });
                }
            }
        });

        // Measured once at setup so that getMeasuredWidth and getMeasuredHeight return values when
        // the custom row is tapped.
        createCustomQuestionImageView.measure(0, 0);
        customQuestionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same popup as section A, for entry 3 of lowerLeftBodyLanguage under the section
                // key "b".
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().lowerLeftBodyLanguage.get(3), "b", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
        // A stored comment "p||q||r" splits into three pieces and shows "3 " with the plural
        // label; "p" alone shows "1 " with the singular label.
        final String[] blurbsStringb2s = ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
        if (blurbsStringb2s.length == 1 && blurbsStringb2s[0].equals("")) {
            blurbsContainerB.setVisibility(View.GONE);
            countTextB.setText("");
        } else if (blurbsStringb2s.length == 1 && !blurbsStringb2s[0].equals("")) {
            blurbsContainerB.setVisibility(View.VISIBLE);
            countTextB.setText("1 " + getActivity().getString(R.string.txt_label_blub_added));
        } else {
            blurbsContainerB.setVisibility(View.VISIBLE);
            countTextB.setText(blurbsStringb2s.length + " " + getActivity().getString(R.string.txt_label_blubs_added));
        }
        // The count area opens the same popup as the custom row.
        blurbsContainerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().lowerLeftBodyLanguage.get(3), "b", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Builds section C from upperRightBodyLanguage, finding row containers from the root view as
     * section A does, with its own background colour, red-named checkbox selectors, white count
     * text and white create button.
     */
    public void setupBodyC(View view) {
        titleC.setText(getActivity().getString(R.string.txt_label_body_language));

        final ArrayList<Question> bodyCQuestions = ResultsManager.getInstance().upperRightBodyLanguage;

        //GLOBAL CONTAINERS
        RelativeLayout questionOneContainer = (RelativeLayout) view.findViewById(R.id.container_question1_bodyC);
        ImageView questionOneImageView = (ImageView) questionOneC.findViewById(R.id.img_question_body);
        TextView questionOneText = (TextView) questionOneC.findViewById(R.id.txt_str_question_body);
        final CheckBox questionOneCheck = (CheckBox) questionOneC.findViewById(R.id.check_box);

        RelativeLayout questionTwoContainer = (RelativeLayout) view.findViewById(R.id.container_question2_bodyC);
        ImageView questionTwoImageView = (ImageView) questionTwoC.findViewById(R.id.img_question_body);
        TextView questionTwoText = (TextView) questionTwoC.findViewById(R.id.txt_str_question_body);
        final CheckBox questionTwoCheck = (CheckBox) questionTwoC.findViewById(R.id.check_box);

        RelativeLayout questionThreeContainer = (RelativeLayout) view.findViewById(R.id.container_question3_bodyC);
        ImageView questionThreeImageView = (ImageView) questionThreeC.findViewById(R.id.img_question_body);
        TextView questionThreeText = (TextView) questionThreeC.findViewById(R.id.txt_str_question_body);
        final CheckBox questionThreeCheck = (CheckBox) questionThreeC.findViewById(R.id.check_box);

        RelativeLayout customQuestionContainer = (RelativeLayout) view.findViewById(R.id.container_custom_question_bodyC);
        final ImageView createCustomQuestionImageView = (ImageView) customQuestionC.findViewById(R.id.img_create_custom_question);//UTILIZAREMOS PARA ABRIR O VISUALIZAR EL USER NOTE
        final TextView customQuestionText = (TextView) customQuestionC.findViewById(R.id.txt_str_custom_question);
        blurbsContainerC = (LinearLayout) customQuestionC.findViewById(R.id.blurbsAddedContainer);

        countTextC = (TextView) customQuestionC.findViewById(R.id.txt_numberOfCustomQuestions);
        ImageView countQuestionTextView = (ImageView) customQuestionC.findViewById(R.id.img_numberOfCustomQuestions);

        RelativeLayout noneQuestionContainer = (RelativeLayout) view.findViewById(R.id.container_none_question_bodyC);
        noneCheckC = (CheckBox) noneQuestionC.findViewById(R.id.check_box);
        TextView noneQuestionText = (TextView) noneQuestionC.findViewById(R.id.txt_str_question_body);

        RelativeLayout questionOneImageContainer = (RelativeLayout) questionOneContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionTwoImageContainer = (RelativeLayout) questionTwoContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionThreeImageContainer = (RelativeLayout) questionThreeContainer.findViewById(R.id.container_img_question_body);

        // All five rows of this section share one background colour.
        questionOneContainer.setBackgroundColor(Color.parseColor("#f2354b"));
        questionTwoContainer.setBackgroundColor(Color.parseColor("#f2354b"));
        questionThreeContainer.setBackgroundColor(Color.parseColor("#f2354b"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#f2354b"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#f2354b"));

        countTextC.setTextColor(Color.parseColor("#ffffff"));
        countQuestionTextView.setBackgroundResource(R.drawable.selector_btn_number_custom_question_white);

        questionOneText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(0).getQuestion());
        questionTwoText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(1).getQuestion());
        questionThreeText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(3).getQuestion());
        noneQuestionText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(4).getQuestion());


        String img1 = ResultsManager.getInstance().upperRightBodyLanguage.get(0).getImage().toLowerCase();
        String img2 = ResultsManager.getInstance().upperRightBodyLanguage.get(1).getImage().toLowerCase();
        String img3 = ResultsManager.getInstance().upperRightBodyLanguage.get(2).getImage().toLowerCase();

        questionOneImageView.setBackgroundResource(resources.getIdentifier(img1, "drawable", getActivity().getPackageName()));
        questionTwoImageView.setBackgroundResource(resources.getIdentifier(img2, "drawable", getActivity().getPackageName()));
        questionThreeImageView.setBackgroundResource(resources.getIdentifier(img3, "drawable", getActivity().getPackageName()));

        createCustomQuestionImageView.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);

        //Foreground drawable para el checkbox
        questionOneCheck.setButtonDrawable(R.drawable.selector_checkbox_red_statement);
        questionTwoCheck.setButtonDrawable(R.drawable.selector_checkbox_red_statement);
        questionThreeCheck.setButtonDrawable(R.drawable.selector_checkbox_red_statement);
        noneCheckC.setButtonDrawable(R.drawable.selector_checkbox_red_statement);

        // Boxes start from the stored answers of entries 0, 1, 2 and 4.
        questionOneCheck.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(0).isAnswered());
        questionTwoCheck.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(1).isAnswered());
        questionThreeCheck.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(2).isAnswered());
        noneCheckC.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(4).isAnswered());


        // On click check boxes
        questionOneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the already toggled state, stores it for the statement and clears "none"
                // in list and box.
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckC.setChecked(false);
            }
        });

        questionTwoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckC.setChecked(false);
            }
        });

        questionThreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckC.setChecked(false);
            }
        });

        // If only entry 3 holds blurbs, hasAnyChecked still returns true, so ticking "none" asks
        // before the blurbs are erased.
        noneCheckC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (!hasAnyChecked(ResultsManager.getInstance().upperRightBodyLanguage)) {
                    ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(checkBox.isChecked());
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continue clears all selections, sets "none", unticks the three
                            // statements and hides the emptied blurb count.
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperRightBodyLanguage);
                            ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckC.setChecked(true);
                            ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().upperRightBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().upperRightBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerC.setVisibility(View.GONE);
                            countTextC.setText("");
                            ArrayList<Question> questions = ResultsManager.getInstance().upperRightBodyLanguage;
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckC.setChecked(false);
                        }
                    });
                }
            }
        });

        // Writes the negation of the current box state, then flips the box, so list and box agree
        // afterwards.
        questionOneImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionOneCheck.isChecked();
                ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(!questionOneCheck.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckC.setChecked(false);
                questionOneCheck.setChecked(!questionOneCheck.isChecked());

                ArrayList<Question> questions = ResultsManager.getInstance().upperRightBodyLanguage;

            }
        });

        questionTwoImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionTwoCheck.isChecked();
                ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(!questionTwoCheck.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckC.setChecked(false);
                questionTwoCheck.setChecked(!questionTwoCheck.isChecked());

                ArrayList<Question> questions = ResultsManager.getInstance().upperRightBodyLanguage;
            }
        });

        questionThreeImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                questionThreeCheck.isChecked();
                ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(!questionThreeCheck.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckC.setChecked(false);
                questionThreeCheck.setChecked(!questionThreeCheck.isChecked());

                ArrayList<Question> questions = ResultsManager.getInstance().upperRightBodyLanguage;

            }
        });

        // The row tap toggles "none" only when nothing else is answered; otherwise the same
        // confirm dialog is shown.
        noneQuestionContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                if (!hasAnyChecked(ResultsManager.getInstance().upperRightBodyLanguage)) {
                    ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(!noneCheckC.isChecked());
                    noneCheckC.setChecked(!noneCheckC.isChecked());
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperRightBodyLanguage);
                            ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckC.setChecked(true);
                            ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().upperRightBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().upperRightBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerC.setVisibility(View.GONE);
                            countTextC.setText("");
                            ArrayList<Question> questions = ResultsManager.getInstance().upperRightBodyLanguage;
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckC.setChecked(false);
                        }
                    });
                }
            }
        });
        // Gives the create button measured dimensions for the popup placement below.
        createCustomQuestionImageView.measure(0, 0);
        customQuestionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup at the create button for entry 3 of upperRightBodyLanguage,
                // section key "c".
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().upperRightBodyLanguage.get(3), "c", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
        // A comment "x||" splits into one piece because the trailing empty piece is dropped, so it
        // shows "1 " with the singular label.
        final String[] blurbsStringc3s = ResultsManager.getInstance().upperRightBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
        if (blurbsStringc3s.length == 1 && blurbsStringc3s[0].equals("")) {
            blurbsContainerC.setVisibility(View.GONE);
            countTextC.setText("");
        } else if (blurbsStringc3s.length == 1 && !blurbsStringc3s[0].equals("")) {
            blurbsContainerC.setVisibility(View.VISIBLE);
            countTextC.setText("1 " + getActivity().getString(R.string.txt_label_blub_added));
        } else {
            blurbsContainerC.setVisibility(View.VISIBLE);
            countTextC.setText(blurbsStringc3s.length + " " + getActivity().getString(R.string.txt_label_blubs_added));
        }
        // The count area opens the same popup as the custom row.
        blurbsContainerC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().upperRightBodyLanguage.get(3), "c", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Builds section D from lowerRightBodyLanguage with the same rows and rules as the other
     * sections. Unlike A to C it sets the title, row texts and count to black and uses the black
     * count and create-button selectors alongside yellow-named checkbox selectors.
     */
    public void setupBodyD(View view) {

        // Only the title colour is set here; the title string is read into a local, and titleD's
        // text stays as the layout defines it.
        titleD.setTextColor(Color.parseColor("#000000"));
        String title = getActivity().getString(R.string.txt_label_body_language);

        //GLOBAL CONTAINERS
        RelativeLayout questionOneContainer = (RelativeLayout) view.findViewById(R.id.container_question1_bodyD);
        ImageView questionOneImageView = (ImageView) questionOneD.findViewById(R.id.img_question_body);
        TextView questionOneText = (TextView) questionOneD.findViewById(R.id.txt_str_question_body);
        final CheckBox questionOneCheck = (CheckBox) questionOneD.findViewById(R.id.check_box);

        RelativeLayout questionTwoContainer = (RelativeLayout) view.findViewById(R.id.container_question2_bodyD);
        ImageView questionTwoImageView = (ImageView) questionTwoD.findViewById(R.id.img_question_body);
        TextView questionTwoText = (TextView) questionTwoD.findViewById(R.id.txt_str_question_body);
        final CheckBox questionTwoCheck = (CheckBox) questionTwoD.findViewById(R.id.check_box);

        RelativeLayout questionThreeContainer = (RelativeLayout) view.findViewById(R.id.container_question3_bodyD);
        ImageView questionThreeImageView = (ImageView) questionThreeD.findViewById(R.id.img_question_body);
        TextView questionThreeText = (TextView) questionThreeD.findViewById(R.id.txt_str_question_body);
        final CheckBox questionThreeCheck = (CheckBox) questionThreeD.findViewById(R.id.check_box);

        RelativeLayout customQuestionContainer = (RelativeLayout) view.findViewById(R.id.container_custom_question_bodyD);
        final ImageView createCustomQuestionImageView = (ImageView) customQuestionD.findViewById(R.id.img_create_custom_question);
        final TextView customQuestionText = (TextView) customQuestionD.findViewById(R.id.txt_str_custom_question);
        blurbsContainerD = (LinearLayout) customQuestionD.findViewById(R.id.blurbsAddedContainer);

        countTextD = (TextView) customQuestionD.findViewById(R.id.txt_numberOfCustomQuestions);
        ImageView countQuestionTextView = (ImageView) customQuestionD.findViewById(R.id.img_numberOfCustomQuestions);

        RelativeLayout noneQuestionContainer = (RelativeLayout) view.findViewById(R.id.container_none_question_bodyD);
        noneCheckD = (CheckBox) noneQuestionD.findViewById(R.id.check_box);
        TextView noneQuestionText = (TextView) noneQuestionD.findViewById(R.id.txt_str_question_body);

        RelativeLayout questionOneImageContainer = (RelativeLayout) questionOneContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionTwoImageContainer = (RelativeLayout) questionTwoContainer.findViewById(R.id.container_img_question_body);
        RelativeLayout questionThreeImageContainer = (RelativeLayout) questionThreeContainer.findViewById(R.id.container_img_question_body);

        // One background colour for all five rows of this section.
        questionOneContainer.setBackgroundColor(Color.parseColor("#ffd200"));
        questionTwoContainer.setBackgroundColor(Color.parseColor("#ffd200"));
        questionThreeContainer.setBackgroundColor(Color.parseColor("#ffd200"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#ffd200"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#ffd200"));

        // Row texts are set to black here, while sections A to C keep the colour from the layout.
        questionOneText.setTextColor(Color.parseColor("#000000"));
        questionTwoText.setTextColor(Color.parseColor("#000000"));
        questionThreeText.setTextColor(Color.parseColor("#000000"));
        customQuestionText.setTextColor(Color.parseColor("#000000"));
        noneQuestionText.setTextColor(Color.parseColor("#000000"));

        // The count label and its image switch to the black variants to match the black text.
        countTextD.setTextColor(Color.parseColor("#000000"));
        countQuestionTextView.setBackgroundResource(R.drawable.selector_btn_number_custom_question_black);

        questionOneText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(0).getQuestion());
        questionTwoText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(1).getQuestion());
        questionThreeText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(3).getQuestion());
        noneQuestionText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(4).getQuestion());

        String img1 = ResultsManager.getInstance().lowerRightBodyLanguage.get(0).getImage().toLowerCase();
        String img2 = ResultsManager.getInstance().lowerRightBodyLanguage.get(1).getImage().toLowerCase();
        String img3 = ResultsManager.getInstance().lowerRightBodyLanguage.get(2).getImage().toLowerCase();

        questionOneImageView.setBackgroundResource(resources.getIdentifier(img1, "drawable", getActivity().getPackageName()));
        questionTwoImageView.setBackgroundResource(resources.getIdentifier(img2, "drawable", getActivity().getPackageName()));
        questionThreeImageView.setBackgroundResource(resources.getIdentifier(img3, "drawable", getActivity().getPackageName()));

        createCustomQuestionImageView.setBackgroundResource(R.drawable.selector_btn_create_custom_question_black);

        //Foreground drawable para el checkbox
        questionOneCheck.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);
        questionTwoCheck.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);
        questionThreeCheck.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);
        noneCheckD.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);

        // Boxes start from entries 0, 1, 2 and 4 of lowerRightBodyLanguage.
        questionOneCheck.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(0).isAnswered());
        questionTwoCheck.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(1).isAnswered());
        questionThreeCheck.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(2).isAnswered());
        noneCheckD.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(4).isAnswered());


        // On click check boxes
        questionOneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the box's new state and clears "none" in both the list and its box.
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckD.setChecked(false);
            }
        });


        questionTwoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckD.setChecked(false);
            }
        });


        questionThreeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckD.setChecked(false);
            }
        });

        // With no answers among entries 0 to 3 the tapped state is stored; otherwise Continue
        // clears the section and No unticks "none" again.
        noneCheckD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;

                // hasAnyChecked looks at indices 0 to 3 of this list, so any ticked statement or
                // stored blurb leads to the dialog.
                if (!hasAnyChecked(ResultsManager.getInstance().lowerRightBodyLanguage)) {
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(checkBox.isChecked());
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerRightBodyLanguage);
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckD.setChecked(true);
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerD.setVisibility(View.GONE);
                            countTextD.setText("");
                            ArrayList<Question> questions = ResultsManager.getInstance().lowerRightBodyLanguage;
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckD.setChecked(false);
                        }
                    });
                }
            }
        });

        // Here the answer is written before the box flips; swapping the first two calls would
        // store the already flipped value negated, so an unticked box would end ticked yet be
        // stored as unanswered.
        questionOneImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(!questionOneCheck.isChecked());
                questionOneCheck.setChecked(!questionOneCheck.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckD.setChecked(false);

            }
        });

        // Same order as the other picture handlers: the answer comes from the old state, then
        // "none" is cleared, then the box flips.
        questionTwoImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(!questionTwoCheck.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckD.setChecked(false);
                questionTwoCheck.setChecked(!questionTwoCheck.isChecked());
            }
        });

        questionThreeImageContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(!questionThreeCheck.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckD.setChecked(false);
                questionThreeCheck.setChecked(!questionThreeCheck.isChecked());

            }
        });

        // The "none" row toggles only when nothing else is answered, flipping entry 4 and the box
        // from the current state.
        noneQuestionContainer.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {

                if (!hasAnyChecked(ResultsManager.getInstance().lowerRightBodyLanguage)) {
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(!noneCheckD.isChecked());
                    noneCheckD.setChecked(!noneCheckD.isChecked());
                } else {
                    DialogHelper.getInstance().showDialog(BodyLanguageFragment.this.getActivity(), "", BodyLanguageFragment.this.getActivity().getString(R.string.txt_msg_select_aucun), BodyLanguageFragment.this.getActivity().getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continue clears every selection, sets "none", empties the stored
                            // blurbs and hides the count for this section.
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerRightBodyLanguage);
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(true);
                            questionOneCheck.setChecked(false);
                            questionTwoCheck.setChecked(false);
                            questionThreeCheck.setChecked(false);
                            noneCheckD.setChecked(true);
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(false); //1
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(false); //2
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(false); //3
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setAnswered(false); //custom
                            ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setComment("");//GETUSER NOTE
                            blurbsContainerD.setVisibility(View.GONE);
                            countTextD.setText("");
                        }
                    }, BodyLanguageFragment.this.getActivity().getString(R.string.msg_alert_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneCheckD.setChecked(false);
                        }
                    });
                }
            }
        });
        // Gives the create button measured dimensions before any tap reads them.
        createCustomQuestionImageView.measure(0, 0);
        customQuestionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup at the create button for entry 3 of lowerRightBodyLanguage,
                // section key "d".
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().lowerRightBodyLanguage.get(3), "d", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });

        // A comment "||y" splits into "" and "y", two pieces, so it shows "2 " with the plural
        // label even though its first piece is empty.
        final String[] blurbsStringd4s = ResultsManager.getInstance().lowerRightBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
        if (blurbsStringd4s.length == 1 && blurbsStringd4s[0].equals("")) {
            blurbsContainerD.setVisibility(View.GONE);
            countTextD.setText("");
        } else if (blurbsStringd4s.length == 1 && !blurbsStringd4s[0].equals("")) {
            blurbsContainerD.setVisibility(View.VISIBLE);
            countTextD.setText("1 " + getActivity().getString(R.string.txt_label_blub_added));
        } else {
            blurbsContainerD.setVisibility(View.VISIBLE);
            countTextD.setText(blurbsStringd4s.length + " " + getActivity().getString(R.string.txt_label_blubs_added));
        }
        // The count area opens the same popup as the custom row, for the same entry.
        blurbsContainerD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                createCustomQuestionImageView.getLocationOnScreen(location);
                int xx = location[0];
                int yy = location[1];
                int w = createCustomQuestionImageView.getMeasuredWidth();
                int h = createCustomQuestionImageView.getMeasuredHeight();
                PopupAddCustomBlurbesOptimal.show(getActivity(), inflater, xx, yy, w, h, createCustomQuestionImageView, ResultsManager.getInstance().lowerRightBodyLanguage.get(3), "d", "BodyLanguage", null, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomQuestionImageView.setEnabled(true);
                    }
                });
            }
        });
    }
}
