/*
 * Builds a share dialog around one invite record. On first show, onCreate optionally reveals a tip
 * title and generates a QR code from the invite URL with a logo drawn over it. It also fills a
 * grid with the share targets. Tapping a target shows a toast, builds a WxShareUtil from the
 * invite's URL, title, description and image with scene flag 0 or 1, starts the share and cancels
 * the dialog. The icon and label arrays are indexed together by grid position.
 */
package com.calderex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calderex.R;
import com.calderex.modle.InviteFriendsInfo;
import com.calderex.utils.QRCodeGenerateUtil;
import com.calderex.wechat.WxShareUtil;

public class ShareMsgDialog extends Dialog {
	private GridView share_dialog_gridview;
	private Context mContext;
	private Activity mActivity;
	/**
	 * itemImage and itemString must keep the same length and order. The adapter counts items from
	 * itemImage, while getView and the toast index itemString by the same position.
	 */
	private int[] itemImage = { R.drawable.ic_share_choice_weixin ,R.drawable.ic_share_choice_friend};
	private String[] itemString = {"微信好友","朋友圈"};
	private InviteFriendsInfo inviteFriendsInfo;
	private boolean isShowTips;
	/**
	 * Only stores the arguments. inviteFriendsInfo must be non-null by the time the dialog is
	 * shown, because onCreate reads its URL without a check.
	 */
	public ShareMsgDialog(Context mContext, Activity mActivity,int theme,InviteFriendsInfo inviteFriendsInfo,boolean isShowTips) {
		super(mContext,theme);
		this.mContext= mContext;
		this.mActivity = mActivity;
		this.inviteFriendsInfo = inviteFriendsInfo;
		this.isShowTips = isShowTips;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_msg);
		TextView tv_share_title = (TextView) findViewById(R.id.tv_share_title);
		if(isShowTips) {
			tv_share_title.setVisibility(View.VISIBLE);
		}else {
			tv_share_title.setVisibility(View.GONE);
		}
		// The same invite URL is both encoded in the QR code and sent as the share link.
		Bitmap bitmapQR = QRCodeGenerateUtil.generateQRCode(inviteFriendsInfo.getUrl());
		Bitmap rawBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.edx_logo);
		Bitmap show = QRCodeGenerateUtil.addLogo(bitmapQR, rawBitmap);
		ImageView imageView = (ImageView) findViewById(R.id.iv_share_qr_code);
		imageView.setImageBitmap(show);

		share_dialog_gridview = (GridView) findViewById(R.id.share_dialog_gridview);
		ShareGridviewAdapter simpleAdapter = new ShareGridviewAdapter(mContext);
		share_dialog_gridview.setAdapter(simpleAdapter);
		share_dialog_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(mContext, "分享" + itemString[position],
						Toast.LENGTH_SHORT).show();
				// Grid position maps straight to the last WxShareUtil argument: position 0 passes
				// 0 and position 1 passes 1. Any other position shares nothing but still cancels.
				switch (position){
					case 0:
						WxShareUtil wechat_Share = new WxShareUtil(mContext, inviteFriendsInfo.getUrl(), inviteFriendsInfo.getShare_title(), inviteFriendsInfo.getShare_desc(), inviteFriendsInfo.getShare_img(), 0);
						wechat_Share.share2WX();
						break;
					case 1:
						WxShareUtil wx_friends_Share =new WxShareUtil(mContext, inviteFriendsInfo.getUrl(), inviteFriendsInfo.getShare_title(), inviteFriendsInfo.getShare_desc(), inviteFriendsInfo.getShare_img(), 1);
						wx_friends_Share.share2WX();
						break;
				}
				// Runs after every tap, so the dialog closes whether or not a share case matched.
				ShareMsgDialog.this.cancel();
			}
		});
	}

/**
 * 图片适配器
 */

	class ShareGridviewAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public ShareGridviewAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return itemImage.length;
		}

		@Override
		public Object getItem(int position) {
			// Nothing reads items. The click listener works from the position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call and convertView is not reused. If the inflater
			// were null, the method would return null.
			View view = null;
			if (layoutInflater != null) {
				view = layoutInflater.inflate(R.layout.item_share_msg, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.iv_share_way);
				TextView textView = (TextView) view
						.findViewById(R.id.tv_share_way);

				imageView.setImageResource(itemImage[position]);
				textView.setText(itemString[position]);
			}
			return view;
		}

	}


	@Override
	public void dismiss() {
		super.dismiss();
	}

}
