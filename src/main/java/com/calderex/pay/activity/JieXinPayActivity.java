/*
 * Runs a payment web page in a WebView. The start URL comes from the "Pay_Jiexin_Url" intent
 * extra. When a navigation URL contains the "Pay_Jiexin_Return_Url" extra, the activity posts an
 * EventBus event and finishes: PayOrderOnlineEvent when AppConfig reports an order payment,
 * RechargeIcardEvent otherwise. The WebChromeClient copies the page title into the header and
 * hides the progress bar once loading passes 95. File inputs on the page open an image picker.
 * onActivityResult then hands the picked Uris back through whichever ValueCallback was stored, and
 * clears it.
 */
package com.calderex.pay.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.utils.AppConfig;
import com.calderex.utils.LogUtil;

import de.greenrobot.event.EventBus;

public class JieXinPayActivity extends BaseNetActivity {

	/**
	 * This request code links the picker result in onActivityResult back to the file chooser
	 * request.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;

	TextView titleView;

	WebView jieXinWebview;

	ProgressBar progressBar;


	private String jieXinUrl;
	private String jieXinPaySuccessUrl;
	/**
	 * The openFileChooser overloads fill uploadMessage, and onShowFileChooser fills
	 * uploadMessageAboveL. Each is cleared after its one value has been delivered.
	 */
	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiexin);
		setColor(this, "#00a0e9");
		ButterKnife.bind(this);
		progressBar.setVisibility(View.VISIBLE);

		jieXinUrl = getIntent().getStringExtra("Pay_Jiexin_Url");
		jieXinPaySuccessUrl = getIntent().getStringExtra(
				"Pay_Jiexin_Return_Url");
		jieXinWebview.getSettings().setJavaScriptEnabled(true);

		// Network images are blocked here and unblocked again a few lines below, so the final
		// setting lets images load.
		jieXinWebview.getSettings().setBlockNetworkImage(true);
		
		jieXinWebview.getSettings().setUseWideViewPort(true);

		jieXinWebview.getSettings().setSavePassword(false);

		jieXinWebview.getSettings().setLoadWithOverviewMode(true);


		jieXinWebview.getSettings().setBlockNetworkImage(false);
		
		WebChromeClient webChromeClient = new WebChromeClient() {
			// These overloads have no @Override. Each one stores a single-Uri callback and opens
			// the same image picker.
			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback valueCallback,
					String acceptType) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback,
					String acceptType, String capture) {
				uploadMessage = valueCallback;
				openImageChooserActivity();
			}

			// Returning true tells the WebView that filePathCallback will be called later;
			// onActivityResultAboveL does that, with null if the picker is cancelled.
			public boolean onShowFileChooser(WebView webView,

			ValueCallback<Uri[]> filePathCallback,

			WebChromeClient.FileChooserParams fileChooserParams) {
				uploadMessageAboveL = filePathCallback;

				openImageChooserActivity();

				return true;

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleView.setText(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				LogUtil.e("Jiexinurlprogress:" + newProgress);
				// The bar is hidden above 95 and is never shown again in this code, even when a
				// later page loads.
				if (newProgress > 95) {
					progressBar.setVisibility(View.GONE);
				}

			}

		};

		jieXinWebview.setWebChromeClient(webChromeClient);

		jieXinWebview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.e("Jiexinurl:" + url);
				// The match is a substring test, so a return URL that carries extra query
				// parameters still counts as success.
				if (url.contains(jieXinPaySuccessUrl)) {
					if (AppConfig.getInstance().is_PayType_Order()) {
						EventBus.getDefault().post(new PayOrderOnlineEvent());
						AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
					} else {
						EventBus.getDefault().post(new RechargeIcardEvent());
					}
					// The event is posted before finish(), and the method then still returns the
					// default override result.
					finish();
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		LogUtil.e("jieXinUrl:" + jieXinUrl);
		jieXinWebview.loadUrl(jieXinUrl);
	}
	@Override
	public void onBackPressed() {
		// Back first walks the WebView's own history, and leaves the activity only when there is
		// no page to go back to.
		if (jieXinWebview != null && jieXinWebview.canGoBack()) {
			jieXinWebview.goBack();
		} else {
			super.onBackPressed();
		}

	}

	public void toFinishTradingSelf() {
		onBackKeyDown();
	}

	private void openImageChooserActivity() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "Image Chooser"),
				FILE_CHOOSER_RESULT_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			// Nothing is pending, for example when the picker was not opened by the web page, so
			// the result is dropped.
			if (null == uploadMessage && null == uploadMessageAboveL)
				return;
			// The result is null when the picker was cancelled or returned no intent. This value
			// is used only on the single-Uri path.
			Uri result = i == null || resultCode != RESULT_OK ? null : i
					.getData();
			// When both callbacks are set, the multi-Uri callback takes priority.
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, i);
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE
				|| uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				// A data string replaces any ClipData results. For example, a result with a
				// two-item clip and a data string delivers only the one Uri parsed from the
				// string.
				if (dataString != null)
					results = new Uri[] { Uri.parse(dataString) };
			}
		}
		// The callback is always invoked, even with null, and then cleared, so the WebView does
		// not keep waiting on it.
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}
}
