/*
 * Shows a popup comparing the user's own profile with a customer's profile: two radar images, the
 * customer's initials beside a "me" label, and a description naming the customer and a choice
 * label. The customer's radar values come from parseDigits applied to the id of the static
 * CustomerDetailsFragment.profileDescription. The user's values come from the four quadrant scores
 * held by ResultsManager, each mapped to a level by ScoreCalculator. The description is formatted
 * from one string resource whose argument order depends on the language, and the names and the
 * choice are then bolded.
 */
package com.garvirio.hbdi.views.popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.bodylanguage.CustomerDetailsFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.ProfileMatcher;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.views.customViews.CustomTypefaceSpan;
import com.garvirio.hbdi.views.customViews.RadarViewBuilder;
import com.garvirio.hbdi.views.popups.PopupWindowNoStatus.Closed;

import java.util.Formatter;

public class ComparatorPopup
{	
	
	public static void showComparatorPopup(final Activity activity, final View anchorView, final Customer customer) 
	{	
		
		
		LayoutInflater layoutInflater =(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_comparator_guestimated, null);
		final TextView descriptionView =(TextView) popupView.findViewById(R.id.viewDescription);
		TextView titleDescription =(TextView) popupView.findViewById(R.id.titleDescription);
		TextView vignetteMe =(TextView) popupView.findViewById(R.id.vignetteMe);
		TextView vignetteHere =(TextView) popupView.findViewById(R.id.vignetteHere);

		ImageView imageViewMe=(ImageView)popupView.findViewById(R.id.imageViewMe);
		ImageView imageViewHere=(ImageView)popupView.findViewById(R.id.imageViewHere);

		titleDescription.setText(activity.getString(R.string.txt_title_comparator_guestimated));
		
		vignetteHere.setText(ContactLoader.getInstance().getInitials(customer.getFirstName(),customer.getLastName()));
		vignetteMe.setText(activity.getString(R.string.me));
		
		// The first four values from parseDigits feed the customer's radar sectors in order, so
		// the id must yield at least four.
		int[] radarBubblesHere =ProfileMatcher.getInstance().parseDigits(
				CustomerDetailsFragment.profileDescription.getId());
		
		RadarViewBuilder.getInstance().drawRadarSectors(imageViewHere, radarBubblesHere[0],
				 radarBubblesHere[1], radarBubblesHere[2], radarBubblesHere[3]);
		// A quadrant without a score, or a missing ResultsManager instance, stays at 0 before the
		// level mapping.
		int scoreQuadrantA1 = 0,scoreQuadrantB1 = 0,scoreQuadrantC1 = 0,scoreQuadrantD1 = 0;


		if (ResultsManager.getInstance()!=null){

			// Scores are held as strings and parsed to integers here.
			scoreQuadrantA1=ResultsManager.getInstance().quadrantAScore!=null?Integer.valueOf(ResultsManager.getInstance().quadrantAScore.getProfileScore()):0;
			scoreQuadrantB1=ResultsManager.getInstance().quadrantBScore!=null?Integer.valueOf(ResultsManager.getInstance().quadrantBScore.getProfileScore()):0;
			scoreQuadrantC1=ResultsManager.getInstance().quadrantCScore!=null?Integer.valueOf(ResultsManager.getInstance().quadrantCScore.getProfileScore()):0;
			scoreQuadrantD1=ResultsManager.getInstance().quadrantDScore!=null?Integer.valueOf(ResultsManager.getInstance().quadrantDScore.getProfileScore()):0;
		}


		int valueA1 = ScoreCalculator.getInstance().levelFromScore(scoreQuadrantA1);
		int valueB1 = ScoreCalculator.getInstance().levelFromScore(scoreQuadrantB1);
		int valueC1 = ScoreCalculator.getInstance().levelFromScore(scoreQuadrantC1);
		int valueD1 = ScoreCalculator.getInstance().levelFromScore(scoreQuadrantD1);
		
		RadarViewBuilder.getInstance().drawRadarSectors(imageViewMe, valueA1,
				  valueB1,  valueC1,  valueD1);
		
			String	description;
		Formatter formatter = new Formatter();
		 // The label is looked up by LanguageManager from customer.getEaseWorking() for the
		 // current activity.
		 String choice = LanguageManager.getInstance().getChoiceLabel(activity,customer.getEaseWorking());
		 // The French text puts the choice before the customer's name
		 if(LanguageManager.getInstance().getCurrentLanguage(activity).equals("fr")){
			 description = formatter.format(activity.getString(R.string.txt_description_comparator), choice,customer.getFirstName(),customer.getLastName()).toString();	
		 }else{
			 description = formatter.format(activity.getString(R.string.txt_description_comparator), customer.getFirstName(),customer.getLastName(),choice).toString();
		 }
		// The bold spans below are placed by searching the formatted text. The last name is
		// searched only after the end of the first name, so with first name "Anna" and last name
		// "Ann", the last name is not matched inside the first name.
		SpannableString desc=new SpannableString(description);
		// If a name or the choice is absent, indexOf gives -1, setSpan throws and the catch prints
		// the trace. Spans set before the failure stay, and the later ones are skipped.
		try {
			desc.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(activity.getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf")), description.indexOf(customer.getLastName(), description.indexOf(customer.getFirstName())+customer.getFirstName().length()),description.indexOf(customer.getLastName(), description.indexOf(customer.getFirstName())+customer.getFirstName().length())+customer.getLastName().length(), 18);
			desc.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(activity.getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf")), description.indexOf(customer.getFirstName()),description.indexOf(customer.getFirstName())+customer.getFirstName().length(), 18);
			desc.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(activity.getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf")), description.indexOf(choice),description.indexOf(choice)+choice.length(), 18);
		} catch (Exception e) {

			e.printStackTrace();
		}

		descriptionView.setText(desc);
		
	// Closing the popup re-enables the anchor view.
	final PopupWindowNoStatus popupWindow = new PopupWindowNoStatus(activity, popupView, true, new Closed() {
			
			@Override
			public void onClosedPopup() {
				anchorView.setEnabled(true);
			}
		});
		popupWindow.setCancelable(true);
		popupWindow.show();

		// The done control has one id but is a Button with text on tablets and an ImageView on
		// phones, so its type is chosen by device.
		if(TabletDetector.getInstance().isTablet(activity)){

			Button done = (Button)popupView.findViewById(R.id.doneDescription);
			done.setText(activity.getString(R.string.txt_done_summary_profile));

			done.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}else{

			ImageView done = (ImageView)popupView.findViewById(R.id.doneDescription);

			done.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					
				}
			});
		}
		
	}
}
