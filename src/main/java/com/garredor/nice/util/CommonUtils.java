/*
 * Static helpers that share no state: they read the app's package file time, pull strings and
 * booleans from JSON or text with fallbacks, and turn name-value pairs into JSON.
 */
package com.garredor.nice.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils
{
	public static long getApkModifiedTime(Context context)
	{
		// Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
		long mtime = 0;
		try
		{
			final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
			final String sourceDir = applicationInfo.sourceDir;
			File apkFile = new File(sourceDir);
			mtime = apkFile.lastModified();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mtime;
	}

	public static String optString(JSONObject json, String key, String defaultValue)
	{
		String result = defaultValue;
		try
		{
			// A present but empty value falls back to the default, as do a null object and any
			// exception.
			if (json != null && json.has(key) && !json.getString(key).equals(""))
			{
				result = json.getString(key);
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	public static JSONObject toJsonObject(List<NameValuePair> params)
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			NameValuePair pair;
			// The put runs in the update clause, after each next(); putOpt skips pairs with a null
			// name or value, and a repeated name keeps its last value.
			for (Iterator<NameValuePair> iterator = params.iterator(); iterator.hasNext(); jsonObject.putOpt(pair.getName(), pair.getValue()))
			{
				pair = iterator.next();
			}
		}
		catch (JSONException jsonException)
		{
			jsonException.printStackTrace();
		}
		return jsonObject;
	}

	// Accepts "true"/"false" (any case) or an integer, where a positive value means true
	public static boolean parseBoolean(String b)
	{
		// Example: "2" gives true; "0", "-1" and "yes" give false.
		if (b == null || b.equals("")||b.toLowerCase().equals("false"))
		{
			return false;
		}
		else
		{
			if (b.toLowerCase().equals("true"))
			{
				return true;
			}
			try
			{
				if (Integer.parseInt(b) > 0)
				{
					return true;
				}
			}
			catch (Exception e)
			{
			}
			return false;
		}
	}

	public static JSONObject parseJsonObject(String str)
	{
		JSONObject jsonObject = null;
		try
		{
			// Null or malformed input yields null.
			jsonObject = new JSONObject(str);
		}
		catch (Exception e)
		{

		}
		return jsonObject;
	}
}
