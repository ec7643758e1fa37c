/*
 * Turns text into model objects: XML is read with a Persister and JSON with Gson, and a new parser
 * is made on each call. Every method catches any exception, prints it and returns null, so null
 * from these methods marks unreadable input.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvirio.hbdi.model.JSON.Result;
import com.garvirio.hbdi.model.JSON.StatusForgetPwd;
import com.garvirio.hbdi.model.XML.ProfileDescription;
import com.garvirio.hbdi.model.XML.ProfileHBDI;
import com.garvirio.hbdi.model.XML.Status;

import java.util.Date;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ResponseParser {

	private static ResponseParser instance = new ResponseParser();
	private ResponseParser()
	{
		
	}
	public static ResponseParser getInstance()
	{
		return instance;
	}

	
	public ProfileHBDI parseProfile(String xml)
	{
		Serializer serializer = new Persister();
		try
		{
			Date d = new Date();
			ProfileHBDI prof = serializer.read(ProfileHBDI.class, xml );

			return prof;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
			
	}
	
	public Result parseResult(String data)
	{
		try
		{
			Date d = new Date();
			Gson gson=new Gson();
			Result result = gson.fromJson(data, Result.class );

			return result;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
			
	}
	
	
	/**
	 * ctx is not used by the parse itself.
	 */
	public ProfileDescription parseDescription(Context ctx,String xml)
	{
		Serializer serializer = new Persister();
		try
		{
			Date d = new Date();
			ProfileDescription desc = serializer.read(ProfileDescription.class, xml );
			
			return desc;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			Log.d("hereee", ex.toString());
			return null;
		}
			
		
	}
	
	/**
	 * isThatXML selects the format. JSON is first read as a StatusForgetPwd. If that has a nested
	 * status, its code and text are copied into a new Status; otherwise the same text is read
	 * again directly as a Status.
	 */
	public Status parseStatus(String xml,boolean isThatXML)
	{
		Status status=null;
		try
		{
			Date d = new Date();
			if(isThatXML){
			Serializer serializer = new Persister();
				status = serializer.read(Status.class, xml );
			}else{
			Gson gson=new Gson();
			StatusForgetPwd statusForgetPwd=gson.fromJson( xml,StatusForgetPwd.class);
			if(statusForgetPwd.getStatus()!=null)
			{
				status=new Status();
				status.setStatus_code(statusForgetPwd.getStatus().getStatus_code());
				status.setStatus_text(statusForgetPwd.getStatus().getStatus_text());
			}else{
			 status = gson.fromJson(xml, Status.class);
			}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		return status;
	}

}
