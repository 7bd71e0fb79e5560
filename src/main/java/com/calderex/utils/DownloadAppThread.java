/*
 * Runs the update download off the main thread. The caller starts this thread, and results come
 * back through the given handler and through EventBus. The target file is chosen first, then an
 * HTTP GET streams into it in 8 KB chunks and reports progress only when it changes. Both the
 * success path and the failure path end by disconnecting.
 */
package com.calderex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calderex.main.event.InstallAfterDownloadEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads the new version's APK from the update URL to "calderex" + versionCode + ".apk" in
 * the storage that MainActivity.getInstallFile reads (a removable card before shared storage).
 * Progress goes to the handler as msg.arg1, a percentage: 0..99 while bytes arrive (only when
 * the server gives the length, and only when the figure changes), then 100 once the file is
 * complete, after which InstallAfterDownloadEvent is posted so the installer opens. A failed
 * download removes the partial file and shows a toast; no 100 is sent.
 */
public class DownloadAppThread extends Thread {
    private final String url;
    private final String versionCode;
    private final Context context;
    private final Handler handler;

    public DownloadAppThread(String url, String versionCode, Context context, Handler handler) {
        this.url = url;
        this.versionCode = versionCode;
        // Only the application context is kept, so the thread does not keep the calling screen
        // alive and the toast can still show after that screen closes.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    /**
     * The file the APK is written to, the same as MainActivity.getInstallFile.
     */
    private static File getApkFile(String versionCode) {
        // The removable card is preferred. SD_CARD is always in the map, so the fallback is never
        // null.
        Map<String, File> map = ExternalStorage.getAllStorageLocations();
        File dir = map.get(ExternalStorage.EXTERNAL_SD_CARD);
        if (dir == null) {
            dir = map.get(ExternalStorage.SD_CARD);
        }
        if (!dir.exists()) {
            // The result is ignored. If the directory cannot be made, opening the output stream
            // fails and the download takes the failure path.
            dir.mkdirs();
        }
        return new File(dir, "calderex" + versionCode + ".apk");
    }

    @Override
    public void run() {
        File apkFile = getApkFile(versionCode);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Any answer other than 200, including an unfollowed redirect, is thrown, so the catch
            // below deletes the file and shows the toast.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length; the check below then skips progress, so
            // only the final 100 is reported.
            long total = connection.getContentLength();
            InputStream inputStream = connection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(apkFile);
            try {
                byte[] buf = new byte[1024 * 8];
                long done = 0;
                int lastPercent = -1;
                int readLength;
                while ((readLength = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, readLength);
                    done += readLength;
                    if (total > 0) {
                        // Capped at 99 so that 100 always means the file is complete and closed;
                        // e.g. 4200000 of 8400000 bytes gives 50.
                        int percent = (int) Math.min(99, done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            sendProgress(percent);
                        }
                    }
                }
                outputStream.flush();
            } finally {
                outputStream.close();
                inputStream.close();
            }
            LogUtil.d("UPDATE", "安装包 = " + apkFile.getAbsolutePath());
            // Sent only after both streams have closed without error.
            sendProgress(100);
            EventBus.getDefault().post(new InstallAfterDownloadEvent());
        } catch (Exception e) {
            e.printStackTrace();
            apkFile.delete();
            // The toast is posted to the handler's thread because Toast needs a Looper thread,
            // which this worker lacks.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void sendProgress(int percent) {
        Message msg = handler.obtainMessage();
        msg.arg1 = percent;
        handler.sendMessage(msg);
    }
}
