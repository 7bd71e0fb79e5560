/*
 * Sends an UploadBean's parameters and one file stream as a multipart body and returns the parsed
 * reply. buildMultipart builds that body for both methods. uploadRest passes it to the client
 * obtained from params.f(). uploadUrlConnection posts it over an HttpURLConnection and converts
 * the JSON reply itself using params.g().
 */
package com.baidu.wallet.core.utils;

import com.baidu.wallet.core.beans.UploadBean;
import com.baidu.wallet.core.restframework.http.MultipartEntity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;

/**
 * 上传工具类
 * 
 */
public class UploadUtils {  
	
	/**
	 * 构建multipart
	 * 
	 * @param params
	 * @return multipart
	 * @throws Exception
	 */
	private static MultipartEntity buildMultipart(final UploadBean params) throws Exception {
		MultipartEntity multipart = new MultipartEntity();

		// 其他参数
		List<NameValuePair> requestParams = params.getRequestParams();
		// A null parameter list is allowed; the body then holds only the file part.
		if (requestParams != null) {
			for (NameValuePair p : requestParams) {
				multipart.a(p.getName(), p.getValue());
			}
		}

		// 上传的文件
		multipart.a(params.c(), "file_name_" + System.currentTimeMillis(), new FileInputStream(params.a()), params.b(), true);

		multipart.a(params.d());
		return multipart;
	}
	
	/**
	 * 使用REST协议上传
	 * 
	 * @param params
	 * @throws Exception
	 */
	public static Object uploadRest(final UploadBean params) throws Exception {

		MultipartEntity multipart = buildMultipart(params);
		
		// The progress handler is attached before the request is made, so progress from this
		// upload reaches it.
		params.f().a(new FileUploadProgressHandler(params));

		Object result = params.f().a(params.getUrl(), multipart, params.getEncode(), params.g());

		multipart.c();

		return result;
	}
	
	/**
	 * 使用URLConnection协议上传
	 * 
	 * @param params
	 * @throws Exception
	 */
	public static Object uploadUrlConnection(final UploadBean params) throws Exception {
		
		MultipartEntity multipart = buildMultipart( params);

		URL url = new URL(params.getUrl());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Charset", "UTF-8");
		// The boundary in this header comes from the same multipart object that writes the body,
		// so the header matches the separators in the body.
		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + multipart.a());

		multipart.writeTo(conn.getOutputStream());
		
		multipart.b().close();
		conn.getOutputStream().flush();

		InputStream is = conn.getInputStream();
		Object result = null;
		Reader reader = new InputStreamReader(is);
		String returnJson = FileCopyUtils.copyToString(reader);
		
		// A reply that is not valid JSON makes the method return null rather than throw.
		// Connection and I/O errors raised earlier still propagate to the caller.
		try {
			result = JsonUtils.fromJson(returnJson, params.g());
			reader.close();
			multipart.c();
		} catch (JSONException e) {
			result = null;
		}

		return result;
	}
}
