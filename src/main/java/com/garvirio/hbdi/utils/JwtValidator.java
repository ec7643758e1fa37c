/*
 * Reads the exp claim from a JWT and compares it with the current time in Unix seconds. getExpiry
 * base64url-decodes the second dot-separated segment and parses it as JSON.
 */
package com.garvirio.hbdi.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class JwtValidator {

	private static JwtValidator instance;

	public static JwtValidator getInstance() {
		if (instance == null) {
			instance = new JwtValidator();
		}
		return instance;
	}

	private static String decodeBase64Url(String base64url) throws UnsupportedEncodingException {
		byte[] decodedURLBytes = Base64.decode(base64url, Base64.URL_SAFE);
		return new String(decodedURLBytes, StandardCharsets.UTF_8);
	}

	private Long getExpiry(String token) throws Exception {
		Long expiry = null;
		try {
			String[] split_string = token.split("\\.");
			String base64EncodedBody = split_string[1];
			JSONObject body = new JSONObject(decodeBase64Url(base64EncodedBody));
			expiry = body.getLong("exp");
			System.out.println("JWT_DECODEDBody: " + decodeBase64Url(base64EncodedBody));
		} catch (UnsupportedEncodingException e) {
		}
		return expiry;
	}

	public boolean isExpired(String token) {
		long now = 0;
		try {
			// A missing exp, invalid JSON or a null result that fails to unbox all land in the
			// catch and leave 0, so the token counts as expired.
			now = getExpiry(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Long unixTime = System.currentTimeMillis() / 1000L;
		boolean isExpired;
		// An exp equal to the current second counts as expired, while one 60 seconds ahead gives
		// false.
		if (now > unixTime) {
			isExpired = false;
		} else {
			isExpired = true;
		}
		System.out.println("Date EXP = " + isExpired);
		return isExpired;
	}
}
