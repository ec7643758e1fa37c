/*
 * Shows one page of a body-language questionnaire: three fixed statements with checkboxes, a
 * custom-blurb entry and a "none" choice, all backed by the upperLeftBodyLanguage list in the
 * ResultsManager singleton, whose items 0–4 this page uses. onCreate saves the activity, and
 * onCreateView inflates the layout, caches its sub-views in static fields and calls initViews,
 * which fills texts, images and checked states from the list and wires the click handlers. Items
 * 0–2 are the statements, item 3 holds the blurbs as one "||"-joined comment, and item 4 is
 * "none". Marking any of items 0–3 clears item 4. Marking item 4 while others are set asks for
 * confirmation before clearing them. updateBlurbsAdded rewrites item 3's comment and refreshes the
 * blurb counter on the UI thread.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.QuestionPlistLoader;
import com.garvirio.hbdi.views.popups.PopupBlurbresOptimal;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A fragment whose state lives in static fields, so the static methods below reach the views and
 * activity without an instance; those fields point at whatever layout was inflated last.
 */
public class BodyLanguageFragment2 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static String param1;
    private static String param2;



    /**
     * Set by onCreateView before initViews runs; initViews resolves the container views through
     * it.
     */
    public static View rootView;
    static RelativeLayout question1Container;
    static ImageView question1Image;
    static TextView question1Text;
    static CheckBox question1CheckBox;
    /**
     * Each questionNView is the same view that initViews also stores as questionNContainer, since
     * both are looked up by the same id; its children hold the image, text and checkbox.
     */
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

    static RelativeLayout customQuestionContainer;
    static ImageView customQuestionButtonImage;
    static TextView customQuestionText;
    /**
     * Shown only when item 3's comment holds at least one blurb; tapping it reopens the blurb
     * popup.
     */
    static LinearLayout blurbsAddedContainer;
    static TextView customQuestionCountText;
    static ImageView customQuestionCountImage;
    static View customQuestionView;

    static RelativeLayout noneQuestionContainer;
    static CheckBox noneQuestionCheckBox;
    static TextView noneQuestionText;
    static View noneQuestionView;

    static Resources resources;
    /**
     * Saved in onCreate; used for strings, the package name, dialogs, popups and runOnUiThread
     * from static code.
     */
    static FragmentActivity activity;

    /**
     * Factory that stores both values under ARG_PARAM1 and ARG_PARAM2 so onCreateView can read
     * them back after the fragment is recreated from its arguments.
     */
    public static BodyLanguageFragment2 newInstance(String param1, String param2) {
        BodyLanguageFragment2 fragment = new BodyLanguageFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BodyLanguageFragment2() {
        // Required empty public constructor
    }

    /**
     * Stores str as item 3's comment and syncs item 3's answered flag with whether it is
     * non-empty. Splitting on the quoted "||" treats it as a literal, not a regex alternation:
     * "a||b||c" gives 3 parts and the label reads "3 " plus the plural string. "a" gives 1 part
     * and the singular label. "" gives one empty part, which hides the container.
     */
    public static void updateBlurbsAdded(String str){
        String[] array = str.split(Pattern.quote("||"));
        // flag is true when there is no usable first blurb, meaning an empty array or an empty
        // first element.
        boolean flag = (array.length <= 0 || array[0].equals("")) ? true : false;
        ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setComment(str);

        // Any blurb counts as an answer, so "none" (item 4) is unset in the model and on its
        // checkbox to keep the two choices exclusive.
        if (!flag) {
            ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setAnswered(true);
            ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
            noneQuestionCheckBox.setChecked(false);
        } else {
            ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setAnswered(false);
        }
        // The view updates are posted to the UI thread so the method can be called from any
        // thread; the array is captured as an effectively final local.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(array.length == 1 && array[0].equals("")){
                    blurbsAddedContainer.setVisibility(View.GONE);
                    customQuestionCountText.setText("");
                }
                else if(array.length == 1 && !array[0].equals("")){
                    blurbsAddedContainer.setVisibility(View.VISIBLE);
                    customQuestionCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));

                }
                else{
                    blurbsAddedContainer.setVisibility(View.VISIBLE);
                    customQuestionCountText.setText(array.length + " " + activity.getString(R.string.txt_label_blubs_added));
                }

            }
        });
    }

    /**
     * Requires rootView, the five questionNView, customQuestionView and noneQuestionView fields,
     * resources and activity to be set already, which onCreate and onCreateView do in that order.
     * It also reads items 0 to 4 of upperLeftBodyLanguage by index.
     */
    public static void initViews(){

        ArrayList<QuestionPlistLoader.Question> questions = ResultsManager.getInstance().upperLeftBodyLanguage;

        question1Container = (RelativeLayout) rootView.findViewById(R.id.container_question1);
        question1Image =        question1View.findViewById(R.id.img_question_body);
        question1Text =         question1View.findViewById(R.id.txt_str_question_body);
        question1CheckBox =     question1View.findViewById(R.id.check_box);

        question2Container = (RelativeLayout) rootView.findViewById(R.id.container_question2);
        question2Image =        question2View.findViewById(R.id.img_question_body);
        question2Text =         question2View.findViewById(R.id.txt_str_question_body);
        question2CheckBox =     question2View.findViewById(R.id.check_box);

        question3Container = (RelativeLayout) rootView.findViewById(R.id.container_question3);
        question3Image =        question3View.findViewById(R.id.img_question_body);
        question3Text =         question3View.findViewById(R.id.txt_str_question_body);
        question3CheckBox =     question3View.findViewById(R.id.check_box);

        customQuestionContainer = (RelativeLayout) rootView.findViewById(R.id.container_custom_question);
        customQuestionButtonImage = customQuestionView.findViewById(R.id.img_create_custom_question);
        customQuestionText = customQuestionView.findViewById(R.id.txt_str_custom_question);
        blurbsAddedContainer = customQuestionView.findViewById(R.id.blurbsAddedContainer);
        customQuestionCountText = customQuestionView.findViewById(R.id.txt_numberOfCustomQuestions);
        customQuestionCountImage = customQuestionView.findViewById(R.id.img_numberOfCustomQuestions);

        noneQuestionContainer = (RelativeLayout) rootView.findViewById(R.id.container_none_question);
        noneQuestionCheckBox = noneQuestionView.findViewById(R.id.check_box);
        noneQuestionText = noneQuestionView.findViewById(R.id.txt_str_question_body);

        customQuestionCountText.setTextColor(Color.parseColor("#ffffff"));
        customQuestionCountImage.setBackgroundResource(R.drawable.selector_icn_blubrs_added_white);

        question1Container.setBackgroundColor(Color.parseColor("#03c3f4"));
        question2Container.setBackgroundColor(Color.parseColor("#03c3f4"));
        question3Container.setBackgroundColor(Color.parseColor("#03c3f4"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#03c3f4"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#03c3f4"));

        question1Text.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(0).getQuestion());
        question2Text.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(1).getQuestion());
        question3Text.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(3).getQuestion());

        noneQuestionText.setText(ResultsManager.getInstance().upperLeftBodyLanguage.get(4).getQuestion());

        // The plist image name is mapped to a drawable resource name by lowercasing and turning
        // "-" into "_", so "Open-Arms" would look up drawable "open_arms". getIdentifier returns 0
        // when no such drawable exists.
        question1Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().upperLeftBodyLanguage.get(0).getImage().toLowerCase().replace("-", "_"), "drawable", activity.getPackageName()));
        question2Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().upperLeftBodyLanguage.get(1).getImage().toLowerCase().replace("-", "_"), "drawable", activity.getPackageName()));
        question3Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().upperLeftBodyLanguage.get(2).getImage().toLowerCase().replace("-", "_"), "drawable", activity.getPackageName()));

        customQuestionButtonImage.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);

        question1CheckBox.setButtonDrawable(R.drawable.selector_checkbox_blue_statement);
        question2CheckBox.setButtonDrawable(R.drawable.selector_checkbox_blue_statement);
        question3CheckBox.setButtonDrawable(R.drawable.selector_checkbox_blue_statement);
        noneQuestionCheckBox.setButtonDrawable(R.drawable.selector_checkbox_blue_statement_none);

        // Checkboxes start from the model's answered flags, so returning to this page restores
        // earlier choices; item 3 has no checkbox and shows its state through the blurb counter
        // instead.
        question1CheckBox.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(0).isAnswered());
        question2CheckBox.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(1).isAnswered());
        question3CheckBox.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(2).isAnswered());
        noneQuestionCheckBox.setChecked(ResultsManager.getInstance().upperLeftBodyLanguage.get(4).isAnswered());

        // Tapping anywhere on the row toggles the statement: the checkbox and item 0's flag both
        // flip from the box's current state. For example, an unchecked box becomes checked and
        // marks item 0 answered, then "none" is cleared.
        question1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean val = question1CheckBox.isChecked();
                question1CheckBox.setChecked(!val);
                ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(!val);
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneQuestionCheckBox.setChecked(false);
            }
        });
        question2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean val = question2CheckBox.isChecked();
                question2CheckBox.setChecked(!val);
                ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(!val);
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneQuestionCheckBox.setChecked(false);
            }
        });
        question3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean val = question3CheckBox.isChecked();
                question3CheckBox.setChecked(!val);
                ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(!val);
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneQuestionCheckBox.setChecked(false);
            }
        });
        // Reads the box before changing anything, because it is toggled here by code and not by a
        // tap on the box itself.
        noneQuestionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean val = noneQuestionCheckBox.isChecked();


                // With nothing among items 0–3 answered, "none" simply toggles. Otherwise the user
                // must confirm, since choosing "none" discards the other answers.
                if(!hasCheckedQuestion(ResultsManager.getInstance().upperLeftBodyLanguage))
                {       ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(!val);
                        noneQuestionCheckBox.setChecked(!val);
                }
                else {
                    DialogHelper.getInstance().showDialog(activity, "", activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continue clears the list through ResultsManager, then marks "none".
                            // resetSelections then unticks the three boxes, clears items 0–3 and
                            // the blurb comment, and hides the counter.
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperLeftBodyLanguage);
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(true);
                            resetSelections(ResultsManager.getInstance().upperLeftBodyLanguage);

                            noneQuestionCheckBox.setChecked(true);
                        }
                    }, activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel leaves the earlier answers intact and keeps "none" unticked.
                            noneQuestionCheckBox.setChecked(false);
                        }
                    });
                }
            }
        });
        customQuestionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button image is disabled while the popup is open and re-enabled in the
                // popup's close callback.
                customQuestionButtonImage.setEnabled(false);
                // The popup is handed item 3 itself; its blurb count is refreshed through
                // updateBlurbsAdded.
                PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().upperLeftBodyLanguage.get(3), "a", "BodyLanguage", null, new PopupBlurbresOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        customQuestionButtonImage.setEnabled(true);
                    }
                });
            }
        });
        // Tapping the blurb counter opens the same popup on item 3 and disables the counter until
        // the popup reports it closed.
        blurbsAddedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurbsAddedContainer.setEnabled(false);
                PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().upperLeftBodyLanguage.get(3), "a", "BodyLanguage", null, new PopupBlurbresOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        blurbsAddedContainer.setEnabled(true);
                    }


                });
            }
        });

        // Repeats the counter logic of updateBlurbsAdded directly, since initViews already runs on
        // the UI thread inside onCreateView; it only updates the display and leaves item 3's
        // answered flag alone.
        String str = ResultsManager.getInstance().upperLeftBodyLanguage.get(3).getComment();
        String[] array = str.split(Pattern.quote("||"));
        if(array.length == 1 && array[0].equals("")){
            blurbsAddedContainer.setVisibility(View.GONE);
            customQuestionCountText.setText("");
        }
        else if(array.length == 1 && !array[0].equals("")){
            blurbsAddedContainer.setVisibility(View.VISIBLE);
            customQuestionCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));
        }
        else{
            blurbsAddedContainer.setVisibility(View.VISIBLE);
            customQuestionCountText.setText(array.length + " " + activity.getString(R.string.txt_label_blubs_added));
        }

        // A tap on the box itself has already toggled it when this listener runs, so isChecked()
        // is the new state and is copied straight into item 4.
        noneQuestionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if(!hasCheckedQuestion(ResultsManager.getInstance().upperLeftBodyLanguage))
                {       ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(checkBox.isChecked());
                }
                else
                {
                    // Here the box already shows checked, so Continue only has to clear the other
                    // answers. Cancel has to untick the box again.
                    DialogHelper.getInstance().showDialog(activity, "", activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperLeftBodyLanguage);
                            ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(true);
                            resetSelections(ResultsManager.getInstance().upperLeftBodyLanguage);
                        }
                    }, activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            noneQuestionCheckBox.setChecked(false);
                        }
                    });
                }
            }
        });
        // The box has already toggled, so its new state becomes item 0's answer; "none" is then
        // cleared in both model and view, as on a row tap.
        question1CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneQuestionCheckBox.setChecked(false);
            }
        });
        question2CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneQuestionCheckBox.setChecked(false);
            }
        });
        question3CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(checkBox.isChecked());
                ResultsManager.getInstance().upperLeftBodyLanguage.get(4).setAnswered(false);
                noneQuestionCheckBox.setChecked(false);
            }
        });
    }
    // True if any item except the last ("none") one is answered
    public static boolean hasCheckedQuestion(ArrayList<QuestionPlistLoader.Question> array){
        boolean hasChecked = false;
        // The bound size() - 1 leaves out the last item, so with five items it checks indices 0–3,
        // and item 3 counts once a blurb has marked it answered. An empty list gives a bound of
        // -1, so the loop is skipped and the result is false.
        for (int i = 0; i < array.size() -1; i++){
            if(array.get(i).isAnswered()) return true;
        }

        return hasChecked;
    }
    /**
     * Unticks the three statement boxes and clears items 0–3 and item 3's comment in the shared
     * upperLeftBodyLanguage list. It leaves item 4 and its checkbox to the caller, which sets them
     * to "none" selected.
     */
    public static void resetSelections(ArrayList<QuestionPlistLoader.Question> array){
        question1CheckBox.setChecked(false);
        question2CheckBox.setChecked(false);
        question3CheckBox.setChecked(false);

        ResultsManager.getInstance().upperLeftBodyLanguage.get(0).setAnswered(false);
        ResultsManager.getInstance().upperLeftBodyLanguage.get(1).setAnswered(false);
        ResultsManager.getInstance().upperLeftBodyLanguage.get(2).setAnswered(false);
        ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setAnswered(false);
        ResultsManager.getInstance().upperLeftBodyLanguage.get(3).setComment("");
        // Hidden here directly because the comment was set to "" without going through
        // updateBlurbsAdded.
        blurbsAddedContainer.setVisibility(View.GONE);
        customQuestionCountText.setText("");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored statically so initViews and the static handlers can use it after this method
        // returns.
        activity = getActivity();
        // Phones are held in portrait that follows the sensor's orientation, while tablets keep
        // whatever orientation the activity already allows.
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        resources = getResources();

        if (getArguments() != null) {
            // Copied into static fields only when arguments exist; a fragment built with the
            // no-argument constructor keeps the previous values.
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // against the fragment's container.
        rootView = inflater.inflate(R.layout.body_language_item, null);

        // These lookups must come before initViews, which reads the image, text and checkbox
        // children from these container views.
        question1View = rootView.findViewById(R.id.container_question1);
        question2View = rootView.findViewById(R.id.container_question2);
        question3View = rootView.findViewById(R.id.container_question3);
        noneQuestionView = rootView.findViewById(R.id.container_none_question);
        customQuestionView = rootView.findViewById(R.id.container_custom_question);

        initViews();


        return rootView;
    }
}
