/*
 * Shows a modal popup where the user writes a new personalised tip for the current customer, or
 * edits or deletes an existing one, and then carries the change into the database, the tips
 * adapter and its list. showAddTipsPopup inflates the layout and fills the text box from the
 * adapter when tipIndex points at a tip. It builds a title that bolds the customer's name and
 * wires the save, cancel and close buttons to the popup it shows. The customer comes from the
 * static ProfileTipsFragment.customer and the profile from ResultsManager, so both must be set
 * before the call.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.adapters.TipsAdapter;
import com.garvirio.hbdi.fragments.interaction.ProfileTipsFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.PersonalisedTips;
import com.garvirio.hbdi.model.database.PersonalisedTipsEntityDao;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus.Closed;
import com.garvirio.corelib.utils.TabletDetector;

public class AddTipsPopup {
	
	/**
	 * Replaced on each call with a freshly loaded bold typeface, which is used for the name span
	 * in the title.
	 */
	public static Typeface fontBold;
/**
 * Static, so the listeners and the save handler of any open popup read whichever text box the most
 * recent call stored here.
 */
public static EditText addTipsEditText;
	
	/**
	 * tipIndex is -1 for a new tip, otherwise the adapter position of the tip to edit. type picks
	 * the title and is stored on new tips; it must be "communication", "problem" or "decision" for
	 * a title to be built.
	 */
	public static void showAddTipsPopup(final Activity activity, final View anchorView, final TipsAdapter adapter,
			final int tipIndex,final String type,final ListView listView){
		
		LayoutInflater layoutInflater =(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupView = layoutInflater.inflate(R.layout.popup_add_tips, null);
		
		RelativeLayout mainLayout=(RelativeLayout) popupView.findViewById(R.id.layout_add_astuces);
				// Tapping the layout background dismisses the soft keyboard.
				mainLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						hideKeyboard(v,activity);
					}
				});


	popupView.setFocusableInTouchMode(true);

		Button btnSave = (Button)popupView.findViewById(R.id.btn_save);
		Button btnCancel=(Button)popupView.findViewById(R.id.btn_cancel);
		TextView titleAddTips=(TextView)popupView.findViewById(R.id.title_add_astuces);
		final String tipsText;

		// Edit mode starts with the stored tip text; the save handler also checks tipsText to
		// choose between update and insert.
		if (tipIndex==-1) {

			tipsText="";
		}
		else {

			tipsText=adapter.getTip(tipIndex).getTips();
		}


		addTipsEditText=(EditText)popupView.findViewById(R.id.astuces_to_add);

		(addTipsEditText).setText(tipsText);


		addTipsEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {

				// Only a hardware Enter key event hides the keyboard; editor actions that arrive
				// without a KeyEvent pass through. Returning false leaves the action unconsumed,
				// so the default handling still runs.
				if (event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(addTipsEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				}
				return false;
			}
		});

		addTipsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Hides the keyboard once the text box loses focus to another view.
				if (!hasFocus) {
					InputMethodManager imm=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(addTipsEditText.getWindowToken(), 0);

				}
			}
		});




  // Asks the activity window to keep the soft keyboard hidden when it gains focus.
  activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		btnCancel.setText(activity.getString(R.string.btn_cancel));
       

		btnSave.setText(activity.getString(R.string.btn_save));
		fontBold=Typeface.createFromAsset(activity.getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
		SpannableString titleMessage = null;
		
		
		if(TabletDetector.getInstance().isTablet(activity)){
			if (type.equals("communication")) {
				titleMessage=new SpannableString(TextUtils.concat(activity.getString(R.string.txt_title_add_astuces)+"\n"+ ProfileTipsFragment.customer.getFirstName(), " " ,ProfileTipsFragment.customer.getLastName()));
			}else if (type.equals("problem")) {
				titleMessage=new SpannableString(TextUtils.concat(activity.getString(R.string.txt_title_add_astucesprob)+"\n"+ProfileTipsFragment.customer.getFirstName(), " " ,ProfileTipsFragment.customer.getLastName()));
			}else if (type.equals("decision")) {
				titleMessage=new SpannableString(TextUtils.concat(activity.getString(R.string.txt_title_add_astucesdes)+"\n"+ProfileTipsFragment.customer.getFirstName(), " " ,ProfileTipsFragment.customer.getLastName()));
			}
		}else{
			 if (type.equals("communication")) {
				titleMessage=new SpannableString(TextUtils.concat(activity.getString(R.string.txt_title_add_astuces)+"\n"+ ProfileTipsFragment.customer.getFirstName(), " " ,ProfileTipsFragment.customer.getLastName()));
			}else if (type.equals("problem")) {
				titleMessage=new SpannableString(TextUtils.concat(activity.getString(R.string.txt_title_add_astucesprob)+"\n"+ProfileTipsFragment.customer.getFirstName(), " " ,ProfileTipsFragment.customer.getLastName()));
			}else if (type.equals("decision")) {
				titleMessage=new SpannableString(TextUtils.concat(activity.getString(R.string.txt_title_add_astucesdes)+"\n"+ProfileTipsFragment.customer.getFirstName(), " " ,ProfileTipsFragment.customer.getLastName()));
			}
			// On phones the title spans the prompt line and the customer's name
			titleAddTips.setMaxLines(2);
		}
		// Bolds from the first occurrence of the first name through the first name, a space and
		// the last name. For the title "Add a tip\nAnna Lee", the span covers indices 10 to 18.
		titleMessage.setSpan(new CustomTypefaceSpan("", fontBold), titleMessage.toString().indexOf(ProfileTipsFragment.customer.getFirstName()),titleMessage.toString().indexOf(ProfileTipsFragment.customer.getFirstName())+ (ProfileTipsFragment.customer.getFirstName()+' '+ProfileTipsFragment.customer.getLastName()).length(), 0);
		
		// At API level 15 and below, an overlong title scrolls as a marquee with a faded edge;
		// later levels cut it with an ellipsis at the end.
		if (android.os.Build.VERSION.SDK_INT <= 15) {
			titleAddTips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			titleAddTips.setHorizontalFadingEdgeEnabled(true);
			titleAddTips.setHorizontallyScrolling(true);
		}
		else
		{
			titleAddTips.setEllipsize(TextUtils.TruncateAt.END);
		}
		titleAddTips.setText(titleMessage);
	// When the popup reports it has closed, the anchor and the list are enabled again.
	final PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(activity, popupView, true, new Closed() {
			
			@Override
			public void onClosedPopup() {
				anchorView.setEnabled(true);
				listView.setEnabled(true);
			
			}
		});
		popupWindow.show();
		popupWindow.setCancelable(true);

		// Only the tablet layout's close button is looked up and wired here.
		if(TabletDetector.getInstance().isTablet(activity)){
			Button Doneadtips = (Button)popupView.findViewById(R.id.btn_close_popup);
			Doneadtips.setText(activity.getString(R.string.close_txt));
			Doneadtips.setOnClickListener(new OnClickListener() {
				public void onClick(View v) 
				{	
					popupWindow.dismiss();
				}

			});	
		}
		
		
		btnCancel.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			popupWindow.dismiss();
		}
	});
		
		
	btnSave.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			// Update path: a tip index was given and the tip's stored text was not empty. An
			// existing tip with empty stored text falls through to the insert path below.
			if (!tipsText.equals("") && tipIndex != -1){
				final PersonalisedTips tip = adapter.getTip(tipIndex);

				// Non-blank text replaces the tip's text, the tip is written to the database and
				// the list redraws.
				if(addTipsEditText.getText().toString().trim().length()>0){

					// Each pair of adjacent spaces is deleted rather than collapsed before
					// trimming, so "a  b" becomes "ab" and three spaces leave one.
					tip.setTips(addTipsEditText.getText().toString().replace("  ", "").trim());
					PersonalisedTipsEntityDao.getInstance().updatePersonnalizedTips(tip);
					adapter.notifyDataSetChanged();
					listView.invalidateViews();
					popupWindow.dismiss();
				}else if (addTipsEditText.getText().toString().trim().length()<=0) {
				// An emptied existing tip asks whether it should be deleted
				DialogHelper.getInstance().showConfirmDialog(activity, "", activity.getApplicationContext().getString(R.string.txt_alert_delete_astuces),
							activity.getApplicationContext().getString(R.string.txt_confirm_btn),
							new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Confirming deletes the tip from the database and from the
									// adapter; cancelling only closes the popup and leaves the
									// stored tip unchanged.
									PersonalisedTipsEntityDao.getInstance().deletePersonnalizedTip(tip);
									adapter.remove(tip);
									popupWindow.dismiss();
								}
							}, activity.getApplicationContext().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									
									popupWindow.dismiss();
								}
							});
				}
			}else {
				// Insert path: non-blank text becomes a new tip linked to the current customer,
				// the customer's email, the result profile and the given type; it is saved and
				// added to the adapter. Blank text just closes the popup.
				if(addTipsEditText.getText().toString().trim().length()>0){
					PersonalisedTips newTip = new PersonalisedTips();
					newTip.setTips(addTipsEditText.getText().toString().replace("  ", "").trim());
					newTip.setCustomer(ProfileTipsFragment.customer);
					newTip.setProfile(ResultsManager.getInstance().profile);
					newTip.setEmailCustomer(ProfileTipsFragment.customer.getEmail());
                                         
					newTip.setType(type);
					PersonalisedTipsEntityDao.getInstance().addPersoTips(newTip);
					adapter.add(newTip);
					adapter.notifyDataSetChanged();
					// Sets the adapter on the list again after adding, so the list rebinds to it.
					listView.setAdapter(adapter);
					popupWindow.dismiss();
				}else{
					popupWindow.dismiss();
				}
			}
		}
		
	});
		
		}
	
	/**
	 * Does nothing when view is null or the activity has no base context; otherwise hides the
	 * keyboard using the view's application window token.
	 */
	public static  void hideKeyboard(View view, Activity activity){
		if (view!=null&&activity.getBaseContext()!=null) {

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);;
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	
}
