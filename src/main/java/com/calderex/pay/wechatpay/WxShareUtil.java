/*
 * Shares a webpage link to WeChat. The constructor stores the link, title, text, image URL and
 * scene flag, then registers with the WeChat SDK using an app id from the native getWeChatIdKey.
 * share2WX fills a WXMediaMessage and sets a thumbnail, either downloaded on an AsyncTask through
 * getHtmlByteArray and scaled, or taken from the launcher icon. Only after that does it call
 * sendReq to post the message.
 */
package com.calderex.pay.wechatpay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calderex.activity.R;
import com.calderex.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WxShareUtil {
	private Context context;
	private String shareUrl;
	private String Share_title;
	private String Share_content;
	private String Share_image_url;
	private IWXAPI api;
	private int flag;

	static {
		// Loads the native library that implements getWeChatIdKey; without it, the first call to
		// that method throws UnsatisfiedLinkError.
		System.loadLibrary("SecretKey");

	}

	public WxShareUtil(Context context, String shareUrl, String Share_title,
			String Share_content, String Share_image_url, int flag) {
		this.context = context;
		this.flag = flag;
		this.shareUrl = shareUrl;
		this.Share_title = Share_title;
		this.Share_content = Share_content;
		this.Share_image_url = Share_image_url;
		// Registration happens here, so share2WX can be called on any constructed instance without
		// a separate setup step.
		registWX();
	}

    /**
     * 微信注册
     */
	public void registWX() {
		// The app id comes from native code and is fetched twice, once to create the API object
		// and once to register it.
		api = WXAPIFactory.createWXAPI(context, getWeChatIdKey(), true);
		api.registerApp(getWeChatIdKey());
	}


    /**
     * 执行分享的方法
     */
	public void share2WX() {
		// Without the WeChat app installed, a short toast is shown and nothing is sent.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		// An empty URL, title or content falls back to a built-in default.
		if (!shareUrl.equals("")) {
			webpage.webpageUrl = shareUrl;
		} else {
			webpage.webpageUrl = "http://apk.share.example";
		}
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		if (!Share_title.equals("")) {
			msg.title = Share_title;
		} else {
			msg.title = "洗衣就用e袋洗，送你20元代金券";
		}
		if (!Share_content.equals("")) {
			msg.description = Share_content;
		} else {
			msg
					.description = "推荐一款洗衣神器—e袋洗！洗衣好便宜，上门服务！洗衣就用e袋洗!";
		}
		// With no image URL, the launcher icon becomes the thumbnail and the request is sent at
		// once on the calling thread.
		if (Share_image_url != null) {
			try {
				new AsyncTask() {

					@Override
					protected Object doInBackground(Object... params) {
						try {
							// If the download yields null or no bytes, the message is sent with no
							// thumbnail. Any exception, such as a decode returning null so that
							// scaling fails, falls back to the launcher icon.
							if (getHtmlByteArray(Share_image_url) != null
									&& getHtmlByteArray(Share_image_url).length > 0) {
								Bitmap	thumb = BitmapFactory.decodeByteArray(
										getHtmlByteArray(Share_image_url), 0,
										getHtmlByteArray(Share_image_url).length);
								Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb,
										150, 150, true);
								// Only the 150 by 150 scaled copy is kept; the full-size decode is
								// recycled to free its pixels.
								thumb.recycle();
								if (thumbBmp != null) {
									msg.setThumbImage(thumbBmp);
								}
							}
						} catch (Exception e) {
							Bitmap thumb = BitmapFactory.decodeResource(
							context.getResources(), R.drawable.ic_launcher);
							msg.setThumbImage(thumb);
						}

						return null;
					}

					@Override
					protected void onPostExecute(Object o) {
						super.onPostExecute(o);
						// onPostExecute runs on the main thread after doInBackground, so the
						// thumbnail is already set when sendReq runs.
						sendReq(msg);
					}
				}.execute();
			} catch (Exception e) {
				// If starting the task throws, the launcher icon is used and the request is sent
				// synchronously.
				Bitmap thumb = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ic_launcher);
				msg.setThumbImage(thumb);
				e.printStackTrace();
				sendReq(msg);
			}
		} else {
			Bitmap thumb = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ic_launcher);
			msg.setThumbImage(thumb);
			sendReq(msg);
		}
	}

	/**
	 * Sends the message to WeChat once its thumbnail has been set.
	 */
	private void sendReq(final WXMediaMessage msg) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// scene comes from the flag given to the constructor and selects the WeChat share scene.
		req.scene = flag;
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// The transaction id is the type followed by the current millisecond count, e.g. webpage
		// and 123456 give webpage123456; a null type yields the bare count.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static byte[] getHtmlByteArray(final String URL) {
		URL url;
		InputStream inputStream = null;
		try {
			url = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int responseCode = conn.getResponseCode();
			LogUtil.e("responseCode---" + responseCode);
			// Any status other than 200 leaves inputStream null, so inputStreamToByte hits a
			// NullPointerException, catches it and returns null.
			if (responseCode == 200) {
				inputStream = conn.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStreamToByte(inputStream);
	}

	public static byte[] inputStreamToByte(InputStream is) {
		try {
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			int ch;
			// Copies one byte per read call until end of stream (-1); any exception makes the
			// method return null instead.
			while ((ch = is.read()) != -1) {
				bytestream.write(ch);
			}
			byte imgdata[] = bytestream.toByteArray();
			bytestream.close();
			return imgdata;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static native String getWeChatIdKey();
}
