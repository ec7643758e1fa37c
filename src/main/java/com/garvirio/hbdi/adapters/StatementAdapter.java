/*
 * Shows questions as tickable rows whose colours and checkbox art follow the quadrant string in
 * type, with dark text for "Lower Right D" and white text otherwise. getView binds each row and
 * puts a touch listener on it that dims the text while pressed and feeds events to a
 * GestureDetector: a single tap runs onItemClick, and a long horizontal fling moves
 * ClueAssessmentDialog left or right. onTouch stores the touched position and view in shared
 * fields that onItemClick reads, so a tap acts on the row last touched. Boolean questions toggle
 * in place, with the last item excluding the others, while other questions open a blurb popup.
 */
package com.garvirio.hbdi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.QuestionPlistLoader;
import com.garvirio.hbdi.utils.QuestionPlistLoader.Question;
import com.garvirio.hbdi.views.popups.ClueAssessmentDialog;
import com.garvirio.hbdi.views.popups.PopupAddCustomBlurbesOptimal;
import com.garvirio.hbdi.views.popups.PopupBlurbresOptimal;

import java.util.ArrayList;

public class StatementAdapter extends ArrayAdapter<Question>{
	int layoutResId;
	Activity activity;
	public ArrayList<QuestionPlistLoader.Question> items;	
	/**
	 * A single holder shared by all rows and reassigned on each getView call, so it only refers to
	 * the row being bound at that moment.
	 */
	ViewHolder holder = null;	
	String type;
	String source;
	/**
	 * Self reference that the anonymous dialog and popup callbacks use to call
	 * notifyDataSetChanged on this adapter.
	 */
	StatementAdapter adapter;
	private LayoutInflater inflater = null;
	/**
	 * Position of the row last touched, written by the touch listener and read by onItemClick
	 * together with currentView.
	 */
	int position;
	View currentView;
	
	
	public StatementAdapter(Activity activity, int layoutResourceId, String type, ArrayList<Question> items, String source ) {
		super(activity, layoutResourceId, items);
		
		this.layoutResId = layoutResourceId;
		this.activity = activity;
		this.items = items;
		this.inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		this.type= type;
		this.source= source;
		
		adapter=this;
	}	
	
	
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) 
    {    	
        View row = convertView;                
               
        if(row == null)
        {        
        	// Views are looked up once per inflated row and cached in its tag; recycled rows reuse
        	// them.
        	row = inflater.inflate(layoutResId, parent, false);                
            holder = new ViewHolder();
            holder.questionText = (TextView)row.findViewById(R.id.text_question);			   		
            holder.checkBox = (CheckBox)row.findViewById(R.id.check_box);
            holder.root = (RelativeLayout)row.findViewById(R.id.root_item_statement);
            holder.separator = (ImageView)row.findViewById(R.id.separator_item_statement);
            holder.blurbCount = (TextView) row.findViewById(R.id.txt_nbr_bluburs_added);
            holder.blurbIcon = (ImageView) row.findViewById(R.id.ic_blubrs_added);
            row.setTag(holder);                  
        }
        else
        {        
            holder = (ViewHolder)row.getTag();        
        }        
        // Taps are handled by the row's touch listener, so the checkbox must not toggle by itself.
        holder.checkBox.setClickable(false);
                
        // handle fillings scroll on statements
		holder.root.setOnTouchListener(new View.OnTouchListener() {
			
			// touch-down coordinates, kept across events
			float downX;
			float downY;
			// Each bind makes a new listener with its own detector, which replaces the previous
			// one on a recycled row.
			private GestureDetector gestureDetector = new GestureDetector(activity, new GestureListener());
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				StatementAdapter.this.position = position;
				currentView=v;
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {								
					
					downX = event.getX();
					downY = event.getY();
					
					// Press feedback: the text drops to alpha 127 of 255, in dark grey for the
					// "Lower Right D" quadrant and in white otherwise.
					if(!"Lower Right D".equals(type)){
			        	((TextView)currentView.findViewById(R.id.text_question)).setTextColor(Color.argb(127, 255,255,255));
			        }else
			        	((TextView)currentView.findViewById(R.id.text_question)).setTextColor(Color.argb(127, 51,51,51));
					
				}else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					if("Lower Right D".equals(type))
			        	((TextView)currentView.findViewById(R.id.text_question)).setTextColor(activity.getResources().getColor(R.color.black333));
			        else
			        	((TextView)currentView.findViewById(R.id.text_question)).setTextColor(Color.WHITE);

				}
				else {
                    
                    // A move of more than 5 pixels on either axis counts as a drag, so full colour
                    // returns even though no ACTION_UP has come yet.
                    if(Math.abs(event.getX() - downX) > 5||
                       Math.abs(event.getY() - downY) > 5)
                    {
                    	if("Lower Right D".equals(type))
                            ((TextView)currentView.findViewById(R.id.text_question)).setTextColor(activity.getResources().getColor(R.color.black333));
                        else
                            ((TextView)currentView.findViewById(R.id.text_question)).setTextColor(Color.WHITE);
                    }
				}
				
				// onDown returns true, so the detector claims the down event and this view keeps
				// receiving the rest of the gesture.
				return gestureDetector.onTouchEvent(event);
			}
		});
		
		if("Lower Right D".equals(type)){
			
			holder.questionText.setTextColor(activity.getResources().getColor(R.color.black333));
			holder.separator.setImageResource(R.drawable.separateur_row_statement_black);
			
			holder.blurbCount.setTextColor(activity.getResources().getColor(R.color.black333));
			
			// setBackground exists only from Jelly Bean (API 16); older devices fall back to
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)		
				holder.blurbIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.selector_icn_blubrs_added_black));			
			 else
				 holder.blurbIcon.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.selector_icn_blubrs_added_black, null)); 
			
		}else{

			holder.questionText.setTextColor(activity.getResources().getColor(R.color.white));
			holder.separator.setImageResource(R.drawable.separateur_row_statement_white);
			
			holder.blurbCount.setTextColor(activity.getResources().getColor(R.color.white));
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)		
				holder.blurbIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.selector_icn_blubrs_added_white));			
			 else
				 holder.blurbIcon.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.selector_icn_blubrs_added_white, null));
			
		}
		 
		// A type string not listed here leaves the checkbox drawable unchanged, which on a
		// recycled row is whatever it showed before.
		switch(type)
		{
			case "Upper Left A":
			{
				holder.checkBox.setButtonDrawable(R.drawable.selector_checkbox_blue_statement_none);
				break;
			}
			case "Upper Right C":
			{
				holder.checkBox.setButtonDrawable(R.drawable.selector_checkbox_red_statement_none);
				break;
			}
			case "Lower Left B":
			{
				holder.checkBox.setButtonDrawable(R.drawable.selector_checkbox_green_statement_none);
				break;
			}
			case "Lower Right D":
			{
				holder.checkBox.setButtonDrawable(R.drawable.selector_checkbox_yellow_statement_none);
				break;
			}
		}
		
        final Question item = items.get(position);       
        holder.questionText.setText(item.getQuestion());        
        holder.checkBox.setChecked(item.isAnswered());
        holder.checkBox.setTag(item);        
        holder.blurbIcon.setTag(item);
        holder.blurbCount.setTag(item);
                
        
        // Only non-boolean statements carry blurbs, held in getComment joined by "||". For
        // example, "a||b||c" shows "3 " plus the plural label, and "a" shows "1 " plus the
        // singular one.
        if(item.getBoolQuestionValue().equals("false"))
        {
        	// An empty comment is kept out because splitting "" still yields one element and would
        	// show a count of 1.
        	if(!"".equals(item.getComment()))
        	{

        		holder.blurbIcon.setVisibility(View.VISIBLE);
        		holder.blurbCount.setVisibility(View.VISIBLE);
        		String[] blurbToTable = item.getComment().split("\\|\\|");
        		int something = blurbToTable.length;
        		
        		String blurbCountText = "";
        		
        		if (something==1) 
            		blurbCountText = something + " " + activity.getString(R.string.txt_one_blurb_added);
            	else
            		blurbCountText = something + " " + activity.getString(R.string.txt_blurbs_added);
        		
        		holder.blurbCount.setText(blurbCountText);
        		
        	}
        	else
        	{
        		holder.blurbIcon.setVisibility(View.INVISIBLE);
	    		holder.blurbCount.setVisibility(View.INVISIBLE);	    		
        	}
        }
        else
        {
        	// Any value other than "false", including "true", hides the blurb indicators.
        	holder.blurbIcon.setVisibility(View.INVISIBLE);
    		holder.blurbCount.setVisibility(View.INVISIBLE);
        }
        
		// The last row shows no separator beneath it.
		if(position==items.size()-1)			
			holder.separator.setVisibility(View.INVISIBLE);
		else
			holder.separator.setVisibility(View.VISIBLE);        
        
	    return row;
    }
	
	static class ViewHolder
    {
        RelativeLayout root;
		TextView questionText;		
		CheckBox checkBox;
		ImageView separator;
		TextView blurbCount;
		ImageView blurbIcon;
    }
	
	/**
	 * Scans every item except the last, so it tells whether any regular statement is ticked; with
	 * one item or none the loop never runs and it returns false.
	 */
	public boolean anyChecked(){
        
        for(int i = 0 ; i<this.items.size()-1;++i){
            
            if(this.items.get(i).isAnswered())
                return true;
        }
        
        return false;
    }
	
	private void onItemClick(){
        
        // Flips the checkbox first; the branches below either use this new state or flip it back.
        CheckBox cb  = (CheckBox)currentView.findViewById(R.id.check_box);           
        cb.setChecked(!cb.isChecked());        
        final Question item= items.get(this.position);
        
        // Index of the last item as text, matched against the question's own index string; five
        // items give "4".
        final String last = ""+(items.size()-1);
        
        // Only the exact string "true" takes the in-place toggle path; any other value opens a
        // blurb popup.
        if(item.getBoolQuestionValue().equals("true"))
            {
            if(item.getIndex().equals(last))
            {
                // The last item can't be ticked alongside others: the tick is undone, and only
                // after the user confirms does ResultsManager clear the selections and mark the
                // last item alone as answered.
                if(anyChecked()){

                    cb.setChecked(false);
                    
                    DialogHelper.getInstance().showConfirmDialog(activity, "",  activity.getString(R.string.txt_msg_select_aucun), activity.getString(R.string.txt_continue), new DialogInterface.OnClickListener() {                        
						@Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResultsManager.getInstance().clearSelections(items);
                            item.setAnswered(true);
                            adapter.notifyDataSetChanged();
                        }                       
                       }, 
                       activity.getString(R.string.btn_cancel) , new DialogInterface.OnClickListener() {
	                    	        	            
                          // Cancel keeps the tick undone and the other selections unchanged.
                          @Override
                              public void onClick(DialogInterface dialog, int which) {
                    	    
                          }
                      });                    
                }
                else {

                    item.setAnswered(cb.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
            else
            {    
                item.setAnswered(cb.isChecked());
                // Ticking or unticking any other item also clears the last item.
                if (items.get((items.size() - 1)).isAnswered()) {
                	items.get((items.size() - 1)).setAnswered(false);
				}                
                adapter.notifyDataSetChanged();
            }
        }else{

            /* HANDLE Popup blurbes add statements layout in handset Q*/
            if(!TabletDetector.getInstance().isTablet(activity)){
            	
            	// This second flip cancels the first, so the checkbox keeps its state and the
            	// popup decides the answer; the box stays disabled until the popup closes.
            	cb.setChecked(!cb.isChecked());
            	 cb.setEnabled(false);
                PopupBlurbresOptimal.show(activity, item, type, source, adapter, new PopupBlurbresOptimal.Closed() {

                    @Override
                    public void onClosedPopup() {
                        cb.setEnabled(true);
                    }
                });               
                
            }
            else{ 
                cb.setChecked(!cb.isChecked());
                // Screen position and measured size of the checkbox are passed so the tablet popup
                // can be placed beside it.
                int[] location = new int[2];
                cb.getLocationOnScreen(location);  
                int x=location[0];
                int y=location[1];
                
                int width = cb.getMeasuredWidth();  
                int height =  cb.getMeasuredHeight();
                
                PopupAddCustomBlurbesOptimal.show(activity, inflater, x, y, width, height, cb, item, type, source, adapter, new PopupAddCustomBlurbesOptimal.Closed() {
                    @Override
                    public void onClosedPopup() {
                        cb.setEnabled(true);
                    }
                });                              
            }            
        }        
    }
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();
				Log.v("fillingscroll", "scroll " + diffX + "/ " + diffY);

				// Only a mostly horizontal fling counts; for example diffX -150, diffY 20 and
				// velocityX -400 pass both 100 thresholds and call advanceLeft, while a horizontal
				// fling under the thresholds is still reported as handled without advancing.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
						if (diffX > 0) {
							ClueAssessmentDialog.advanceRight();
						} else {
							ClueAssessmentDialog.advanceLeft();
						}
					}
					result = true;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return result;
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Reached only for a tap the detector sees as a single tap rather than a fling, and it
			// acts on the position the touch listener stored.
			onItemClick();
			return super.onSingleTapUp(e);
		}
	}
}
