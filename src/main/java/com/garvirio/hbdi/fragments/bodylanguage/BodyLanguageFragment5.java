/*
 * Shows one body-language step of a questionnaire. It binds five rows to the shared list
 * `ResultsManager.getInstance().lowerRightBodyLanguage`: entries 0–2 are checkable statements,
 * entry 3 holds custom blurbs, and entry 4 is the "none" choice. `onCreate` captures the activity,
 * and `onCreateView` inflates the layout and looks up the rows before `bindViews` fills, colours
 * and wires them. The listeners keep the checkboxes and the list's answered flags in step, and
 * "none" excludes every other choice. `updateBlurbsLabel` and `resetSelections` are static and act
 * on the static view fields, so they only work after a view has been bound.
 */
package com.garvirio.hbdi.fragments.bodylanguage;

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
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.QuestionPlistLoader.Question;
import com.garvirio.hbdi.views.popups.PopupBlurbresOptimal;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Every view, the activity and the resources are held in static fields. A second instance's
 * `onCreateView` overwrites them, and the static helpers then act on the most recently bound view.
 */
public class BodyLanguageFragment5 extends Fragment {
    /**
     * Inflated layout root; `bindViews` looks up the three statement containers, the custom
     * container and the none container from it.
     */
    public static View rootView;
    private static String argument1;
    private static String argument2;

    /**
     * First statement row. The container and `question1View` are found by the same id, so both
     * refer to the same row. The image, text and checkbox are children of that row.
     */
    static RelativeLayout question1Container;
    static ImageView question1Image;
    static TextView question1Text;
    static CheckBox question1CheckBox;
    static View question1View;


    static RelativeLayout question2Container;
    static ImageView question2Image;
    static TextView question2Text;
    static CheckBox question2CheckBox;
    static View question2View;

    static RelativeLayout question3Container;
    static ImageView question3Image;
    static TextView question3Text;
    static CheckBox question3CheckBox;
    static View question3View;


    /**
     * Custom-blurb row. Tapping it or `blurbsContainer` opens the blurb popup for entry 3, and
     * `customQuestionCountText` shows how many blurbs that entry holds.
     */
    static RelativeLayout customQuestionContainer;
    static ImageView customQuestionImage;
    static TextView customQuestionText;
    static View customQuestionView;
    static LinearLayout blurbsContainer;
    static TextView customQuestionCountText;
    static ImageView customCountImage;

    /**
     * "None" row. Its checkbox mirrors the answered flag of entry 4.
     */
    static RelativeLayout noneQuestionContainer;
    static CheckBox noneCheckBox;
    static TextView noneText;
    static View noneQuestionView;

    /**
     * Captured in `onCreate` / `onCreateView` so that static methods and listeners can reach
     * strings, drawables and the UI thread.
     */
    static Resources resources;
    static FragmentActivity activity;

    /**
     * Stores the two values under "param1" and "param2". `onCreateView` reads them back into
     * `argument1` and `argument2`.
     */
    public static BodyLanguageFragment5 newInstance(String param1, String param2) {
        BodyLanguageFragment5 fragment = new BodyLanguageFragment5();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Records the blurb string as entry 3's comment, then sets entry 3's answered flag from
     * whether the string holds any blurb. When it does, "none" is cleared. The count label is
     * refreshed on the UI thread, so `activity`, `noneCheckBox` and the blurb views must already
     * be bound.
     */
    public static void updateBlurbsLabel(String blurbs){
        // blurbs are stored as a single string separated by "||"
        final String[] check = blurbs.split(Pattern.quote("||"));
        // True means no blurbs. `"".split` gives `[""]`, which has length 1 with an empty first
        // element. A string made only of separators, such as `"||"`, splits to an empty array
        // because trailing empty strings are dropped.
        boolean len=false;
        if (check.length>0) {
            if (check[0].equals("")){
                len=true;
            }
        }else{
            len=true;
        }
        // The raw string is stored even when it is empty, so entry 3's comment always matches what
        // was passed in.
        ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setComment(blurbs);
        // Adding a blurb counts as an answer, so "none" is turned off both in the list and on its
        // checkbox, the same as when a statement is picked.
        if (!len){
            ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setAnswered(true);
            ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
            noneCheckBox.setChecked(false);
        }else{
            ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setAnswered(false);
        }

        // The view changes are posted through `runOnUiThread`, so the method can be called from a
        // popup callback or another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Worked cases: `""` splits to `[""]`, which hides the row and blanks the label.
                // `"a"` shows "1 " plus the singular string. `"a||b||c"` splits to 3 parts and
                // shows "3 " plus the plural string.
                if (check.length==1 && (check[0]).equals("")){
                    blurbsContainer.setVisibility(View.GONE);
                    customQuestionCountText.setText("");
                }else if (check.length==1 && !(check[0]).equals("")){
                    blurbsContainer.setVisibility(View.VISIBLE);
                    customQuestionCountText.setText("1 "+activity.getString(R.string.txt_label_blub_added));
                }else{
                    blurbsContainer.setVisibility(View.VISIBLE);
                    customQuestionCountText.setText(check.length+" "+activity.getString(R.string.txt_label_blubs_added));
                }
            }
        });

    }
    /**
     * Needs `rootView`, the four row views, `activity` and `resources` set first, as
     * `onCreateView` and `onCreate` do. It reads indices 0 to 4 of the list, so the list must hold
     * at least five entries.
     */
    public static void bindViews(){

        final ArrayList<Question> questions = ResultsManager.getInstance().lowerRightBodyLanguage;

        question1Container = (RelativeLayout) rootView.findViewById(R.id.container_question1);
        question1Image = (ImageView) question1View.findViewById(R.id.img_question_body);
        question1Text = (TextView) question1View.findViewById(R.id.txt_str_question_body);
        question1CheckBox = (CheckBox) question1View.findViewById(R.id.check_box);

        question2Container = (RelativeLayout) rootView.findViewById(R.id.container_question2);
        question2Image = (ImageView) question2View.findViewById(R.id.img_question_body);
        question2Text = (TextView) question2View.findViewById(R.id.txt_str_question_body);
        question2CheckBox = (CheckBox) question2View.findViewById(R.id.check_box);

        question3Container = (RelativeLayout) rootView.findViewById(R.id.container_question3);
        question3Image = (ImageView) question3View.findViewById(R.id.img_question_body);
        question3Text = (TextView) question3View.findViewById(R.id.txt_str_question_body);
        question3CheckBox = (CheckBox) question3View.findViewById(R.id.check_box);



        customQuestionContainer = (RelativeLayout) rootView.findViewById(R.id.container_custom_question);
        customQuestionImage = (ImageView) customQuestionView.findViewById(R.id.img_create_custom_question);
        customQuestionText = (TextView) customQuestionView.findViewById(R.id.txt_str_custom_question);
        blurbsContainer = (LinearLayout) customQuestionView.findViewById(R.id.blurbsAddedContainer);
        customQuestionCountText = (TextView) customQuestionView.findViewById(R.id.txt_numberOfCustomQuestions);
        customCountImage = (ImageView) customQuestionView.findViewById(R.id.img_numberOfCustomQuestions);

        noneQuestionContainer = (RelativeLayout) rootView.findViewById(R.id.container_none_question);
        noneCheckBox = (CheckBox) noneQuestionView.findViewById(R.id.check_box);
        noneText = (TextView) noneQuestionView.findViewById(R.id.txt_str_question_body);

        // Every row gets the same yellow background and black text.
        question1Container.setBackgroundColor(Color.parseColor("#ffd200"));
        question2Container.setBackgroundColor(Color.parseColor("#ffd200"));
        question3Container.setBackgroundColor(Color.parseColor("#ffd200"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#ffd200"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#ffd200"));

        question1Text.setTextColor(Color.parseColor("#000000"));
        question2Text.setTextColor(Color.parseColor("#000000"));
        question3Text.setTextColor(Color.parseColor("#000000"));
        customQuestionText.setTextColor(Color.parseColor("#000000"));
        noneText.setTextColor(Color.parseColor("#000000"));
        customQuestionCountText.setTextColor(Color.parseColor("#000000"));

        customCountImage.setBackgroundResource(R.drawable.selector_icn_blubrs_added_black);
        question1Text.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(0).getQuestion());
        question2Text.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(1).getQuestion());
        question3Text.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(3).getQuestion());
        noneText.setText(ResultsManager.getInstance().lowerRightBodyLanguage.get(4).getQuestion());

        // The image name is lower-cased and its dashes become underscores to match resource
        // naming, so "Smile-Wide" looks up the drawable `smile_wide`. `getIdentifier` returns 0
        // when no drawable has that name.
        question1Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().lowerRightBodyLanguage.get(0).getImage().toLowerCase().replace("-", "_"), "drawable",
                activity.getPackageName()));
        question2Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().lowerRightBodyLanguage.get(1).getImage().toLowerCase().replace("-", "_"), "drawable",
                activity.getPackageName()));
        question3Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().lowerRightBodyLanguage.get(2).getImage().toLowerCase().replace("-", "_"), "drawable",
                activity.getPackageName()));
        customQuestionImage.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);

        question1CheckBox.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);
        question2CheckBox.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);
        question3CheckBox.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement);
        noneCheckBox.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement_none);

        // Checkbox states are restored from the stored answered flags, so returning to the step
        // shows earlier choices.
        question1CheckBox.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(0).isAnswered());
        question2CheckBox.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(1).isAnswered());
        question3CheckBox.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(2).isAnswered());
        noneCheckBox.setChecked(ResultsManager.getInstance().lowerRightBodyLanguage.get(4).isAnswered());

        // A tap on the row body toggles the checkbox by hand and writes the new state to entry 0.
        // Any statement choice clears "none". Rows 2 and 3 below repeat this for entries 1 and 2.
        question1Container.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)	{
                    boolean question1CheckBoxWasChecked = question1CheckBox.isChecked();
                    question1CheckBox.setChecked(!question1CheckBoxWasChecked);
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(!question1CheckBoxWasChecked);
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                    noneCheckBox.setChecked(false);
            }
        });

        question2Container.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)	{
                boolean question2CheckBoxWasChecked = question2CheckBox.isChecked();
                question2CheckBox.setChecked(!question2CheckBoxWasChecked);
                ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(!question2CheckBoxWasChecked);
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }
        });

        question3Container.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)	{
                boolean question3CheckBoxWasChecked = question3CheckBox.isChecked();
                question3CheckBox.setChecked( !question3CheckBoxWasChecked);
                ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(!question3CheckBoxWasChecked);
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }
        });

        // "None" toggles directly only while entries 0–3 are all unanswered. Otherwise the user
        // must confirm in a dialog, because choosing "none" wipes the other answers.
        noneQuestionContainer.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)	{
                final boolean noneCheckBoxWasChecked = noneCheckBox.isChecked();
                if (!hasAnySelected(ResultsManager.getInstance().lowerRightBodyLanguage)){
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(!noneCheckBoxWasChecked);
                    noneCheckBox.setChecked(!noneCheckBoxWasChecked);
                }else {
                    // The positive button is labelled with `txt_continue` and the negative one
                    // with `btn_cancel`.
                    DialogHelper.getInstance().showDialog(activity, "", activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue),
                            new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The order matters: the selections are cleared first, then
                                    // entry 4 is set. `resetSelections` unchecks the statements,
                                    // drops the blurbs and clears entry 3's comment, and only then
                                    // is the none box checked.
                                    ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerRightBodyLanguage);
                                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(true);
                                    resetSelections(ResultsManager.getInstance().lowerRightBodyLanguage);
                                    noneCheckBox.setChecked(true);
                                }
                            },
                            activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener(){
                                // On cancel the other answers stay as they are, and the none box
                                // is forced unchecked.
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    noneCheckBox.setChecked(false);
                                }
                            }
                    );
                }

            }
        });

        // Opens the blurb popup for entry 3. The image is disabled while the popup is open and
        // re-enabled by the `Closed` callback.
        customQuestionContainer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        customQuestionImage.setEnabled(false);
                        PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().lowerRightBodyLanguage.get(3), "d", "BodyLanguage",null,new PopupBlurbresOptimal.Closed() {
                            @Override
                            public void onClosedPopup() {
                                customQuestionImage.setEnabled(true);
                            }
                        } );


            }
        });

        // Tapping the blurb count opens the same popup, with `blurbsContainer` itself disabled
        // until the popup closes.
        blurbsContainer.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        blurbsContainer.setEnabled(false);
                        PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().lowerRightBodyLanguage.get(3), "d", "BodyLanguage",null,new PopupBlurbresOptimal.Closed() {
                            @Override
                            public void onClosedPopup() {
                                blurbsContainer.setEnabled(true);
                            }
                        } );



            }
        });




        // Initial blurb count for a fresh view, read from entry 3 with getComment(). The same
        // split rules as in updateBlurbsLabel apply.
        String[] check=ResultsManager.getInstance().lowerRightBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
        // For example, a stored comment `"x||y"` makes the row visible with "2 " plus the plural
        // string.
        if (check.length==1 && (check[0]).equals("")){
            blurbsContainer.setVisibility(View.GONE);
            customQuestionCountText.setText("");
        }else if (check.length==1 && !(check[0]).equals("")){
            blurbsContainer.setVisibility(View.VISIBLE);
            customQuestionCountText.setText("1 "+activity.getString(R.string.txt_label_blub_added));
        }else{
            blurbsContainer.setVisibility(View.VISIBLE);
            customQuestionCountText.setText(check.length+" "+activity.getString(R.string.txt_label_blubs_added));
        }



        // Tapping the checkbox itself toggles it before this listener runs, so `isChecked()`
        // already holds the new state. That state is copied to entry 0 and "none" is cleared. The
        // next two listeners do the same for entries 1 and 2.
        question1CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox check = (CheckBox) v;
                ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(check.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);
            }
        });

        question2CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox check = (CheckBox) v;
                ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(check.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);
            }
        });

        question3CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox check = (CheckBox) v;
                ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(check.isChecked());
                ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);
            }
        });

        // The box has already toggled itself when this runs. With nothing else selected, its new
        // state goes straight to entry 4.
        noneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox check = (CheckBox) v;
                if (!hasAnySelected(ResultsManager.getInstance().lowerRightBodyLanguage)){
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(check.isChecked());
                }else {
                    // Here the box already shows checked. Continue keeps it checked and clears the
                    // other answers; cancel unchecks it again.
                    DialogHelper.getInstance().showDialog(activity, "", activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue),
                            new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerRightBodyLanguage);
                                    ResultsManager.getInstance().lowerRightBodyLanguage.get(4).setAnswered(true);
                                    resetSelections(ResultsManager.getInstance().lowerRightBodyLanguage);
                                }
                            },
                            activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener(){
                                // Undoes the visual toggle, because entry 4 was not changed on
                                // this path.
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    noneCheckBox.setChecked(false);
                                }
                            }
                    );
                }
            }
        });
    }

    // checks every entry except the last one, which is the "none" option
    public static boolean hasAnySelected(final ArrayList<Question> questions) {
        // Stops before the last index, so for the five-entry list it checks 0–3, which includes
        // the custom-blurb entry. An empty list gives a bound of -1, and the method returns false.
        for (int i=0;i<questions.size()-1;i++){
            if (questions.get(i).isAnswered()){
                return true;
            }
        }
        return false;
    }

    /**
     * Unchecks the three statement boxes and clears answered on entries 0–3 of
     * `lowerRightBodyLanguage`. It also empties entry 3's comment and hides the blurb count,
     * matching the empty-string case of `updateBlurbsLabel`.
     */
    public static void resetSelections(final ArrayList<Question> questions){
        question1CheckBox.setChecked(false);
        question2CheckBox.setChecked(false);
        question3CheckBox.setChecked(false);
        ResultsManager.getInstance().lowerRightBodyLanguage.get(0).setAnswered(false);
        ResultsManager.getInstance().lowerRightBodyLanguage.get(1).setAnswered(false);
        ResultsManager.getInstance().lowerRightBodyLanguage.get(2).setAnswered(false);
        ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setAnswered(false);
        // Clearing the comment keeps a later re-bind from showing a blurb count for blurbs that
        // were dropped.
        ResultsManager.getInstance().lowerRightBodyLanguage.get(3).setComment("");
        blurbsContainer.setVisibility(View.GONE);
        customQuestionCountText.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Stores the activity for the static code. On phones, as judged by `TabletDetector`, the
     * screen is locked to sensor-driven portrait. Tablets keep their orientation setting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (!TabletDetector.getInstance().isTablet(getActivity()))
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = getResources();
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
        // Inflated with no parent. The fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.body_language_item, null);

        // The row views must be found before `bindViews`, which looks up each row's children
        // inside them.
        question1View = (View) rootView.findViewById(R.id.container_question1);
        question2View = (View) rootView.findViewById(R.id.container_question2);
        question3View = (View) rootView.findViewById(R.id.container_question3);
        noneQuestionView = (View) rootView.findViewById(R.id.container_none_question);
        customQuestionView = (View) rootView.findViewById(R.id.container_custom_question);




        // Called on each view creation, so a rebuilt view picks up the current list state and
        // fresh listeners.
        bindViews();

        return rootView;
    }
}
