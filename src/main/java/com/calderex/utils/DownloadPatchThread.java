/*
 * Runs as a background thread that downloads the URL given to the constructor into a storage
 * directory, then announces the saved file's path. Call start() so run() executes off the caller's
 * thread. On success an UpdateEvent with the absolute path is posted to the default EventBus; any
 * exception is only printed, and in that case no event is posted.
 */
package com.calderex.utils;

import com.calderex.main.UpdateEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class DownloadPatchThread extends Thread {
	private String url = "";

	public DownloadPatchThread(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		try {
			LogUtil.d("PATCH", "开始下载补丁");
			InputStream inputStream = null;
			URL downUrl = new URL(url);
			HttpURLConnection urlConnection = (HttpURLConnection) downUrl.openConnection();
			inputStream = urlConnection.getInputStream();

			if (inputStream != null) {
				File fileDir;
				Map<String, File> storageLocation = ExternalStorage.getAllStorageLocations();
				File sysSdCard = storageLocation.get("sdCard");
				File extendSdCard = storageLocation.get("externalSdCard");

				// Prefers the "externalSdCard" entry and falls back to "sdCard" only when the
				// first is absent.
				if (extendSdCard == null) {
					fileDir = sysSdCard;
				}else {
					fileDir = extendSdCard;
				}

				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}

				// The name depends only on the URL, so downloading the same URL again overwrites
				// the earlier file. hashCode can be negative, which gives names like
				// "-123.apatch".
				File apkFile = new File(fileDir, this.url.hashCode() + ".apatch");
				FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
				// Copies in 4096-byte chunks until read returns -1 at end of stream.
				byte[] buf = new byte[1024*4];
				int readLength = -1;
				while((readLength = inputStream.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, readLength);
				}
				fileOutputStream.flush();
				fileOutputStream.close();
				LogUtil.d("PATCH", "补丁文件 = " + apkFile.getAbsolutePath());
				EventBus.getDefault().post(new UpdateEvent(apkFile.getAbsolutePath()));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
