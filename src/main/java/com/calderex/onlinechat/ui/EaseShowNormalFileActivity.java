/*
 * Downloads the file attached to a chat file message and then opens it. onCreate reads the
 * FileMessageBody passed in the "msgbody" extra and asks the chat manager to download its remote
 * URL into its local path. The download callback posts every step back with runOnUiThread.
 * Progress moves the bar, success opens the file and closes the activity, and an error deletes any
 * partial file, shows a toast and closes.
 */
package com.calderex.onlinechat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.calderex.activity.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EaseShowNormalFileActivity extends EaseBaseActivity {
	private File file;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ease_activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		FileMessageBody filebody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(filebody.getLocalUrl());
		Map<String,String> maps = new HashMap<String, String>();
		// The share-secret header is added only when the message has a non-empty secret; otherwise
		// an empty map is passed to the download.
		if(!TextUtils.isEmpty(filebody.getSecret())){
			maps.put("share-secret", filebody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(filebody.getRemoteUrl(), filebody.getLocalUrl(), maps, new EMCallBack() {

			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						FileUtils.openFile(file, EaseShowNormalFileActivity.this);
						finish();
					}
				});
			}

			public void onProgress(final int progress,String status) {
				runOnUiThread(new Runnable() {
					public void run() {
						progressBar.setProgress(progress);
					}
				});
			}

			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						// Deleting the file on failure keeps an incomplete file from staying at
						// the local path.
						if(file != null && file.exists() && file.isFile()){
							file.delete();
						}
						String str3 = getResources().getString(R.string.Failed_to_download_file);
						Toast.makeText(EaseShowNormalFileActivity.this,str3 + message, Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});
	}

}
