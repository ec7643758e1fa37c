/*
 * Lists personalised tips from the list passed in, one text row per entry with a leading dash.
 * Count, item and id come straight from that list and the position, and getView recycles rows
 * through a view holder kept in each row's tag.
 */
package com.garvirio.hbdi.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.herrmann.HBDIapp.R;
import com.garvirio.hbdi.model.database.PersonalisedTips;

import java.util.List;

public class TipsAdapter extends ArrayAdapter 
{            
    List<PersonalisedTips> tips;        
    Activity activity;
    LayoutInflater inflater;
    public TipsViewHolder holder;
  
    public TipsAdapter(Activity activity, int resource, List<PersonalisedTips> tips) 
    {
        super(activity, resource, tips);                        
        inflater = LayoutInflater.from(activity);
        this.tips = tips;
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
    	// The size is read from the held list each time, so changes to that list appear after the
    	// next notifyDataSetChanged.
    	return tips.size();
    }
    
    public PersonalisedTips getTip(int position)
    {
    	return tips.get(position);
    }
    
    @Override
	public Object getItem(int position) {
		return getTip(position);
	}
    
    @Override
    public long getItemId(int position) {
    	// The id is only the position, so it does not stay with a tip when the list is reordered.
    	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {   	    	
        
        if(convertView == null)
        {
            holder = new TipsViewHolder();
            // A row is inflated only when there is none to recycle, and its views are found once
            // and cached in the holder.
            convertView = inflater.inflate(R.layout.list_tips_items, null);
            holder.tipText = (TextView)convertView.findViewById(R.id.txt_astuces);
            holder.arrowIcon = (ImageView)convertView.findViewById(R.id.img_fleche);
           
            convertView.setTag(holder);            
        }
        else
        {
            holder = (TipsViewHolder)convertView.getTag();
        }        
         
        String tip = tips.get(position).getTips();
        // For example a tip "Rest" is shown as "- Rest".
        holder.tipText.setText("- " + tip);
        
    	return convertView;
    }
    
    class TipsViewHolder
    {       
        TextView tipText;
        ImageView arrowIcon;
    }              
	
}
