/*
 * Shows one card of a body-language questionnaire backed by entries 0 to 4 of
 * ResultsManager.upperRightBodyLanguage: entries 0 to 2 are checkable statements, entry 3 holds
 * custom blurbs as one "||"-joined comment, and entry 4 is a "none" choice that excludes the
 * others. onCreate stores the activity, and onCreateView inflates the layout and stores the five
 * section views before setupViews binds texts, images, checked states and click listeners. Views
 * and the activity sit in static fields that updateBlurbs, clearAnswers and every listener share,
 * so updateBlurbs only works after setupViews has run. Each listener writes an answered flag into
 * the shared list and mirrors it on the matching checkbox.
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
import com.garvirio.hbdi.utils.QuestionPlistLoader;
import com.garvirio.hbdi.views.popups.PopupBlurbresOptimal;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class BodyLanguageFragment4 extends Fragment {
    /**
     * Filled from the arguments that newInstance packs when the view is created.
     */
    private static String param1Value;
    private static String param2Value;
    /**
     * All of this state is static, so each instance's onCreateView replaces the views, resources
     * and activity that the static methods and earlier listeners use.
     */
    static Resources resources;
    static FragmentActivity activity;

    /**
     * Section views found by id in onCreateView; setupViews looks up each section's children
     * inside them, so they must be set first.
     */
    static View question1View;
    static View question2View;
    static View question3View;
    static View noneQuestionView;
    static View customQuestionView;

    static TextView customQuestionText;
    static TextView customQuestionCountText;

    static TextView question1Text;
    static CheckBox question1CheckBox;
    static ImageView question1Image;

    static TextView question2Text;
    static CheckBox question2CheckBox;
    static ImageView question2Image;

    static TextView question3Text;
    static CheckBox question3CheckBox;
    static ImageView question3Image;

    /**
     * Latest inflated layout; setupViews finds the five section containers in it.
     */
    public static View rootView;

    static TextView noneText;

    static RelativeLayout question1Container;

    static RelativeLayout question2Container;

    static RelativeLayout question3Container;
    static CheckBox noneCheckBox;

    static RelativeLayout noneQuestionContainer;

    static ImageView customQuestionCountIcon;
    static ImageView createCustomImage;

    static RelativeLayout customQuestionContainer;
    /**
     * Visible only while entry 3's comment holds a blurb; tapping it reopens the blurb popup.
     */
    static LinearLayout blurbsAddedContainer;

    /**
     * Packs the two strings under "param1" and "param2", the keys onCreateView reads back.
     */
    public static BodyLanguageFragment4 newInstance(String string, String str) {
        BodyLanguageFragment4 fragment = new BodyLanguageFragment4();
        Bundle args = new Bundle();
        args.putString("param1", string);
        args.putString("param2", str);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores new "||"-joined blurb text in entry 3, derives entry 3's answered flag from it and
     * refreshes the counter. Pattern.quote makes "||" a literal separator rather than a regex of
     * two empty alternatives. Example: "a||b||c" splits into three parts and shows "3 " plus the
     * plural label, while "" splits into one empty part and hides the counter.
     */
    public static void updateBlurbs(String blurbbs) {
        final String[] parts = blurbbs.split(Pattern.quote("||"));

        // String.split drops trailing empty strings, so text made only of separators, such as
        // "||", yields no parts; that case and a blank first part both count as empty here.
        boolean blurbsEmpty = false;
        if (parts.length > 0) {
            if (parts[0].equals("")) {
                blurbsEmpty = true;
            }
        } else {
            blurbsEmpty = true;
        }

        // The comment is stored even when empty, so removing every blurb also clears the saved
        // text.
        ResultsManager.getInstance().upperRightBodyLanguage.get(3).setComment(blurbbs);

        if (blurbsEmpty) {
            ResultsManager.getInstance().upperRightBodyLanguage.get(3).setAnswered(false);
        } else {
            // Any blurb counts as a selection, so the exclusive none entry and its checkbox are
            // cleared.
            ResultsManager.getInstance().upperRightBodyLanguage.get(3).setAnswered(true);
            ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
            noneCheckBox.setChecked(false);
        }

        // Only the counter update is posted to the UI thread; the model and none checkbox changes
        // above run on the calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One empty part hides the counter, one non-empty part uses the singular label,
                // and any other part count is shown with the plural label.
                if (parts.length == 1 && parts[0].equals("")) {
                    blurbsAddedContainer.setVisibility(View.GONE);
                    customQuestionCountText.setText("");
                } else if (parts.length == 1 && !parts[0].equals("")) {
                    blurbsAddedContainer.setVisibility(View.VISIBLE);
                    customQuestionCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));
                } else {
                    blurbsAddedContainer.setVisibility(View.VISIBLE);
                    customQuestionCountText.setText(parts.length + " " + activity.getString(R.string.txt_label_blubs_added));
                }
            }
        });


    }

    /**
     * Binds child views from the stored section views, paints them, copies texts, images and
     * answered flags from the shared list, then attaches listeners. Needs rootView, the five
     * section views, resources and activity to be set, as onCreate and onCreateView do in that
     * order.
     */
    public static void setupViews() {

        final ArrayList<QuestionPlistLoader.Question> questionList = ResultsManager.getInstance().upperRightBodyLanguage;

        /** Question 1*/
        question1Container = (RelativeLayout) rootView.findViewById(R.id.container_question1);
        // question1View was found by this same id in onCreateView, so the image, text and checkbox
        // below sit inside question1Container.
        question1Image = (ImageView) question1View.findViewById(R.id.img_question_body);
        question1Text = (TextView) question1View.findViewById(R.id.txt_str_question_body);
        question1CheckBox = (CheckBox) question1View.findViewById(R.id.check_box);

        /** Question 2*/
        question2Container = (RelativeLayout) rootView.findViewById(R.id.container_question2);
        question2Image = (ImageView) question2View.findViewById(R.id.img_question_body);
        question2Text = (TextView) question2View.findViewById(R.id.txt_str_question_body);
        question2CheckBox = (CheckBox) question2View.findViewById(R.id.check_box);

        /** Question 3*/
        question3Container = (RelativeLayout) rootView.findViewById(R.id.container_question3);
        question3Image = (ImageView) question3View.findViewById(R.id.img_question_body);
        question3Text = (TextView) question3View.findViewById(R.id.txt_str_question_body);
        question3CheckBox = (CheckBox) question3View.findViewById(R.id.check_box);


        /** Custom Question*/
        customQuestionContainer = (RelativeLayout) rootView.findViewById(R.id.container_custom_question);
        // The custom section has no checkbox; its state is the blurb text kept in entry 3.
        createCustomImage = (ImageView) customQuestionView.findViewById(R.id.img_create_custom_question);
        customQuestionText = (TextView) customQuestionView.findViewById(R.id.txt_str_custom_question);
        blurbsAddedContainer = (LinearLayout) customQuestionView.findViewById(R.id.blurbsAddedContainer);
        customQuestionCountText = (TextView) customQuestionView.findViewById(R.id.txt_numberOfCustomQuestions);
        customQuestionCountIcon = (ImageView) customQuestionView.findViewById(R.id.img_numberOfCustomQuestions);


        /** None Question*/
        noneQuestionContainer = (RelativeLayout) rootView.findViewById(R.id.container_none_question);
        // The none section reuses the statement layout's ids for its checkbox and text.
        noneCheckBox = (CheckBox) noneQuestionView.findViewById(R.id.check_box);
        noneText = (TextView) noneQuestionView.findViewById(R.id.txt_str_question_body);


        // All five sections share one background color; the counter text and icon below are set to
        // suit it.
        question1Container.setBackgroundColor(Color.parseColor("#f2354b"));
        question2Container.setBackgroundColor(Color.parseColor("#f2354b"));
        question3Container.setBackgroundColor(Color.parseColor("#f2354b"));
        customQuestionContainer.setBackgroundColor(Color.parseColor("#f2354b"));
        noneQuestionContainer.setBackgroundColor(Color.parseColor("#f2354b"));

        customQuestionCountText.setTextColor(Color.parseColor("#ffffff"));

        customQuestionCountIcon.setBackgroundResource(R.drawable.selector_icn_blubrs_added_white);

        // Texts come from entries 0 to 4 in order, so the list must hold at least five entries.
        question1Text.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(0).getQuestion());
        question2Text.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(1).getQuestion());
        question3Text.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(2).getQuestion());
        customQuestionText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(3).getQuestion());
        noneText.setText(ResultsManager.getInstance().upperRightBodyLanguage.get(4).getQuestion());

        // Drawable names come from each entry's image string, lowercased with hyphens turned to
        // underscores because resource names allow neither; for example "Face-Left" becomes
        // "face_left". getIdentifier returns 0 when no drawable has that name.
        question1Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().upperRightBodyLanguage.get(0).getImage().toLowerCase().replace("-", "_"), "drawable", activity.getPackageName()));
        question2Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().upperRightBodyLanguage.get(1).getImage().toLowerCase().replace("-", "_"), "drawable", activity.getPackageName()));
        question3Image.setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().upperRightBodyLanguage.get(2).getImage().toLowerCase().replace("-", "_"), "drawable", activity.getPackageName()));

        createCustomImage.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);
        question1CheckBox.setButtonDrawable(R.drawable.selector_checkbox_red_statement);
        question2CheckBox.setButtonDrawable(R.drawable.selector_checkbox_red_statement);
        question3CheckBox.setButtonDrawable(R.drawable.selector_checkbox_red_statement);
        noneCheckBox.setButtonDrawable(R.drawable.selector_checkbox_red_statement_none);

        // Checked states are restored from the model; entry 3 has no checkbox and is shown through
        // the blurb counter instead.
        question1CheckBox.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(0).isAnswered());
        question2CheckBox.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(1).isAnswered());
        question3CheckBox.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(2).isAnswered());
        noneCheckBox.setChecked(ResultsManager.getInstance().upperRightBodyLanguage.get(4).isAnswered());

        // Tapping anywhere on a statement row toggles its checkbox by hand. The old state is read
        // first so the model gets the new value: unchecked becomes checked and answered true. Any
        // statement choice clears the none entry and its box.
        question1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isQuestion1Checked = question1CheckBox.isChecked();
                question1CheckBox.setChecked(!question1CheckBox.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(!isQuestion1Checked);

                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }
        });

        // Same row toggle as statement 1, applied to entry 1.
        question2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isQuestion2Checked = question2CheckBox.isChecked();
                question2CheckBox.setChecked(!question2CheckBox.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(!isQuestion2Checked);

                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }
        });

        // Same row toggle as statement 1, applied to entry 2.
        question3Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isQuestion3Checked = question3CheckBox.isChecked();
                question3CheckBox.setChecked(!question3CheckBox.isChecked());
                ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(!isQuestion3Checked);

                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }
        });

        // Tapping the none row toggles it directly only while entries 0 to 3 are all unanswered.
        // Otherwise a dialog asks first: continue clears every selection, blurbs included, and
        // checks none; cancel leaves none unchecked.
        noneQuestionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isNoneChecked = noneCheckBox.isChecked();


               if (!isAnyQuestionChecked(ResultsManager.getInstance().upperRightBodyLanguage)) {
                    ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(!isNoneChecked);
                    noneCheckBox.setChecked(!isNoneChecked);

                } else {
                    DialogHelper.getInstance().showDialog(activity, "",
                            activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //Clear all the checked questions
                                    ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperRightBodyLanguage);
                                    // Entry 4 is set after clearSelections, so it ends up answered
                                    // whatever clearSelections resets.
                                    ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(true);
                                    //Clear the card satements UI
                                    clearAnswers(ResultsManager.getInstance().upperRightBodyLanguage);
                                    // A row tap does not toggle the checkbox itself, so it is
                                    // checked here explicitly.
                                    noneCheckBox.setChecked(true);

                                }
                            }, activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    noneCheckBox.setChecked(false);
                                }
                            });
                }


            }
        });

        // Disabled while the popup is open so further taps on it are ignored until the popup's
        // close callback enables it again.
        blurbsAddedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurbsAddedContainer.setEnabled(false);
                PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().upperRightBodyLanguage.get(3), "c", "BodyLanguage", null, new PopupBlurbresOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        blurbsAddedContainer.setEnabled(true);
                    }
                });
            }
        });

        // Opens the same popup on entry 3; here the create image is disabled, not the tapped
        // container, so the container itself still takes taps.
        customQuestionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomImage.setEnabled(false);
                PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().upperRightBodyLanguage.get(3), "c", "BodyLanguage", null, new PopupBlurbresOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        createCustomImage.setEnabled(true);
                    }
                });
            }
        });

        // The blurb counter is restored at setup with the same one, many and empty rules as
        // updateBlurbs, reading entry 3's comment.
        String[] parts = ResultsManager.getInstance().upperRightBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
        if (parts.length == 1 && parts[0].equals("")) {
            blurbsAddedContainer.setVisibility(View.GONE);
            customQuestionCountText.setText("");
        } else if (parts.length == 1 && !parts[0].equals("")) {
            blurbsAddedContainer.setVisibility(View.VISIBLE);
            customQuestionCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));
        } else {
            blurbsAddedContainer.setVisibility(View.VISIBLE);
            customQuestionCountText.setText(parts.length + " " + activity.getString(R.string.txt_label_blubs_added));
        }


        // A direct tap has already toggled the checkbox by the time onClick runs, so isChecked is
        // the new state and goes straight into entry 0, unlike the row listener, which toggles by
        // hand.
        question1CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;

                ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(checkBox.isChecked());

                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);


            }
        });

        // Same direct-tap handling as the first checkbox, for entry 1.
        question2CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(checkBox.isChecked());

                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }
        });

        // Same direct-tap handling as the first checkbox, for entry 2.
        question3CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(checkBox.isChecked());

                ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(false);
                noneCheckBox.setChecked(false);

            }

        });

        // The tap has already toggled the none box before this runs. With nothing in entries 0 to
        // 3 answered, that new state is stored in entry 4. Otherwise the dialog decides: cancel
        // unchecks the box again, and continue needs no setChecked because the tap already checked
        // it.
        noneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CheckBox checkBox = (CheckBox) v;

                if (!isAnyQuestionChecked(ResultsManager.getInstance().upperRightBodyLanguage)) {
                    ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(checkBox.isChecked());


                } else {
                    DialogHelper.getInstance().showDialog(activity, "",
                            activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //Clear all the checked questions
                                    ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().upperRightBodyLanguage);
                                    ResultsManager.getInstance().upperRightBodyLanguage.get(4).setAnswered(true);
                                    //Clear the card satements UI
                                    clearAnswers(ResultsManager.getInstance().upperRightBodyLanguage);
                                }
                            }, activity.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    noneCheckBox.setChecked(false);
                                }
                            });
                }

            }
        });


    }

    /**
     * Reports whether any entry but the last is answered; with the five entries used here it
     * checks 0 to 3, so saved blurbs count as a selection and the none entry is skipped. An empty
     * list or a list of one entry gives false.
     */
    public static boolean isAnyQuestionChecked(ArrayList<QuestionPlistLoader.Question> questions) {
        for (int i = 0; i < questions.size() - 1; i++) {
            //None answer cannot be marked if any of the questions are marked
            if (questions.get(i).isAnswered()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the three statement checkboxes and entries 0 to 3 of the shared list, blurb text
     * included, and hides the counter. Entry 4 and its checkbox are left to the callers, which set
     * them around this call.
     */
    public static void clearAnswers( ArrayList<QuestionPlistLoader.Question> questions) {
        question1CheckBox.setChecked(false);
        question2CheckBox.setChecked(false);
        question3CheckBox.setChecked(false);


        ResultsManager.getInstance().upperRightBodyLanguage.get(0).setAnswered(false);
        ResultsManager.getInstance().upperRightBodyLanguage.get(1).setAnswered(false);
        ResultsManager.getInstance().upperRightBodyLanguage.get(2).setAnswered(false);
        ResultsManager.getInstance().upperRightBodyLanguage.get(3).setAnswered(false);
        // An empty comment is the same state updateBlurbs treats as no blurbs, so setupViews later
        // restores a hidden counter.
        ResultsManager.getInstance().upperRightBodyLanguage.get(3).setComment("");
        blurbsAddedContainer.setVisibility(View.GONE);
        customQuestionCountText.setText("");
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Stored before onCreateView, since setupViews, updateBlurbs and the dialogs all read it.
        activity = getActivity();

        // Only phones are locked to portrait, either way up by sensor; tablets are left as they
        // are.
        if (!TabletDetector.getInstance().isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept for the drawable lookups in setupViews.
        resources = getResources();

        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }

        // Inflated with no parent, so the layout root's own layout parameters are not applied; the
        // fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.body_language_item, null);
        rootView = view;
        question1View = rootView.findViewById(R.id.container_question1);
        question2View = rootView.findViewById(R.id.container_question2);
        question3View = rootView.findViewById(R.id.container_question3);
        noneQuestionView = rootView.findViewById(R.id.container_none_question);
        customQuestionView = rootView.findViewById(R.id.container_custom_question);

        // Runs only after the five section views are stored, because it looks up their children.
        setupViews();

        return rootView;


    }


}
