/*
 * Shows a full-screen, non-cancelable dialog for editing body-language clues for four quadrants on
 * a four-page ViewPager, with one colored indicator per page. onCreate snapshots the four
 * ResultsManager lists before any editing. Cancel copies the snapshots back. Done checks the lists
 * through CreateThinkingFragmentActivity and, if they pass, marks pending changes and updates that
 * activity's static views. Done, Cancel and Back each reset
 * CreateThinkingFragmentActivity.selectedQuadrant to none. The static selectedPage tracks the
 * visible page, so indicator taps and onDismiss can skip needless page changes.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.CreateThinkingFragmentActivity;
import com.garvirio.hbdi.adapters.CustomerPagerAdapter;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment2;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment3;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment4;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment5;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.QuestionPlistLoader.Question;
import androidx.viewpager.widget.ViewPager;
import com.garvirio.hbdi.views.customViews.ProximaNovaBoldButton;

import java.util.ArrayList;

public class BodyLanguageDialogFragment extends DialogFragment {

	/**
	 * Host activity, captured in onCreate. onCreateView and the listeners use it for strings,
	 * metrics and message dialogs, so it must be set before the view is built, which the fragment
	 * lifecycle order ensures.
	 */
	FragmentActivity activity;
	View contentView;
	ProximaNovaBoldButton doneButton;
	ProximaNovaBoldButton cancelButton;

	/**
	 * Snapshots of the four ResultsManager lists in quadrant order: blue is upperLeft, green
	 * lowerLeft, red upperRight and yellow lowerRight. Cancel relies on this mapping to restore
	 * each list to its own source.
	 */
	ArrayList<Question> blueItems;
	ArrayList<Question> greenItems;
	ArrayList<Question> redItems;
	ArrayList<Question> yellowItems;

	TextView headerText;
	TextView initialsText;
	TextView nameText;
	TextView emailText;
	ViewPager pager;

	/**
	 * Indicators A to D match pager pages 0 to 3 and the blue, green, red and yellow quadrants;
	 * each one also moves the pager to its page when tapped.
	 */
	ImageView indexA;
	ImageView indexB;
	ImageView indexC;
	ImageView indexD;

	/**
	 * Static, so its value is shared across instances and survives between showings; only
	 * onPageSelected writes it.
	 */
	public static int selectedPage;

	Customer customer;
	String partyName;
	BodyLanguageDialogFragment thisDialog;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Uses the MyTheme style. With no title and setCancelable(false), closing is left to Done,
		// Cancel and the Back handler below.
		Dialog dialog = new Dialog(getActivity(), R.style.MyTheme);

		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.popup_body_language_view, null);

		DisplayMetrics displayMetrics = activity.getResources()
				.getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		headerText = (TextView) contentView.findViewById(R.id.title_txt_header);

		headerText.setText(partyName);

		cancelButton = (ProximaNovaBoldButton) contentView
				.findViewById(R.id.btn_cancel);
		cancelButton.setText(activity.getString(R.string.btn_cancel));

		doneButton = (ProximaNovaBoldButton) contentView
				.findViewById(R.id.btn_done);
		doneButton.setText(activity.getString(R.string.txt_done_apply));
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Done proceeds only when hasCheckedClue is true for all four lists and
				// isQuadrantComplete is false for the selected quadrant. Any other combination
				// shows the message and leaves the dialog open with the edits kept.
				if (!(CreateThinkingFragmentActivity.hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage)
						&& CreateThinkingFragmentActivity.hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage)
						&& CreateThinkingFragmentActivity.hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage)
						&& CreateThinkingFragmentActivity.hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage) && !CreateThinkingFragmentActivity
							.isQuadrantComplete(CreateThinkingFragmentActivity.selectedQuadrant))) {
					DialogHelper.getInstance()
							.showMessage(activity,
									null,
									activity.getString(R.string.msg_quadrant_without_clues_checked),
									getResources().getString(R.string.ok));
				} else {
					// Success path: flag pending changes and close, then mark the body-language
					// entry as selected and bold through CreateThinkingFragmentActivity's static
					// views.
					CreateThinkingFragmentActivity.hasPendingChanges = true;
					getDialog().dismiss();
					CreateThinkingFragmentActivity.bodyLanguageImage
							.setSelected(true);
					CreateThinkingFragmentActivity.bodyLanguageText
							.setTypeface(CreateThinkingFragmentActivity.boldFont);
					CreateThinkingFragmentActivity.selectedQuadrant = CreateThinkingFragmentActivity.Quadrant.none;
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Restore the items saved when the dialog was created
				copyItems(blueItems, ResultsManager.getInstance().upperLeftBodyLanguage);
				copyItems(greenItems, ResultsManager.getInstance().lowerLeftBodyLanguage);
				copyItems(redItems, ResultsManager.getInstance().upperRightBodyLanguage);
				copyItems(yellowItems, ResultsManager.getInstance().lowerRightBodyLanguage);

				getDialog().dismiss();
				CreateThinkingFragmentActivity.selectedQuadrant = CreateThinkingFragmentActivity.Quadrant.none;
			}
		});

		// Returning true consumes every key event. Only Back acts: it dismisses without copying
		// the snapshots back as Cancel does.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					getDialog().dismiss();
					CreateThinkingFragmentActivity.selectedQuadrant = CreateThinkingFragmentActivity.Quadrant.none;
				}
				return true;
			}
		});

		// The header shows the customer from the arguments: initials via ContactLoader, full name
		// as first name plus a space plus last name, and the email.
		initialsText = (TextView) contentView
				.findViewById(R.id.txt_name_in_circle);
		initialsText.setText(ContactLoader.getInstance().getInitials(
				customer.getFirstName(), customer.getLastName()));

		nameText = (TextView) contentView.findViewById(R.id.txt_name_customer);
		nameText.setText(customer.getFirstName() + " " + customer.getLastName());

		emailText = (TextView) contentView.findViewById(R.id.txt_email_customer);
		emailText.setText(customer.getEmail());

		pager = (ViewPager) contentView.findViewById(R.id.pagerBodyLanguage);

		// The child fragment manager ties the page fragments to this dialog's lifecycle rather
		// than the activity's.
		FragmentManager manager = getChildFragmentManager();

		CustomerPagerAdapter adapter = new CustomerPagerAdapter(manager, customer);

		pager.setAdapter(adapter);

		indexA = (ImageView) contentView.findViewById(R.id.img_indexA);
		indexB = (ImageView) contentView.findViewById(R.id.img_indexB);
		indexC = (ImageView) contentView.findViewById(R.id.img_indexC);
		indexD = (ImageView) contentView.findViewById(R.id.img_indexD);

		// The pager starts on page 0, so indicator A starts in its selected state.
		indexA.setBackgroundResource(R.drawable.index_pager_blue_selected);
		indexB.setBackgroundResource(R.drawable.index_pager_green);
		indexC.setBackgroundResource(R.drawable.index_pager_red);
		indexD.setBackgroundResource(R.drawable.index_pager_yellow);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			// Every indicator is reset to its plain drawable, then only the new page's indicator
			// is set to selected. For example, swiping to position 2 leaves C red-selected and A,
			// B and D plain.
			public void onPageSelected(int position) {

				selectedPage = position;

				indexA.setBackgroundResource(R.drawable.index_pager_blue);
				indexB.setBackgroundResource(R.drawable.index_pager_green);
				indexC.setBackgroundResource(R.drawable.index_pager_red);
				indexD.setBackgroundResource(R.drawable.index_pager_yellow);

				ArrayList<Question> blueItems = ResultsManager.getInstance().upperLeftBodyLanguage;
				ArrayList<Question> greenItems = ResultsManager.getInstance().lowerLeftBodyLanguage;
				ArrayList<Question> redItems =  ResultsManager.getInstance().upperRightBodyLanguage;
				ArrayList<Question> yellowItems = ResultsManager.getInstance().lowerRightBodyLanguage;				

				switch (position) {

				case 0:

					// A page fragment's views may not exist yet, so its static refresh runs only
					// when its rootView is set; each page refreshes its contents when it becomes
					// visible.
					if(BodyLanguageFragment2.rootView != null)
						BodyLanguageFragment2.initViews();

					indexA.setBackgroundResource(R.drawable.index_pager_blue_selected);
					break;

				case 1:

					if(BodyLanguageFragment3.rootView != null)
						BodyLanguageFragment3.initViews();

					indexB.setBackgroundResource(R.drawable.index_pager_green_selected);
					break;

				case 2:

					if(BodyLanguageFragment4.rootView != null)
						BodyLanguageFragment4.setupViews();

					indexC.setBackgroundResource(R.drawable.index_pager_red_selected);
					break;

				case 3:

					if(BodyLanguageFragment5.rootView != null)
						BodyLanguageFragment5.bindViews();

					indexD.setBackgroundResource(R.drawable.index_pager_yellow_selected);
					break;
				}
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

		indexA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Skips setCurrentItem when the page is already showing; this relies on
				// selectedPage matching the pager.
				if (selectedPage != 0) {
					pager.setCurrentItem(0);
				}
			}
		});

		indexB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (selectedPage != 1) {
					pager.setCurrentItem(1);
				}
			}
		});

		indexC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (selectedPage != 2) {
					pager.setCurrentItem(2);
				}
			}
		});

		indexD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (selectedPage != 3) {
					pager.setCurrentItem(3);
				}
			}
		});

		return contentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Arguments must hold a Customer parcelable under customer and a string under partie; if
		// no bundle was set, this throws.
		activity = getActivity();

		thisDialog = this;

		Bundle args = this.getArguments();
		customer = (Customer) args.getParcelable("customer");
		partyName = args.getString("partie");

		// Keep copies so that cancel can restore the current state
		blueItems = new ArrayList<Question>();
		greenItems = new ArrayList<Question>();
		redItems = new ArrayList<Question>();
		yellowItems = new ArrayList<Question>();
		copyItems(ResultsManager.getInstance().upperLeftBodyLanguage, blueItems);
		copyItems(ResultsManager.getInstance().lowerLeftBodyLanguage, greenItems);
		copyItems(ResultsManager.getInstance().upperRightBodyLanguage, redItems);
		copyItems(ResultsManager.getInstance().lowerRightBodyLanguage, yellowItems);
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);

		// A transparent window background and a MATCH_PARENT layout make the dialog fill the
		// screen, with only the inflated layout visible.
		Window window = getDialog().getWindow();
		window.getAttributes();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Clears copyItems first, then appends q.copy() for each origin element, keeping order. An
	 * element whose copy throws CloneNotSupportedException is logged and left out, so the target
	 * ends up shorter. Direction matters: onCreate copies from ResultsManager into the snapshots,
	 * and Cancel copies the other way.
	 */
	public void copyItems(ArrayList<Question> originItems, ArrayList<Question> copyItems){

		copyItems.clear();

		for(Question q : originItems){
			try {
				copyItems.add(q.copy());
			}catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
	}	

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Moves the pager back to page 0, which through onPageSelected also resets the static
		// selectedPage to 0 for the next showing.
		if (selectedPage != 0) {
			pager.setCurrentItem(0);
		}
	}
}
