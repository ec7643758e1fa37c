/*
 * Turns a customer's answer counts into a profile description. computeProfile passes sixteen list
 * sizes from ResultsManager to ScoreCalculator and builds a code from the first four scores,
 * mapping each digit through categoryFromCode. It then looks that code up in ResultsManager and
 * parses any text found through ResponseParser. When no description exists, translateValue
 * substitutes a code from the ProfileCodeTipsMatching.plist asset, which loadTips caches in
 * matchingTips. findProfile tries the normal computation first and the mirrored one only if that
 * gives null.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.TipsMatching;
import com.garvirio.hbdi.model.XML.ProfileDescription;
import com.garvirio.hbdi.model.database.Customer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ProfileMatcher {
	private static ProfileMatcher instance = new ProfileMatcher();
	/**
	 * Package-private cache shared by loadTips and translateValue; null until the first load.
	 */
	ArrayList<TipsMatching> matchingTips;
	
	private ProfileMatcher()
	{
		
	}
	public static ProfileMatcher getInstance()
	{
		if(instance==null)
			instance=new ProfileMatcher();
		return instance;
	}
	
	/**
	 * Replaces the cache with a new list on every call. Any exception is only printed, so a
	 * missing asset returns an empty list, and a failure partway returns the tips read so far.
	 */
	public List<TipsMatching> loadTips(Context ctx)
	{
		matchingTips = new ArrayList<TipsMatching>();
		
		try
		{
			com.longevitysoft.android.xml.plist.b parser = new com.longevitysoft.android.xml.plist.b();
			PListXMLHandler handler = new PListXMLHandler();
			parser.a(handler);			
			InputStream input = ctx.getAssets().open("ProfileCodeTipsMatching.plist", AssetManager.ACCESS_RANDOM);
			
			parser.a(input);
			// the plist root is an array of dictionaries
			com.longevitysoft.android.xml.plist.domain.a_2 arrayBody = (com.longevitysoft.android.xml.plist.domain.a_2) handler.a().a();
			for(int i=0;i<arrayBody.size();i++)
			{
				com.longevitysoft.android.xml.plist.domain.d dictBody = (com.longevitysoft.android.xml.plist.domain.d) arrayBody.b(i);
				TipsMatching tip = new TipsMatching();
				tip.setOriginalValue(dictBody.b("originalValue").a());
				tip.setValueToPresent(dictBody.b("ValueToPresent").a());
				
				matchingTips.add(tip);

			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		
		return matchingTips;
	}

	
	/**
	 * Returns the ValueToPresent of the first tip whose originalValue equals val, or "" when none
	 * matches. An empty cache triggers a reload, so an empty or unreadable asset is read again on
	 * every call.
	 */
	public String translateValue(Context ctx, String val)
	{
		if(matchingTips==null || matchingTips.size()==0)
		{
			matchingTips = (ArrayList<TipsMatching>) loadTips(ctx);
		}
		
		if(matchingTips!=null && matchingTips.size()>0)
		{
			for(TipsMatching t : matchingTips)
			{
				if(t.originalValue.equals(val))
				{
					return t.ValueToPresent;
				}
				
			}
			
		}
		
		return "";
	}
	

	/**
	 * val must start with four decimal digits, each parsed on its own, so "2113" gives
	 * categoryFromCode of 2, 1, 1 and 3. A shorter string throws StringIndexOutOfBoundsException,
	 * a non-digit throws NumberFormatException, and characters after the fourth are ignored.
	 */
	public int[] mapDigits(String val)
	{
		return new int[] {
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(0,1))),
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(1,2))),
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(2,3))),
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(3,4))),
		};
	}

	/**
	 * Same four-character split without mapping, e.g. "3120" gives {3, 1, 2, 0}.
	 */
	public int[] parseDigits(String val)
	{
		return new int[] {
				Integer.valueOf(val.substring(0,1)),
				Integer.valueOf(val.substring(1,2)),
				Integer.valueOf(val.substring(2,3)),
				Integer.valueOf(val.substring(3,4)),
		};
	}
	
	/**
	 * Joins the four categories as decimal text with no separator; the result is four characters
	 * long only if every category is a single digit.
	 */
	public String mapDigitsToString(String val)
	{
		return ""+
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(0,1)))+
		        ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(1,2)))+
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(2,3)))+
				ScoreCalculator.getInstance().categoryFromCode(Integer.valueOf(val.substring(3,4)));
	}
	
	public ProfileDescription findProfile(Context ctx, Customer customer)
	{
		ProfileDescription desc = computeProfile(false,ctx, customer);
		if(desc == null)
			desc = computeProfile(true, ctx, customer);
		return desc;
	}

	public ProfileDescription computeProfile(boolean mirror, Context ctx, Customer customer)
	{
		// Each argument is a list size minus 2, grouped as statements, speech patterns, body
		// language and office workspace, each group in the order upper left, lower left, upper
		// right, lower right. A list with fewer than two items gives a negative count.
		int scores[] = ScoreCalculator.getInstance().computeLevels(mirror,ResultsManager.getInstance().upperLeftStatements.size()-2,ResultsManager.getInstance().lowerLeftStatements.size()-2,ResultsManager.getInstance().upperRightStatements.size()-2,ResultsManager.getInstance().lowerRightStatements.size()-2,ResultsManager.getInstance().upperLeftSpeechPatterns.size()-2,ResultsManager.getInstance().lowerLeftSpeechPatterns.size()-2,ResultsManager.getInstance().upperRightSpeechPatterns.size()-2,ResultsManager.getInstance().lowerRightSpeechPatterns.size()-2,ResultsManager.getInstance().upperLeftBodyLanguage.size()-2,ResultsManager.getInstance().lowerLeftBodyLanguage.size()-2,ResultsManager.getInstance().upperRightBodyLanguage.size()-2,ResultsManager.getInstance().lowerRightBodyLanguage.size()-2,ResultsManager.getInstance().upperLeftOfficeWorkspace.size()-2,ResultsManager.getInstance().lowerLeftOfficeWorkspace.size()-2,ResultsManager.getInstance().upperRightOfficeWorkspace.size()-2,ResultsManager.getInstance().lowerRightOfficeWorkspace.size()-2, customer);
		// Only scores from 0 to 9 keep val at four characters; a score of 10 or a negative one
		// shifts the characters that mapDigits reads.
		String val = ""+scores[0]+scores[1]+scores[2]+scores[3];
		
		int translated[] = mapDigits(val);
		String profileCode = ""+translated[0]+translated[1]+translated[2]+translated[3];
		ProfileDescription descriptionProfile =null;
		String desc = ResultsManager.getInstance().getProfileDescription(profileCode,ctx);
		if(!desc.equals(""))
		{
			descriptionProfile = ResponseParser.getInstance().parseDescription(ctx,desc);
			// The id is the raw score string val, not profileCode: scores {2,1,1,3} give the id
			// "2113", whatever categories those digits map to.
			if(descriptionProfile!=null)
				descriptionProfile.setId(val);
		}
		else
		{
			// we must search in the tips matching list
			String newVal = translateValue(ctx, profileCode);
			
			// In this branch the id comes from the substituted code newVal, mapped digit by digit,
			// not from the scores.
			descriptionProfile = ResponseParser.getInstance().parseDescription(ctx,ResultsManager.getInstance().getProfileDescription(newVal,ctx));
			if(descriptionProfile!=null)
				descriptionProfile.setId(mapDigitsToString(newVal));

		}
		return descriptionProfile;
	}
	
	/**
	 * Same lookup and tip fallback as computeProfile, but it starts from a ready code and leaves
	 * the id unset.
	 */
	public ProfileDescription findProfileByCode(Context ctx,String code)
	{
		
		String desc = ResultsManager.getInstance().getProfileDescription(code,ctx);
		ProfileDescription descriptionProfile =null;

		if(!desc.equals(""))
		{
			descriptionProfile = ResponseParser.getInstance().parseDescription(ctx,desc);
		}
		else
		{
			// we must search in the tips matching list
			String newVal = translateValue(ctx, code);
			
			descriptionProfile = ResponseParser.getInstance().parseDescription(ctx,ResultsManager.getInstance().getProfileDescription(newVal,ctx));

		}
		
		
		return descriptionProfile;
	}
}
