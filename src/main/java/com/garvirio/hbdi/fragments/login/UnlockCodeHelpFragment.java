/*
 * Shows help text in which one phrase, taken from a string resource, is made bold and clickable,
 * and opens a support request page in a browser. The back arrow returns to UnlockFragment.
 */
package com.garvirio.hbdi.fragments.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.activities.LoginFragmentActivity;

public class UnlockCodeHelpFragment extends Fragment {

	private View rootView;
	private ImageView backButton;
	private TextView helpText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_unlock_code_help, container, false);
        
        helpText = (TextView) rootView.findViewById(R.id.txt_help);
        backButton = (ImageView) rootView.findViewById(R.id.btn_back_help_unlock);
        
        SpannableString ss = new SpannableString(helpText.getText());

        // Finds where the phrase starts in the text shown; its length sets the end of both spans.
        int startIndexOfLink = helpText.getText().toString().indexOf(getActivity().getResources().getString(R.string.hbdiapp_txt_click_help_unlock));

        int length = String.valueOf(getActivity().getResources().getString(R.string.hbdiapp_txt_click_help_unlock)).length();

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
            	// A VIEW intent with a web address, handled by whatever app opens such links.
            	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://support.example/hc/en-us/requests/new")));
            }
            @Override
            public void updateDrawState(TextPaint ds)
            {
                // The link is drawn white and underlined instead of in the default link color.
                ds.setColor(getActivity().getResources().getColor(R.color.white));
                ds.setUnderlineText(true);
            }
        };

        // If the phrase is missing, indexOf gives -1 and setSpan throws. The fallback then starts
        // at 0 and ends at length minus one, e.g. a 10-character phrase covers 0 to 9.
        try {
            ss.setSpan(new StyleSpan(Typeface.BOLD), startIndexOfLink, startIndexOfLink + length, 0);
        }catch (IndexOutOfBoundsException e){
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, startIndexOfLink + length, 0);
        }
        try {
            ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (IndexOutOfBoundsException e){
            ss.setSpan(clickableSpan, 0, startIndexOfLink + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        helpText.setText(ss, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());

        backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((LoginFragmentActivity) getActivity()).replaceFragment(new UnlockFragment());
			}
		});
		
		return rootView;
	}
}
