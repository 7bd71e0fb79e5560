/*
 * Shows a share dialog with an optional invite text, a QR code for the invite url with the
 * launcher icon combined in, and a two-cell grid of share targets. onCreate builds the QR bitmap
 * and fills the grid through the inner adapter, which reads the parallel itemString and itemImage
 * arrays. Tapping a cell shows a toast with its label and builds a WxShareUtil from the invite
 * info, passing 0 for the first cell or 1 for the second. It then calls share2WX and closes the
 * dialog.
 */
package com.calderex.uikit.dialog;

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

import com.calderex.activity.R;
import com.calderex.pay.wechatpay.WxShareUtil;
import com.calderex.user.model.InviteFriendsInfo;
import com.calderex.utils.QRCodeGenerateUtil;

/**
 * Description: 分享窗口
 */

public class ShareMsgDialog extends Dialog {
    private Context mContext;
    private Activity mActivity;
    private GridView share_dialog_gridview;
    //item字符串
    private String[] itemString = {"微信好友", "朋友圈"};
    //item图标
    private int[] itemImage = {R.drawable.invite_wechat_wechat, R.drawable.invite_wechat_friends};

    //邀请url对象
    private InviteFriendsInfo inviteFriendsInfo;
    //邀请文本
    private String inviteText;

    /**
     * inviteFriendsInfo must be non-null, because onCreate and the click handler read its url and
     * share fields.
     */
    public ShareMsgDialog(Context context, Activity mActivity, int themeResId, InviteFriendsInfo inviteFriendsInfo, String inviteText) {
        super(context, themeResId);
        mContext = context;
        this.mActivity = mActivity;
        this.inviteFriendsInfo = inviteFriendsInfo;
        this.inviteText = inviteText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_msg_dialog);
        //文案
        TextView tv_share_title = (TextView) findViewById(R.id.tv_share_title);
        // Null text, or text of length 0 or 1, hides the title with GONE; text of two or more
        // characters is shown.
        if (inviteText != null && inviteText.length() > 1) {
            tv_share_title.setVisibility(View.VISIBLE);
            tv_share_title.setText(inviteText);
        } else {
            tv_share_title.setVisibility(View.GONE);
        }
        //显示二维码
        Bitmap codeBmp = QRCodeGenerateUtil.generateQRCode(inviteFriendsInfo.getUrl());
        Bitmap logoBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        // The shown image is the result of QRCodeGenerateUtil.addLogo on the code and the launcher
        // icon, not the plain code bitmap.
        Bitmap shareBmp = QRCodeGenerateUtil.addLogo(codeBmp, logoBmp);
        ((ImageView) findViewById(R.id.iv_show_share_code)).setImageBitmap(shareBmp);
        //展示GridView列表
        share_dialog_gridview = (GridView) findViewById(R.id.share_dialog_gridview);
        ShareGridviewAdapter shareGridviewAdapter = new ShareGridviewAdapter(mContext);
        share_dialog_gridview.setAdapter(shareGridviewAdapter);
        share_dialog_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is the grid position, so itemString[i] names the tapped cell. Positions
                // past the arrays cannot occur while getCount returns itemImage.length and both
                // arrays hold two entries.
                Toast.makeText(mContext, "分享" + itemString[i], Toast.LENGTH_SHORT).show();
                // Position 0 passes 0 and position 1 passes 1 as the last argument; the other
                // arguments are the same. Any other position would skip sharing but still close
                // the dialog.
                if (i == 0) {
                    //微信好友
                    WxShareUtil wxShareUtil = new WxShareUtil(mContext, inviteFriendsInfo.getUrl(), inviteFriendsInfo.getShare_title(), inviteFriendsInfo.getShare_desc(), inviteFriendsInfo.getShare_img(), 0);
                    wxShareUtil.share2WX();
                } else if (i == 1) {
                    //朋友圈
                    WxShareUtil wxShareUtil = new WxShareUtil(mContext, inviteFriendsInfo.getUrl(), inviteFriendsInfo.getShare_title(), inviteFriendsInfo.getShare_desc(), inviteFriendsInfo.getShare_img(), 1);
                    wxShareUtil.share2WX();
                }
                // Closes the dialog after every tap, whether or not a share branch ran.
                cancel();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    //自定义GridView适配器
    class ShareGridviewAdapter extends BaseAdapter {
        //布局加载器
        private LayoutInflater layoutInflater;

        public ShareGridviewAdapter(Context activity) {
            layoutInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // The cell count follows itemImage, so itemString needs at least as many entries, or
            // getView and the click toast index past its end.
            return itemImage.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new cell on every call instead of reusing the passed view.
            view = null;
            //如果布局加载器不为空
            if (layoutInflater != null) {
                //将布局填充到view中
                view = layoutInflater.inflate(R.layout.share_msg_item, null);
                //获取item布局中的ImageView
                ImageView itemImage0 = (ImageView) view.findViewById(R.id.share_msg_item_icon);
                //获取item布局中的TextView
                TextView itemText0 = (TextView) view.findViewById(R.id.share_msg_item_text);
                //为ImageView设置图标
                itemImage0.setImageResource(itemImage[position]);
                //为TextView设置文字
                itemText0.setText(itemString[position]);
            }
            return view;
        }
    }
}
