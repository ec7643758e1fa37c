/*
 * Sets a TextView's size in dip only when the current language is "de". The size is one of four
 * caller-supplied values, chosen by screen size class and display density; for other languages the
 * view is left unchanged.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.TextView;

public class TextSizeAdjuster {
	private TextSizeAdjuster()
	{
		
	}
	private static TextSizeAdjuster instance = new TextSizeAdjuster();
	public static TextSizeAdjuster getInstance()
	{
		return instance;
	}
	
	/**
	 * Passing -1 for a size keeps the view's current size on that screen class, and a screen with
	 * an undefined size class matches no case.
	 */
	public void adjustTextSize(Context ctx, TextView tv, float x_large, float large, float normal, float small)
	{
		if(LanguageManager.getInstance().getCurrentLanguage(ctx).equals("de"))
		{
			int screenLayout = ctx.getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK;
			switch (screenLayout) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				if(x_large!=-1)
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, x_large);							
				}
				break;			
				
			  case Configuration.SCREENLAYOUT_SIZE_LARGE:
				if(large!=-1)
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);							
				}
				break;
			
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				// Normal and small screens share this branch: a density of exactly 1.5 uses small,
				// and any other density uses normal, so a small screen at 2.0 gets normal.
				if(ctx.getResources().getDisplayMetrics().density==1.5)
			    {
			    	if(small!=-1)
			    	{
			    		 tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, small);
			    	}
			    	
			    }
			    else
			    {
			    	if(normal!=-1)
			    	{
			    		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,normal);

			    	}
			    }

				break;
				
				
			}
			
		}
	}

}
