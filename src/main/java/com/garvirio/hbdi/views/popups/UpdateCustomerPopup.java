/*
 * Shows a focusable popup form for editing the customer passed in the fragment arguments under
 * "customer", then saves or deletes it through CustomerEntityDao and patches the static list and
 * detail views of CustomerListFragment and CustomerDetailsFragment to match. The views and the
 * customer sit in static fields that each show call overwrites, so the handlers act on the latest
 * form. Saving checks names, email format and email clashes before writing; a tablet then
 * re-clicks the list row, a phone finishes the activity. The ease-of-working value comes from a
 * QuickActionPopupChoicesEaseWork menu or from stepping through its shared choices list.
 */
package com.garvirio.hbdi.views.popups;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerDetailsFragment;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerListFragment;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.CustomerEntityDao;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.ProfileMatcher;
import com.garvirio.hbdi.utils.TextSizeAdjuster;

import java.util.List;

public class UpdateCustomerPopup {
	public static RelativeLayout layout;
	/**
	 * Customer being edited; read again from the arguments on every show and used by the save and
	 * delete handlers.
	 */
	public static Customer customer;
	public static TextView titleText, firstNameLabel, lastNameLabel, titleLabel, companyLabel,
	        emailLabel, easeOfWorkingLabel, easeOfWorkingValue;
	public static EditText firstNameField, lastNameField, titleField, companyField, emailField;
	public static Button updateButton, cancelButton;
	public static ImageView deleteButton, infoButton, previousChoiceButton, nextChoiceButton;
	public static RelativeLayout easeOfWorkingLayout;
	/**
	 * Position of the shown ease-of-working text in QuickActionPopupChoicesEaseWork.choices,
	 * recomputed on every arrow tap; it is -1 when the text is not in that list.
	 */
	public static int selectedIndex;
	public static QuickActionPopupChoicesEaseWork easeOfWorkPopup;

	public static void show(final Fragment fragment, final View parentLayout) {
		// May be null when the arguments hold no customer, in which case the form starts empty.
		customer = fragment.getArguments().getParcelable("customer");

		LayoutInflater layoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupView = layoutInflater.inflate(R.layout.popup_update_customer, null);

		layout = (RelativeLayout) popupView.findViewById(R.id.layout_update_costum);
		easeOfWorkingLayout = (RelativeLayout) popupView.findViewById(R.id.layout_ease_of_working);
		easeOfWorkingLayout.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);

		titleText = (TextView) popupView.findViewById(R.id.txt_title_create_costum);
		firstNameLabel = (TextView) popupView.findViewById(R.id.txt_first_name);
		lastNameLabel = (TextView) popupView.findViewById(R.id.txt_last_name);
		titleLabel = (TextView) popupView.findViewById(R.id.txt_title);
		companyLabel = (TextView) popupView.findViewById(R.id.txt_company);
		emailLabel = (TextView) popupView.findViewById(R.id.txt_email);
		easeOfWorkingLabel = (TextView) popupView.findViewById(R.id.txt_ease_of_working);
		easeOfWorkingValue = (TextView) popupView.findViewById(R.id.txt_value_ease_of_working);
		cancelButton = (Button) popupView.findViewById(R.id.btn_annuler_update_costumer);
		updateButton = (Button) popupView.findViewById(R.id.btn_update_costum);
		deleteButton = (ImageView) popupView.findViewById(R.id.img_delete_costum);

		firstNameField = (EditText) popupView.findViewById(R.id.edtx_first_name);
		lastNameField = (EditText) popupView.findViewById(R.id.edtx_last_name);
		titleField = (EditText) popupView.findViewById(R.id.edtx_title);
		companyField = (EditText) popupView.findViewById(R.id.edtx_company);
		emailField = (EditText) popupView.findViewById(R.id.edtx_email);

		// With a customer, the fields start from its stored values, and its ease-of-working value
		// is turned into a display label by LanguageManager.
		if (customer != null) {
			firstNameField.setText(customer.getFirstName());
			lastNameField.setText(customer.getLastName());
			titleField.setText(customer.getTitle());
			companyField.setText(customer.getCompany());
			emailField.setText(customer.getEmail());
			easeOfWorkingValue.setText(LanguageManager.getInstance().getChoiceLabel(fragment.getActivity(), customer.getEaseWorking()));
		}
		else {
			firstNameField.setText("");
			lastNameField.setText("");
			titleField.setText("");
			companyField.setText("");
			emailField.setText("");
			easeOfWorkingValue.setText("");

		}

		// Closing the window, by any path, re-enables parentLayout.
		final PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(fragment.getActivity(), popupView, true, new PopupWindowNoStatus.Closed() {

			@Override
			public void onClosedPopup() {
				parentLayout.setEnabled(true);
			}
		});
		popupWindow.show();
		// Let the popup take focus and the soft keyboard
		popupWindow.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		easeOfWorkPopup = new QuickActionPopupChoicesEaseWork(fragment.getActivity(), 1);
		easeOfWorkPopup.setOnActionItemClickListener(new QuickActionPopupChoicesEaseWork.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickActionPopupChoicesEaseWork source, int pos, int actionId) {
				easeOfWorkPopup.getItem(pos);

			}
		});
		easeOfWorkPopup.setOnActionItemClickListener(new QuickActionPopupChoicesEaseWork.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickActionPopupChoicesEaseWork source, int pos, int actionId) {
				easeOfWorkPopup.getItem(pos);

			}
		});
		easeOfWorkPopup.setOnDismissListener(new QuickActionPopupChoicesEaseWork.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
		
		cancelButton.setText(fragment.getActivity().getString(R.string.btn_cancel));
		TextSizeAdjuster.getInstance().adjustTextSize(fragment.getActivity(), cancelButton, 12.0f, 10.0f, 8.0f, 8.0f);
		
		fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		nextChoiceButton = (ImageView) popupView.findViewById(R.id.img_next_choice);
		previousChoiceButton = (ImageView) popupView.findViewById(R.id.img_previous_choice);
		
		infoButton = (ImageView) popupView.findViewById(R.id.img_info);
		// The info button is hidden but its handler stays wired: it disables the button and
		// InfoPopup re-enables it when its window closes, so repeated taps cannot stack info
		// popups.
		infoButton.setVisibility(View.GONE);
		infoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				InfoPopup.showInfo(fragment, popupView, fragment.getActivity().getString(R.string.txt_info), v);
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is deleted until this dialog's confirm button is pressed; the cancel
				// button's handler does nothing, leaving the form open.
				DialogHelper.getInstance().showConfirmDialog(fragment.getActivity(), fragment.getActivity().getString(R.string.title_alert_delete_customer),
				        fragment.getActivity().getString(R.string.msg_alert_delete_customer), fragment.getActivity()
				                .getString(R.string.txt_confirm_btn), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The record is removed from storage first, then the in-memory list and
						// the views are brought in line with it.
						CustomerEntityDao.getInstance().deleteCustomer(customer);

						if (TabletDetector.getInstance().isTablet(fragment.getActivity())) {
							// The entry is located by id in the static list of
							// CustomerListFragment, not by object identity.
							CustomerListFragment.customers.remove(CustomerListFragment.indexOfCustomer(customer.getId()));
							CustomerListFragment.customerAdapter.notifyDataSetChanged();
							// Concatenating with "" passes a String; setText with a bare int would
							// be looked up as a resource id.
							CustomerListFragment.resultCountText.setText("" + CustomerListFragment.customers.size());
							CustomerListFragment.searchInput.setText("");

							// With customers left, the first row is checked, selected and clicked
							// so the detail pane shows it, and the detail views are made visible
							// again.
							if (CustomerListFragment.customerAdapter.customers.size() != 0) {
								CustomerListFragment.customerListView.setItemChecked(0, true);
								CustomerListFragment.customerListView.setSelection(0);
								CustomerListFragment.customerListView.performItemClick(CustomerListFragment.customerListView.getSelectedView(),
								        0, 0);
								CustomerDetailsFragment.abbreviationText.setVisibility(View.VISIBLE);
								CustomerDetailsFragment.createThinkingButton.setVisibility(View.VISIBLE);
								CustomerDetailsFragment.noGuesstimatedText.setVisibility(View.VISIBLE);
							}
							else {
								// With the list now empty, the empty-state layout is shown and the
								// detail pane is cleared and hidden, with its update image
								// disabled since there is no customer to edit.
								CustomerListFragment.noCustomerLayout.setVisibility(View.VISIBLE);

								CustomerDetailsFragment.updateCustomerImage.setEnabled(false);

								CustomerDetailsFragment.fullNameText.setText("");
								CustomerDetailsFragment.emailText.setText("");
								CustomerDetailsFragment.abbreviationText.setText("");
								CustomerDetailsFragment.abbreviationText.setVisibility(View.GONE);

								CustomerDetailsFragment.topLayout.setVisibility(View.INVISIBLE);
								CustomerDetailsFragment.existingProfileLayout.setVisibility(View.GONE);
								CustomerDetailsFragment.noProfileLayout.setVisibility(View.GONE);
							}
							popupWindow.dismiss();
						}
						else {
							// On a phone the details screen is closed and the list behind it is
							// updated; here the count comes from the adapter rather than from the
							// list.
							fragment.getActivity().finish();

							CustomerListFragment.customers.remove(CustomerListFragment.indexOfCustomer(customer.getId()));
							CustomerListFragment.customerAdapter.notifyDataSetChanged();
							CustomerListFragment.resultCountText.setText("" + CustomerListFragment.customerAdapter.getCount());
							CustomerListFragment.searchInput.setText("");
							popupWindow.dismiss();
						}
					}
				}, fragment.getActivity().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

			}
		});

		// Overrides the soft input mode set earlier, so the activity window asks for the keyboard
		// to stay hidden.
		fragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		titleText.setText(fragment.getActivity().getString(R.string.txt_update_customer));
		firstNameLabel.setText(fragment.getActivity().getString(R.string.txt_firstname));
		lastNameLabel.setText(fragment.getActivity().getString(R.string.txt_lastname));
		titleLabel.setText(fragment.getActivity().getString(R.string.txt_title));
		companyLabel.setText(fragment.getActivity().getString(R.string.txt_company));
		emailLabel.setText(fragment.getActivity().getString(R.string.txt_email));
		easeOfWorkingLabel.setText(fragment.getActivity().getString(R.string.txt_ease_of_working));

		updateButton.setText(fragment.getActivity().getString(R.string.btn_save));

		// Each field's touch listener makes the field focusable, restores its normal background
		// (clearing a red error background set by the save check) and returns false so the
		// EditText still handles the touch itself.
		firstNameField.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				firstNameField.requestLayout();
				firstNameField.setBackgroundResource(R.drawable.selector_edit_text_first_name_create_costum);

				lastNameField.setFocusable(true);

				return false;
			}
		});

		firstNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// When the keyboard's next action fires, the following field is made focusable
				// first; returning false leaves the default handling that moves focus.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					lastNameField.setFocusable(true);

				}
				return false;
			}
		});

		lastNameField.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				lastNameField.requestLayout();
				lastNameField.setBackgroundResource(R.drawable.selector_edit_text_first_name_create_costum);

				emailField.setFocusable(true);

				return false;
			}
		});

		lastNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					titleField.setFocusable(true);

				}
				return false;
			}
		});

		titleField.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				titleField.requestLayout();
				titleField.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);

				companyField.setFocusable(true);

				return false;
			}
		});

		titleField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					companyField.setFocusable(true);

				}
				return false;
			}
		});

		companyField.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				companyField.requestLayout();
				companyField.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);

				emailField.setFocusable(true);

				return false;
			}
		});

		companyField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					emailField.setFocusable(true);

				}
				return false;
			}
		});

		emailField.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				emailField.requestLayout();
				emailField.setBackgroundResource(R.drawable.selector_edit_text_fields_create_costum);

				return false;
			}
		});

		easeOfWorkingValue.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}

		});

		easeOfWorkingValue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (TabletDetector.getInstance().isTablet(fragment.getActivity())) {
					// On tablets the shared static vertical offset of the choice menu grows by 15
					// on each tap, before the menu is shown.
					QuickActionPopupChoicesEaseWork.popupY = QuickActionPopupChoicesEaseWork.popupY + 15;
				}

				easeOfWorkPopup.show(fragment.getActivity(), easeOfWorkingLayout, easeOfWorkingValue);
			}
		});

		previousChoiceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Stepping back: at index 0, or when the shown text is not in the list (index -1),
				// the text stays and the back arrow is disabled; otherwise the previous entry is
				// shown. With four choices and index 2 shown, one tap shows index 1.
				selectedIndex = QuickActionPopupChoicesEaseWork.choices.indexOf(easeOfWorkingValue.getText().toString());
				if (selectedIndex <= 0) {
					previousChoiceButton.setEnabled(false);
					nextChoiceButton.setEnabled(true);
				}
				else {
					previousChoiceButton.setEnabled(true);
					nextChoiceButton.setEnabled(true);
					easeOfWorkingValue.setText(QuickActionPopupChoicesEaseWork.choices.get(selectedIndex - 1));

				}
			}
		});

		nextChoiceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				selectedIndex = QuickActionPopupChoicesEaseWork.choices.indexOf(easeOfWorkingValue.getText().toString());
				// Stepping forward: at the last index, 3 of four choices, the next arrow is
				// disabled and the text stays; otherwise index + 1 is shown, so text not in the
				// list (index -1) jumps to the first choice. A disabled arrow is re-enabled by a
				// tap on the other arrow.
				if (selectedIndex == QuickActionPopupChoicesEaseWork.choices.size() - 1) {
					nextChoiceButton.setEnabled(false);
					previousChoiceButton.setEnabled(true);
				}
				else {
					nextChoiceButton.setEnabled(true);
					previousChoiceButton.setEnabled(true);
					easeOfWorkingValue.setText(QuickActionPopupChoicesEaseWork.choices.get(selectedIndex + 1));
				}
			}
		});

		updateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty first or last name marks its field red and blocks saving; the email
				// format is checked only when both names are present, and an empty email is
				// accepted.
				Boolean firstNameValid = true;
				Boolean lastNameValid = true;
				Boolean emailNameValid = true;
				String firstName = firstNameField.getText().toString();
				String lastName = lastNameField.getText().toString();
				String email = emailField.getText().toString();

				boolean isValidEmail = isValidEmail(email);

				if (firstName.equals("")) {
					firstNameValid = false;
					firstNameField.setBackgroundResource(R.drawable.zone_text_name_false);
				}

				if (lastName.equals("")) {
					lastNameValid = false;
					lastNameField.setBackgroundResource(R.drawable.zone_text_name_false);
				}

				if ((!isValidEmail) && (!email.equals("")) && firstNameValid != false && lastNameValid != false && emailNameValid != false) {
					DialogHelper.getInstance().showMessageDialog(fragment.getActivity(), null, fragment.getActivity().getString(R.string.msg_verify_email),
					        fragment.getActivity().getResources().getString(R.string.ok));
					emailField.setBackgroundResource(R.drawable.zone_text_create_costum_false);
					emailNameValid = false;
				}

				if ((firstNameValid != false) && (lastNameValid != false) && (emailNameValid != false)) {

					// The id lookup rejects a stored record under this id that belongs to another
					// customer; the email lookup finds customers already using the entered
					// address.
					Customer customerById = CustomerEntityDao.getInstance().loadCustomerById(customer.getId());

					List<Customer> customers = CustomerEntityDao.getInstance().loadCustomersByEmail(emailField.getText().toString());

					if (customerById != null && !customer.getId().equals(customerById.getId())) {
						DialogHelper.getInstance().showMessageDialog(fragment.getActivity(), null, fragment.getActivity().getString(R.string.msg_custom_exists),
						        fragment.getActivity().getResources().getString(R.string.ok));
					}
					else if ((customerById == null) || (customerById != null && customer.getId().equals(customerById.getId()))) {

						// The update goes through when no customer has the entered email or the
						// email is unchanged, which covers the lookup returning this customer
						// itself. Changing to an address another customer holds shows the "exists"
						// message and writes nothing.
						if (customers.size() < 1 || customer.getEmail().equals(emailField.getText().toString())) {
							customer.setFirstName(firstNameField.getText().toString());
							customer.setLastName(lastNameField.getText().toString());
							customer.setTitle(titleField.getText().toString());
							customer.setCompany(companyField.getText().toString());
							customer.setEmail(emailField.getText().toString());
							customer.setEaseWorking(easeOfWorkingValue.getText().toString());

							// The fields were copied onto the same Customer object, which then
							// replaces its entry in the static list so the adapter shows the new
							// values.
							CustomerEntityDao.getInstance().updateCustomer(customer);
							// ProfileMatcher is called with the id of the profile description held
							// by the details fragment, only when one is set.
							if (CustomerDetailsFragment.profileDescription != null) {
								ProfileMatcher.getInstance().mapDigits(CustomerDetailsFragment.profileDescription.getId());

							}
							CustomerListFragment.customers.set(CustomerListFragment.indexOfCustomer(customer.getId()), customer);
							CustomerListFragment.customerAdapter.notifyDataSetChanged();

							CustomerListFragment.searchInput.setText("");

							// A tablet keeps both panes, so the edited row is clicked again at its
							// index to reload the details; a phone finishes the details activity
							// and returns to the list.
							if (TabletDetector.getInstance().isTablet(fragment.getActivity())) {
								CustomerListFragment.customerListView.performItemClick(CustomerListFragment.customerListView.getSelectedView(),
								        CustomerListFragment.indexOfCustomer(customer.getId()), 0);
							}
							else {
								fragment.getActivity().finish();
							}
							popupWindow.dismiss();
						}
						else {
							DialogHelper.getInstance().showMessageDialog(fragment.getActivity(), null, fragment.getActivity().getString(R.string.msg_custom_exists),
							        fragment.getActivity().getResources().getString(R.string.ok));
						}
					}
				}
				else if ((firstNameValid == false) || (lastNameValid == false)) {
					// Reached only when a name is empty; an invalid email already showed its own
					// message, so at most one dialog opens per tap.
					DialogHelper.getInstance().showMessageDialog(fragment.getActivity(), null, fragment.getActivity().getString(R.string.msg_enter_all_fields),
					        fragment.getActivity().getResources().getString(R.string.ok));
				}
			}
		});

	}

	/**
	 * Returns false for null and otherwise requires the whole string to match Android's
	 * EMAIL_ADDRESS pattern, so an empty string fails too; the save handler therefore tests for an
	 * empty email separately and accepts it.
	 */
	public static boolean isValidEmail(String email) {
		if (email == null) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
