/*
 * Robolectric test of the CommonUtils helpers: APK modification time, optString with a fallback,
 * NameValuePair lists to JSON, lenient boolean parsing, and JSON parsing that gives null on bad
 * input.
 */
package com.garredor.nice.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest
{
	@Test
	public void helpers() throws Exception
	{
		assertTrue(CommonUtils.getApkModifiedTime(RuntimeEnvironment.getApplication()) > 0);

		JSONObject json = new JSONObject("{\"a\":\"x\",\"e\":\"\"}");
		assertEquals("x", CommonUtils.optString(json, "a", "d"));
		assertEquals("d", CommonUtils.optString(json, "b", "d"));
		// An empty string counts as missing, so the default d comes back here too.
		assertEquals("d", CommonUtils.optString(json, "e", "d"));
		// A null object gives the default instead of throwing.
		assertEquals("d", CommonUtils.optString(null, "a", "d"));

		JSONObject pairs = CommonUtils.toJsonObject(Arrays.<NameValuePair> asList(new BasicNameValuePair("k", "1"),
				new BasicNameValuePair("n", null), new BasicNameValuePair("k", "2")));
		// The null-valued pair is left out and the repeated key k keeps its last value, so only
		// k=2 remains.
		assertEquals("{\"k\":\"2\"}", pairs.toString());

		// true matches without regard to case, a nonzero number counts as true, and zero, empty
		// text or any other word counts as false.
		assertTrue(CommonUtils.parseBoolean("TRUE"));
		assertFalse(CommonUtils.parseBoolean("false"));
		assertFalse(CommonUtils.parseBoolean("0"));
		assertTrue(CommonUtils.parseBoolean("5"));
		assertFalse(CommonUtils.parseBoolean(""));
		assertFalse(CommonUtils.parseBoolean("yes"));

		assertEquals(1, CommonUtils.parseJsonObject("{\"a\":1}").optInt("a"));
		// Malformed JSON gives null rather than an exception.
		assertNull(CommonUtils.parseJsonObject("{a"));
	}
}
