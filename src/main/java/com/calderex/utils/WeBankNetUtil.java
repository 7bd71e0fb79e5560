/*
 * Sends a blocking GET to a jump endpoint on Constants.THIRD_HOST with the session id, page type
 * and a fixed user_type of 3, and turns the JSON reply into one string. On HTTP 200 it returns the
 * "url" field when "ret" is true and the "message" field otherwise; a 404 gives a fixed
 * not-yet-available notice, and any other status or exception gives null.
 */
package com.calderex.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WeBankNetUtil {
	
	public static String getWeBankInfo(String session_id, String page_type) {
		try {			
			String urlString = Constants.THIRD_HOST + "/weBank/jumptowebank?session_id=" + session_id + "&page_type=" + page_type+"&user_type=3";
            // the session id is kept out of the log
            LogUtil.e("urlString:" + Constants.THIRD_HOST + "/weBank/jumptowebank?page_type=" + page_type + "&user_type=3");
			URL url = new URL(urlString);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			// connect() blocks on the network, so this must run off the main thread; Android
			// throws NetworkOnMainThreadException there, which the catch turns into null.
			urlConnection.connect();
			
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = urlConnection.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String temp;
				StringBuffer buffer = new StringBuffer();
				// readLine strips line breaks, so a multi-line body is joined into one string
				// before JSON parsing.
				while ((temp = br.readLine()) != null) {
					buffer.append(temp);
				}
				is.close();
				br.close();

				LogUtil.e("buffer.toString():"+buffer.toString());
				
				JSONObject registerJsonObject = new JSONObject(buffer.toString());
				// getBoolean throws if "ret" is missing, and the catch then makes the method
				// return null.
				boolean ret = registerJsonObject.getBoolean("ret");
				if (ret) {
					return registerJsonObject.getString("url");
				} else {
					return registerJsonObject.getString("message");
				}
			} else if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				return "该功能暂未开通，敬请期待.";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

}
