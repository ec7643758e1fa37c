/*
 * Shows one body-language question page with three statements (entries 0–2 of ResultsManager's
 * lowerLeftBodyLanguage), a custom question (entry 3) whose comment holds "||"-separated blurbs,
 * and a "none" option (entry 4). onCreate stores the activity, and onCreateView inflates the
 * layout, finds the five containers and calls initViews, which binds text, images and saved
 * answers and wires every click handler. All views and the activity live in static fields, so the
 * static applyBlurbs, hasAnyChecked and clearSelections work only after initViews has run.
 * Checking a statement or adding blurbs clears "none"; choosing "none" while something else is
 * answered asks for confirmation and then wipes entries 0–3.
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

/**
 * Every view reference is static, so a newer instance overwrites what an older one bound and the
 * static helpers act on the most recent views.
 */
public class BodyLanguageFragment3 extends Fragment{

	/**
	 * Filled from the arguments bundle in onCreateView; static, so shared by all instances.
	 */
	private static String firstArgument;
	private static String secondArgument;


	/**
	 * Packs both values under "param1" and "param2", the keys onCreateView reads them back with.
	 */
	public static BodyLanguageFragment3 newInstance(String firstArgument, String secondArgument) {

		BodyLanguageFragment3 fragment = new BodyLanguageFragment3();
		Bundle args = new Bundle();
		args.putString("param1", firstArgument);
		args.putString("param2", secondArgument);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Set in onCreateView before initViews, which looks up every container from it.
	 */
	public static View rootView;
	/**
	 * Each of these is the container view itself; initViews scopes its child lookups to them
	 * because the child ids repeat in every container.
	 */
	static View questionOneView;
	static View questionTwoView;
	static View questionThreeView;
	static View noneQuestionView;
	static View customQuestionView;

	/**
	 * Set in onCreate; used for strings, dialogs, the package name and runOnUiThread.
	 */
	static FragmentActivity activity;
	static Resources resources;

	static RelativeLayout containerQuestion1;
	static ImageView imageQuestion1;
	static TextView textQuestion1;
	static CheckBox checkBoxQuestion1;

	static RelativeLayout containerQuestion2;
	static ImageView imageQuestion2;
	static TextView textQuestion2;
	static CheckBox checkBoxQuestion2;

	static RelativeLayout containerQuestion3;
	static ImageView imageQuestion3;
	static TextView textQuestion3;
	static CheckBox checkBoxQuestion3;

	/**
	 * Controls for entry 3: the create button, its label and the "blurbs added" count row.
	 */
	static RelativeLayout containerCustomQuestion;
	static ImageView customQuestionImage;
	static TextView customQuestionText;
	static LinearLayout blurbsAddedContainer;
	static TextView customQuestionCountText;
	static ImageView customQuestionCountImage;

	/**
	 * Controls for entry 4, the "none" answer.
	 */
	static RelativeLayout containerNoneQuestion;
	static CheckBox checkBoxNoneQuestion;
	static TextView textNoneQuestion;



	/**
	 * Stores the blurb string as entry 3's comment, updates answered flags and refreshes the count
	 * label; blurbs are joined by "||".
	 */
	public static void applyBlurbs(String blurbs)
	{

		// Pattern.quote is needed because "|" is regex alternation; unquoted, the pattern would
		// match the empty string everywhere. For "a||b" this yields ["a","b"], and for "" it
		// yields [""].
		final String[] blurbsArray=blurbs.split(Pattern.quote("||"));
		// Empty means the split gave no entries or its first entry is the empty string, as for an
		// empty input.
		boolean isEmpty=false;
		if(blurbsArray.length>0 && !blurbsArray[0].equals(""))
		{
			isEmpty=false;
		}
		else
		{
			isEmpty=true;
		}

		// The comment is stored even when empty, so an empty string clears earlier blurbs.
		final QuestionPlistLoader.Question question = ResultsManager.getInstance().lowerLeftBodyLanguage.get(3);
		question.setComment(blurbs);
		
		// Having blurbs counts as an answer, so "none" (entry 4) and its checkbox are switched
		// off, matching what the statement handlers do.
		if(isEmpty == false)
		{
			ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setAnswered(true);
			ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
			checkBoxNoneQuestion.setChecked(false);
		}
		else
		{
			// Entry 4 is left untouched here; removing all blurbs does not turn "none" back on.
			ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setAnswered(false);
		}
		
		// Only the count row is posted to the UI thread; the flags and the "none" checkbox above
		// are changed on the calling thread.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Same three cases as at the end of initViews: one empty entry hides the row, one
				// real entry uses the singular label (e.g. "1 " + label), otherwise the count plus
				// the plural label, e.g. 3 for "a||b||c".
				if(blurbsArray.length == 1 && blurbsArray[0].equals("")){
					blurbsAddedContainer.setVisibility(View.GONE);
					customQuestionCountText.setText("");
				}else if(blurbsArray.length == 1 && !blurbsArray[0].equals("")) {
					blurbsAddedContainer.setVisibility(View.VISIBLE);
					customQuestionCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));
				}else{
					blurbsAddedContainer.setVisibility(View.VISIBLE);
					customQuestionCountText.setText(blurbsArray.length + " " + activity.getString(R.string.txt_label_blubs_added));
				}

			}
		});



	}
	/**
	 * Precondition: rootView, the five container views, activity and resources are already set,
	 * which onCreate and onCreateView guarantee before calling this.
	 */
	public static void initViews()
	{
		ArrayList<QuestionPlistLoader.Question> body_language_quesions=ResultsManager.getInstance().lowerLeftBodyLanguage;

		// Each container is looked up from rootView by the same id used for its question view in
		// onCreateView, so both refer to one view.
		containerQuestion1 		= (RelativeLayout) rootView.findViewById(R.id.container_question1);
		imageQuestion1 			= (ImageView) questionOneView.findViewById(R.id.img_question_body);
		textQuestion1 			= (TextView) questionOneView.findViewById(R.id.txt_str_question_body);
		checkBoxQuestion1 		= (CheckBox) questionOneView.findViewById(R.id.check_box);
		
		containerQuestion2 		= (RelativeLayout) rootView.findViewById(R.id.container_question2);
		imageQuestion2 			= (ImageView) questionTwoView.findViewById(R.id.img_question_body);
		textQuestion2 			= (TextView) questionTwoView.findViewById(R.id.txt_str_question_body);
		checkBoxQuestion2 		= (CheckBox) questionTwoView.findViewById(R.id.check_box);
		
		containerQuestion3 		= (RelativeLayout) rootView.findViewById(R.id.container_question3);
		imageQuestion3 			= (ImageView) questionThreeView.findViewById(R.id.img_question_body);
		textQuestion3 			= (TextView) questionThreeView.findViewById(R.id.txt_str_question_body);
		checkBoxQuestion3 		= (CheckBox) questionThreeView.findViewById(R.id.check_box);
		
		containerCustomQuestion = (RelativeLayout) rootView.findViewById(R.id.container_custom_question);
		customQuestionImage		= (ImageView) customQuestionView.findViewById(R.id.img_create_custom_question);
		customQuestionText 		= (TextView) customQuestionView.findViewById(R.id.txt_str_custom_question);
		blurbsAddedContainer	= (LinearLayout) customQuestionView.findViewById(R.id.blurbsAddedContainer);
		customQuestionCountText	= (TextView) customQuestionView.findViewById(R.id.txt_numberOfCustomQuestions);
		customQuestionCountImage= (ImageView) customQuestionView.findViewById(R.id.img_numberOfCustomQuestions);

		containerNoneQuestion	= (RelativeLayout) rootView.findViewById(R.id.container_none_question);
		checkBoxNoneQuestion	= (CheckBox) noneQuestionView.findViewById(R.id.check_box);
		textNoneQuestion		= (TextView) noneQuestionView.findViewById(R.id.txt_str_question_body);

		// The count row uses white text and a white icon to stand out against the green fill
		// below.
		customQuestionCountText.setTextColor(Color.parseColor("#ffffff"));
		customQuestionCountImage.setBackgroundResource(R.drawable.selector_icn_blubrs_added_white);

		// All five rows share one background colour.
		containerQuestion1.setBackgroundColor(Color.parseColor("#46d584"));
		containerQuestion2.setBackgroundColor(Color.parseColor("#46d584"));
		containerQuestion3.setBackgroundColor(Color.parseColor("#46d584"));
		containerCustomQuestion.setBackgroundColor(Color.parseColor("#46d584"));
		containerNoneQuestion.setBackgroundColor(Color.parseColor("#46d584"));


		// Question text comes from the shared list in fixed positions: 0–2 statements, 3 custom, 4
		// none.
		textQuestion1.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).getQuestion());
		textQuestion2.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).getQuestion());
		textQuestion3.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).getQuestion());
		customQuestionText.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).getQuestion());

		textNoneQuestion.setText(ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).getQuestion());


		// Image names are lowercased and "-" becomes "_" to form a valid Android drawable name.
		// getIdentifier returns 0 when no drawable matches, and setBackgroundResource(0) then
		// leaves no background.
		imageQuestion1 .setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).getImage().toLowerCase().replace("-","_"),"drawable",activity.getPackageName() ));
		imageQuestion2 .setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).getImage().toLowerCase().replace("-","_"),"drawable",activity.getPackageName() ));
		imageQuestion3 .setBackgroundResource(resources.getIdentifier(ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).getImage().toLowerCase().replace("-","_"),"drawable",activity.getPackageName() ));
        customQuestionImage.setBackgroundResource(R.drawable.selector_btn_create_custom_question_white);

		checkBoxQuestion1.setButtonDrawable(R.drawable.selector_checkbox_green_statement);
		checkBoxQuestion2.setButtonDrawable(R.drawable.selector_checkbox_green_statement);
		checkBoxQuestion3.setButtonDrawable(R.drawable.selector_checkbox_green_statement);
		checkBoxNoneQuestion.setButtonDrawable(R.drawable.selector_checkbox_green_statement_none);


		// Checkboxes reflect saved answers; entry 3 has no checkbox, and its state shows only
		// through the count row.
		checkBoxQuestion1.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).isAnswered());
		checkBoxQuestion2.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).isAnswered());
		checkBoxQuestion3.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).isAnswered());
		checkBoxNoneQuestion.setChecked(ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).isAnswered());
		
		

		// Tapping anywhere on a row toggles both the checkbox and the stored answer, then clears
		// "none"; the same happens even when unchecking.
		containerQuestion1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean checked = checkBoxQuestion1.isChecked();
				checkBoxQuestion1.setChecked(!checked);
				ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(!checked);

				ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
				checkBoxNoneQuestion.setChecked(false);

			}
		});


		containerQuestion2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean checked = checkBoxQuestion2.isChecked();
				checkBoxQuestion2.setChecked(!checked );
				ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(!checked);

				ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
				checkBoxNoneQuestion.setChecked(false);

			}
		});

		containerQuestion3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean checked = checkBoxQuestion3.isChecked();
				checkBoxQuestion3.setChecked(!checked);
				ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(!checked);

				ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
				checkBoxNoneQuestion.setChecked(false);
			}
		});

		// Tapping the "none" row toggles it directly only when no other entry (0–3) is answered.
		containerNoneQuestion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean checked = checkBoxNoneQuestion.isChecked();

				// hasAnyChecked skips the last entry, so with five entries it checks 0–3,
				// including custom blurbs.
				if(hasAnyChecked(ResultsManager.getInstance().lowerLeftBodyLanguage)==false)
				{
					ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(!checked);
					checkBoxNoneQuestion.setChecked(!checked);
				}else {

					// Otherwise the user must confirm, because selecting "none" discards the other
					// answers.
					DialogHelper.getInstance().showConfirm(activity, "",
							activity.getString(R.string.txt_msg_select_aucun),
							activity.getString(R.string.txt_continue),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Both clears are needed: the manager call resets stored
									// answers, and the local clearSelections also resets the
									// checkboxes, the custom comment and the count row. Neither
									// touches entry 4, so setting it answered in between is not
									// undone.
									ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerLeftBodyLanguage);//clear selections
									ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(true);
									clearSelections(ResultsManager.getInstance().lowerLeftBodyLanguage);//clear selections
									checkBoxNoneQuestion.setChecked(true);
								}
							},
							activity.getString(R.string.btn_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The row click has not changed the checkbox yet, so cancel
									// only has to make sure it stays unchecked.
									checkBoxNoneQuestion.setChecked(false);
								}
							});
				}


			}
		});

		//custom question
		containerCustomQuestion.setOnClickListener(new View.OnClickListener() {
			// Opens the blurb editor for entry 3; the popup is expected to report changes back
			// through applyBlurbs.
			public void onClick(View v) {
				// The image stays disabled while the popup is open and is re-enabled only by the
				// close callback.
				customQuestionImage.setEnabled(false);
				PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().lowerLeftBodyLanguage.get(3), "b", "BodyLanguage", null, new PopupBlurbresOptimal.Closed() {
					@Override
					public void onClosedPopup() {
						customQuestionImage.setEnabled(true);
					}
				});
			}
		});
		// The count row opens the same editor as the custom row.
		blurbsAddedContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A disabled view receives no clicks, so this row cannot open a second popup until
				// the first one closes.
				blurbsAddedContainer.setEnabled(false);
				PopupBlurbresOptimal.show(activity, ResultsManager.getInstance().lowerLeftBodyLanguage.get(3), "b", "BodyLanguage", null, new PopupBlurbresOptimal.Closed() {
					@Override
					public void onClosedPopup() {
						blurbsAddedContainer.setEnabled(true);
					}
				});
			}
		});
		
		// Restores the count row from the saved comment on every view creation; getComment() must
		// not return null here.
		String arrayText[]=ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).getComment().split(Pattern.quote("||"));
		
		if(arrayText.length == 1 && arrayText[0].equals("")){
			blurbsAddedContainer.setVisibility(View.GONE);
			customQuestionCountText.setText("");
		}else if(arrayText.length == 1 && !arrayText[0].equals("")) {
			blurbsAddedContainer.setVisibility(View.VISIBLE);
			customQuestionCountText.setText("1 " + activity.getString(R.string.txt_label_blub_added));
		}else{
			blurbsAddedContainer.setVisibility(View.VISIBLE);
			customQuestionCountText.setText(arrayText.length + " " + activity.getString(R.string.txt_label_blubs_added));
		}

		// A checkbox has already toggled itself when its click listener runs, so isChecked() is
		// the new state to store.
		checkBoxQuestion1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox chbox = (CheckBox)v;
				ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(chbox.isChecked());

				ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
				checkBoxNoneQuestion.setChecked(false);
			}
		});
		checkBoxQuestion2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox chbox = (CheckBox)v;
				ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(chbox.isChecked());

				ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
				checkBoxNoneQuestion.setChecked(false);
			}
		});
		checkBoxQuestion3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox chbox = (CheckBox)v;
				ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(chbox.isChecked());

				ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(false);
				checkBoxNoneQuestion.setChecked(false);
			}
		});
		// Tapping the checkbox directly has already checked or unchecked it before this code runs.
		checkBoxNoneQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox chbox = (CheckBox)v;
				if(hasAnyChecked(ResultsManager.getInstance().lowerLeftBodyLanguage)==false)
				{
					// With no other answers, the new checkbox state is stored as is.
					ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(chbox.isChecked());
				}else {
					// With other answers present, the click has already checked the box, so on
					// continue it stays checked and only the data needs clearing.
					DialogHelper.getInstance().showConfirm(activity, "",
							activity.getString(R.string.txt_msg_select_aucun),
							activity.getString(R.string.txt_continue),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ResultsManager.getInstance().clearSelections(ResultsManager.getInstance().lowerLeftBodyLanguage);//clear selections
									ResultsManager.getInstance().lowerLeftBodyLanguage.get(4).setAnswered(true);
									clearSelections(ResultsManager.getInstance().lowerLeftBodyLanguage);//clear selections

								}
							},
							activity.getString(R.string.btn_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Cancel undoes the tick the click itself produced.
									checkBoxNoneQuestion.setChecked(false);
								}
							});
				}

			}
		});
	}
	// the last entry is the "none" answer and is not counted
	public static boolean hasAnyChecked(ArrayList<QuestionPlistLoader.Question> body_language_questions)
	{
		// Returns on the first answered entry; an empty list or a list with only the "none" entry
		// gives false.
		boolean hasCheckedAny=false;

		// The bound size()-1 excludes the final entry; for five entries, i runs from 0 to 3.
		for(int i=0; i<body_language_questions.size()-1; i++)
		{
			if(body_language_questions.get(i).isAnswered()==true)
			{
				hasCheckedAny=true;
				break;
			}
		}
		return hasCheckedAny;
	}
	/**
	 * Ignores its parameter and always works on lowerLeftBodyLanguage and the static views.
	 */
	public static void clearSelections(ArrayList<QuestionPlistLoader.Question> body_language_questions)
	{
		checkBoxQuestion1.setChecked(false);
		checkBoxQuestion2.setChecked(false);
		checkBoxQuestion3.setChecked(false);

		ResultsManager.getInstance().lowerLeftBodyLanguage.get(0).setAnswered(false);
		ResultsManager.getInstance().lowerLeftBodyLanguage.get(1).setAnswered(false);
		ResultsManager.getInstance().lowerLeftBodyLanguage.get(2).setAnswered(false);
		// The custom question loses both its answered flag and its blurbs, so the count row is
		// hidden to match.
		ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setAnswered(false);
		ResultsManager.getInstance().lowerLeftBodyLanguage.get(3).setComment("");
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

		// Stored statically so the static handlers and applyBlurbs can reach it.
		activity = getActivity();
		// Phones are locked to portrait (either way up, following the sensor); tablets keep their
		// normal orientation.
		if(!TabletDetector.getInstance().isTablet(getActivity()))
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Needed by initViews for getIdentifier, so it must be set before initViews is called.
		resources = getResources();
		
		// Without arguments, the static fields keep whatever an earlier instance stored.
		if (getArguments() != null) {
			firstArgument = getArguments().getString("param1");
			secondArgument = getArguments().getString("param2");
		}

		// Inflated without a parent, so the root's layout params from XML are not applied until
		// the fragment attaches it.
		rootView = inflater.inflate(R.layout.body_language_item, null);

		// These must be assigned before initViews, which looks up child views inside each of them.
		questionOneView = rootView.findViewById(R.id.container_question1);
		questionTwoView = rootView.findViewById(R.id.container_question2);
		questionThreeView = rootView.findViewById(R.id.container_question3);
		noneQuestionView = rootView.findViewById(R.id.container_none_question);
		customQuestionView = rootView.findViewById(R.id.container_custom_question);

		// Runs on every view creation, rebinding the static fields to this instance's new views.
		initViews();

		return rootView;
	}




}
