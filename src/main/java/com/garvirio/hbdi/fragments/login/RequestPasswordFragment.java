/*
 * Shows a form for asking for account credentials: first name, last name and the mail tied to the
 * account, plus an optional new mail and message that appear when the checkbox is ticked. onCreate
 * fixes the screen orientation, and onCreateView inflates the layout, styles the texts and wires
 * every listener. The touch and focus listeners of the fields all share one rule: each handler
 * sets all five field backgrounds, so only the field in use shows its selected look. The send
 * button checks the fields, marks bad ones and shows one alert, or else passes the values to
 * LoginNetwork.sendAccountRequest. The send handler reads the checkbox through the static field
 * below.
 */
package com.garvirio.hbdi.fragments.login;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.activities.LoginFragmentActivity;
import com.garvirio.hbdi.network.LoginNetwork;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.views.customViews.CustomScrollView;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightButton;
import com.garvirio.hbdi.views.customViews.ProximaNovaLightTextView;
import com.garvirio.hbdi.views.customViews.ProximaNovaRegularTextView;

public class RequestPasswordFragment extends Fragment {
	private View rootView;
	private ImageView backButton;
	private ProximaNovaLightTextView titleText;
	
	private EditText firstNameEdit;
	private EditText lastNameEdit;
	private ProximaNovaRegularTextView attachedMailLabel;
	private EditText attachedMailEdit;
	private LinearLayout openDetailContainer;
	private ProximaNovaRegularTextView openDetailLabel;
	/**
	 * Static, so it holds the checkbox of the view created most recently; the send handler and the
	 * checkbox listener both reach it through this field.
	 */
	public static CheckBox openDetailCheckBox;
	private LinearLayout detailContainer;
	private EditText newMailEdit;
	private EditText sendMsgEdit;
	private ProximaNovaLightButton sendButton;
	
	private CustomScrollView imageScrollView;
	private ScrollView editScrollView;
	/**
	 * Gets an end listener below that sets the two detail fields' visibility from hideFields; no
	 * animations are added to it in this class.
	 */
	AnimatorSet detailAnimator;
	
	private Context appContext;
	
	/**
	 * The detail container's natural size, measured while it is still visible.
	 */
	int detailHeight, detailWidth;
	
	float animOffset = 0f;
	
	/**
	 * Read when the detail animation ends, to choose GONE or VISIBLE for the two detail fields;
	 * the start callback resets it to false, so the fields are shown unless it is set true after
	 * the start.
	 */
	boolean hideFields = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Tablets use landscape and phones use portrait; the sensor variants still allow the
		// screen to flip within that orientation.
		if(TabletDetector.getInstance().isTablet(getActivity())){
		    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}else{
		    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		
		// Used later for strings and font assets, including in the text watchers.
		appContext = getActivity().getApplicationContext();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.request_password_fragment_view, container, false);
		
		// Only phones get the shadowed login background; tablets keep their window background.
		if(!TabletDetector.getInstance().isTablet(getActivity())){
		    getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_login_with_shadow);
		}
		// Records which screen is showing in the activity's shared tag.
		LoginFragmentActivity.currentFragmentTag = "updateRequestPasswordFragment";
		
		backButton = (ImageView) rootView.findViewById(R.id.btn_back_requestPassword);
		titleText = (ProximaNovaLightTextView) rootView.findViewById(R.id.txt_title_request_password);
		
		firstNameEdit = (EditText) rootView.findViewById(R.id.edit_txt_first_name);
		lastNameEdit = (EditText) rootView.findViewById(R.id.edit_txt_last_name);
		attachedMailLabel = (ProximaNovaRegularTextView) rootView.findViewById(R.id.txt_label_enter_attached_mail);
		attachedMailEdit = (EditText) rootView.findViewById(R.id.edit_txt_attached_mail);
		openDetailContainer = (LinearLayout) rootView.findViewById(R.id.containerOpenDetailRequestMail);
		openDetailCheckBox = (CheckBox) rootView.findViewById(R.id.check_openDetailRequestMail);
		openDetailLabel = (ProximaNovaRegularTextView) rootView.findViewById(R.id.txt_label_openDetailRequestMail);
		detailContainer = (LinearLayout) rootView.findViewById(R.id.containerDetailRequestMail);
		newMailEdit = (EditText) rootView.findViewById(R.id.edit_txt_new_mail);
		sendMsgEdit = (EditText) rootView.findViewById(R.id.edit_txt_send_msg);
		sendButton = (ProximaNovaLightButton) rootView.findViewById(R.id.btn_send_request_update_mail);
		
		imageScrollView = (CustomScrollView) rootView.findViewById(R.id.sv_imgrequest_pass);
		editScrollView = (ScrollView) rootView.findViewById(R.id.sv_allEditContainer);
		
		// The image column ignores user scrolling; only the edit column scrolls.
		imageScrollView.setEnableScrolling(false);
		
		detailAnimator = new AnimatorSet();
		
		// Measured with no size limits before it is set to GONE, because a GONE view gets no
		// measured size from layout afterwards.
		detailContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		detailWidth = detailContainer.getMeasuredWidth();
		detailHeight = detailContainer.getMeasuredHeight();
		
		detailContainer.setVisibility(View.GONE);
		
		Typeface proximaBoldFont = Typeface.createFromAsset(getActivity().getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");
		
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(appContext.getString(R.string.txt_label_attached_mail));
		// The span covers the four characters of the searched word, starting where indexOf finds
		// it. For example, a word at index 5 gives a bold span over 5 to 9.
		int boldStart = appContext.getString(R.string.txt_label_attached_mail).indexOf("HBDI");
		int boldEnd = boldStart + 4;
		
		// Show "HBDI" in the bold font
		spannableStringBuilder.setSpan(new CustomTypefaceSpan("", proximaBoldFont), boldStart, boldEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		// Builds a bold span for the title string in the same way.
		SpannableStringBuilder titleBuilder = new SpannableStringBuilder(appContext.getString(R.string.txt_label_recieve_credentials));
		int boldTitleStart = appContext.getString(R.string.txt_label_recieve_credentials).indexOf("HBDI");
		int boldTitleEnd = boldTitleStart + 4;
		
		titleBuilder.setSpan(new CustomTypefaceSpan("", proximaBoldFont), boldTitleStart, boldTitleEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		titleText.setText(appContext.getString(R.string.txt_label_recieve_credentials));
		firstNameEdit.setHint(appContext.getString(R.string.txt_hint_edit_username));
		lastNameEdit.setHint(appContext.getString(R.string.txt_hint_edit_last_name));
		attachedMailLabel.setText(spannableStringBuilder);
		attachedMailEdit.setHint(appContext.getString(R.string.txt_hint_edit_attached_mail));
		openDetailLabel.setText(appContext.getString(R.string.txt_label_open_detail_request_mail));
		newMailEdit.setHint(appContext.getString(R.string.txt_hint_edit_new_mail));
		sendMsgEdit.setHint(appContext.getString(R.string.txt_hint_edit_send_msg));
		sendButton.setHint(appContext.getString(R.string.txt_btn_send_msg));
		
		// Empty fields use the italic face, to match their hints; addTypefaceWatcher switches a
		// field to semibold while it holds text.
		Typeface proximaItalicFont = Typeface.createFromAsset(appContext.getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
		
		firstNameEdit.setTypeface(proximaItalicFont);
		lastNameEdit.setTypeface(proximaItalicFont);
		attachedMailEdit.setTypeface(proximaItalicFont);
		newMailEdit.setTypeface(proximaItalicFont);
		sendMsgEdit.setTypeface(proximaItalicFont);
		
		// The keyboard starts hidden. Each field handler below switches to UNSPECIFIED, so the
		// keyboard can open once the user picks a field.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		addTypefaceWatcher(firstNameEdit);
		addTypefaceWatcher(lastNameEdit);
		addTypefaceWatcher(attachedMailEdit);
		addTypefaceWatcher(newMailEdit);
		addTypefaceWatcher(sendMsgEdit);
		
		// Returning false lets the EditText still handle the touch, so it takes focus and places
		// the cursor.
		firstNameEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				firstNameEdit.requestLayout();
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
				firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name_selected);
				lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg);
				return false;
			}
		});
		
		lastNameEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				lastNameEdit.requestLayout();
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
				firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name_selected);
				attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg);
				return false;
			}
		});
		
		// Sets the same highlight when focus reaches the field without a touch.
		lastNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					lastNameEdit.requestLayout();
					getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
					firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
					lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name_selected);
					attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
					newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
					sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg);
				}
			}
		});
		
		attachedMailEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				attachedMailEdit.requestLayout();
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
				firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_selected);
				newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg);
				return false;
			}
		});
		
		attachedMailEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					attachedMailEdit.requestLayout();
					getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
					firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
					lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
					attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_selected);
					newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
					sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg);
				}
			}
		});
		
		// Takes focus here, then scrolls the edit column to the bottom so the detail field is not
		// left under the keyboard.
		newMailEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_selected);
				sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg);
				newMailEdit.requestLayout();
				newMailEdit.requestFocus();
				scrollToFocus(newMailEdit);
				return false;
			}
		});
		
		sendMsgEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollToFocus(sendMsgEdit);
				firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name);
				attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail);
				sendMsgEdit.setBackgroundResource(R.drawable.bg_edit_send_msg_selected);
				return false;
			}
		});
		
		// Goes back to the connect-help screen through the activity's fragment swap.
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((LoginFragmentActivity) getActivity()).replaceFragment(new HelpForConnectFragment());
			}
		});
		
		sendButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String attachedMailValue = attachedMailEdit.getText().toString();
				String newMailValue = newMailEdit.getText().toString();
				String sendMsgValue = sendMsgEdit.getText().toString();
				String firstNameValue = firstNameEdit.getText().toString();
				String lastNameValue = lastNameEdit.getText().toString();
				
				// Both validation branches below run before any alert, so every bad field is
				// marked red. An empty field wins over a bad format: an empty last name together
				// with a malformed account mail shows only the "empty" alert.
				int emptyCount = 0;
				int badFormatEmailCount = 0;
				
				if(attachedMailValue.length() == 0){
					attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_incorrect);
					
					emptyCount++;
				}else if(!isValidEmail(attachedMailValue)){
					attachedMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_incorrect);
					badFormatEmailCount++;
				}
				
				
				if(firstNameValue.length() == 0){
					firstNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name_incorrect);
					
					emptyCount++;
				}
				if(lastNameValue.length() == 0){
					lastNameEdit.setBackgroundResource(R.drawable.bg_edit_first_name_incorrect);
					
					emptyCount++;
				}
                
                // The new mail is checked only when the detail box is ticked. The message is never
                // checked and may be empty.
                if(openDetailCheckBox.isChecked()){
                    if(newMailValue.length() == 0){
                        newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_incorrect);
                        
                        emptyCount++;
                    }else if(!isValidEmail(newMailValue)){
                        newMailEdit.setBackgroundResource(R.drawable.bg_edit_attached_mail_incorrect);
                        badFormatEmailCount++;
                    }
                }
				
				if(emptyCount != 0){
					DialogHelper.getInstance().showAlert(getActivity(), null, appContext.getString(R.string.txt_edit_forget_pass_empty), getString(R.string.ok));
					
					return;
				}else if(badFormatEmailCount != 0){
					DialogHelper.getInstance().showAlert(getActivity(), null, appContext.getString(R.string.edit_mail_forget_pass_empty), getString(R.string.ok));
					
					return;
				}
				
				if (emptyCount == 0 && badFormatEmailCount == 0) {
					// sameMail is true when the box is unticked. newMailValue is sent either way,
					// so text typed before unticking is still passed.
					boolean sameMail = false;
					if(!openDetailCheckBox.isChecked()){
						sameMail = true;
					}
					
					// onSuccess does nothing, so this screen stays as it is after the request.
					LoginNetwork.getInstance().sendAccountRequest((LoginFragmentActivity) getActivity(), 
							lastNameValue, firstNameValue, attachedMailValue, newMailValue,
							sendMsgValue, sameMail, new LoginNetwork.LoginInterface() {
								
								@Override
								public void onSuccess() {
									
								}
							});
				}
			}
		});
		
		// Unticked before the listener is attached, so this call does not run showDetail; the
		// detail container stays GONE as set above.
		openDetailCheckBox.setChecked(false);
		openDetailCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// The checkbox drawable is swapped by hand for each state.
					openDetailCheckBox.setButtonDrawable(R.drawable.bg_checkbox_request_pass_selected);
					
					showDetail();
				}else{
					openDetailCheckBox.setButtonDrawable(R.drawable.bg_checkbox_request_pass);
					
					hideDetail();
				}
			}
		});
		
		detailAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                hideFields = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (hideFields) {
                    newMailEdit.setVisibility(View.GONE);
                    sendMsgEdit.setVisibility(View.GONE);
                } else {
                    newMailEdit.setVisibility(View.VISIBLE);
                    sendMsgEdit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
		
		return rootView;
	}
	
	/**
	 * Rechecks the text after every edit. Non-empty text gets the semibold face and empty text
	 * gets the italic face again, e.g. deleting the last character restores the hint style. A new
	 * Typeface is loaded from assets on each change.
	 */
	public void addTypefaceWatcher(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString() != null && s.toString().length() > 0){
					Typeface newTypeface = Typeface.createFromAsset(appContext.getAssets(), "font/Mark Simonson - Proxima Nova Semibold.ttf");
				    
					editText.setTypeface(newTypeface);
				}else{
					Typeface newTypeface = Typeface.createFromAsset(appContext.getAssets(), "font/Mark Simonson - Proxima Nova Light Italic.ttf");
				    
					editText.setTypeface(newTypeface);
				}
			}
		});
	}
	
	/**
	 * Waits 200 ms on a background thread, then runs on the UI thread so the layout can settle
	 * first, e.g. after the keyboard opens. fullScroll(FOCUS_DOWN) can move focus to the bottom
	 * view, so focus is requested back afterwards. An interruption, or a null activity once
	 * detached, is caught and printed.
	 */
	void scrollToFocus(final EditText editText){
		Thread t = new Thread() {

	        @Override
	        public void run() {
	            try {
	                Thread.sleep(200);
	                getActivity().runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	editScrollView.fullScroll(View.FOCUS_DOWN);
	                    	
	                    	editText.requestFocus();
	                    }
	                });
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }
	        }
	    };

	    t.start();
	}
	
	/**
	 * Hides or shows the container at once, with no animation; showDetail below does the reverse.
	 */
	public void hideDetail(){
		detailContainer.setVisibility(View.GONE);
	}
	
	public void showDetail(){
		detailContainer.setVisibility(View.VISIBLE);
	}
	
	public boolean isValidEmail(String email) {
        if(email == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
