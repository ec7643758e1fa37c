/*
 * Keeps login data on the device through one shared instance. Email, password, identifiant and id
 * are written and read as strings through PreferencesHelper under fixed keys, while the connected
 * flag goes straight to the default SharedPreferences. encrypt and decrypt wrap CryptoUtil with a
 * fixed key string and never throw: null input or a GeneralSecurityException becomes an empty
 * string.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvirio.corelib.utils.PreferencesHelper;

import java.security.GeneralSecurityException;

public class CredentialStore {
	
	private CredentialStore()
	{	
	}
	
	/**
	 * Created during class initialization, so getInstance needs no null check and always returns
	 * the same object.
	 */
	private static  CredentialStore instance = new CredentialStore();
	
	public static CredentialStore getInstance()
	{
		return instance;
	}
	
	public void saveEmail(Context ctx,String email)
	{
		PreferencesHelper.getInstance().putString(ctx, "email", email);
	}
	public String getEmail(Context ctx)
	{
		return PreferencesHelper.getInstance().getString(ctx, "email");
	}
	
	public void savePassword(Context ctx, String pwd)
	{
		PreferencesHelper.getInstance().putString(ctx, "password", pwd);
	}
	public String getPassword(Context ctx)
	{
		return PreferencesHelper.getInstance().getString(ctx, "password");
	}
	
	public void saveIdentifiant(Context ctx,String identifiant)
	{
		PreferencesHelper.getInstance().putString(ctx, "identifiant", identifiant);
	}
	public String getIdentifiant(Context ctx)
	{
		return PreferencesHelper.getInstance().getString(ctx, "identifiant");
	}
	

	public void saveId(Context ctx,String id)
	{
		PreferencesHelper.getInstance().putString(ctx, "id", id);
	}
	public String getId(Context ctx)
	{
		return PreferencesHelper.getInstance().getString(ctx, "id");
	}
	
	/**
	 * commit writes synchronously before returning, and its boolean result is not checked.
	 */
	public void setConnected(Context ctx,boolean connected)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("is_connected", connected);
		editor.commit();
	}
	/**
	 * Returns false when the flag has never been written.
	 */
	public boolean isConnected(Context ctx)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		return preferences.getBoolean("is_connected", false);
	}
	
	/**
	 * An empty return covers both null input and a GeneralSecurityException, so callers should
	 * read "" as failure rather than as ciphertext.
	 */
	public String encrypt(String pwd)
	{
		if(pwd!=null)
		{
			try
			{
				return CryptoUtil.encrypt("ENCRYPTION_PASSWORD_PLACEHOLDER", pwd);

			}
			catch(GeneralSecurityException ex)
			{
				return "";
			}
		}
		else
		{
			return "";
		}
		
	}
	
	/**
	 * Expects text produced by encrypt with the same key string; any GeneralSecurityException from
	 * CryptoUtil yields "" instead.
	 */
	public String decrypt(String pwd)
	{
		if(pwd!=null)
		{
			try
			{
				return CryptoUtil.decrypt("ENCRYPTION_PASSWORD_PLACEHOLDER", pwd);

			}
			catch(GeneralSecurityException ex)
			{
				return "";
			}
		}
		else
		{
			return "";
		}
		
	}

}
