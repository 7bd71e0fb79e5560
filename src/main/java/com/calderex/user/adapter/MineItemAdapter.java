/*
 * Shows a settings menu as a RecyclerView of rows, each with a label and an icon. The label and
 * icon arrays are parallel: position i uses datas[i] for its text and icons[i] for its image. A
 * tap is routed to an activity by the label text itself, and one entry checks the stored login
 * flag first. There are two row layouts, chosen purely by position.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.user.activity.AccountAndSecurityActivity;
import com.calderex.user.activity.CommonAddressActivity;
import com.calderex.user.activity.FeedbackActivity;
import com.calderex.user.activity.IntegralShowActivity;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.activity.MoreActivity;
import com.calderex.user.activity.NotificationSettingActivity;
import com.calderex.user.activity.RecommendActivity;
import com.calderex.web.CcbWebMainActivity;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

public class MineItemAdapter extends RecyclerView.Adapter<MineItemAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Row labels, which also serve as dispatch keys in the click handler; changing a label string
     * means changing its case too.
     */
    private String[] mDataSet;
    /**
     * Must hold at least as many entries as mDataSet, since onBindViewHolder indexes both arrays
     * with the same position.
     */
    private int[] mIcons;
    /**
     * View types returned by getItemViewType and consumed by onCreateViewHolder.
     */
    private static final int TypeOne = 1;
    private static final int TypeTwo = 2;

    public MineItemAdapter(Context context, String[] datas, int[] icons) {
        mContext = context;
        mDataSet = datas;
        mIcons = icons;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final TextView textView;
        private final ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            view = v;
            textView = (TextView) v.findViewById(R.id.tv_mine_item_text);
            imageView = (ImageView) v.findViewById(R.id.iv_mine_item_icon);
        }

        public View getView() {
            return view;
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        // getItemViewType produces only these two types, so each call inflates one of the two
        // layouts.
        switch (viewType) {
            case TypeOne:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_mine_setting_one, viewGroup, false);
                break;
            case TypeTwo:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_mine_setting_two, viewGroup, false);
                break;
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The listener captures the position passed to this bind, so the label it looks up on
        // click is the one bound to this row.
        viewHolder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                String actionItem = mDataSet[position];
                // A label with no matching case falls through, and the tap does nothing.
                switch (actionItem) {
                    case "常用地址":
                        intent.setClass(mContext, CommonAddressActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "消息通知设置":
                        intent.setClass(mContext, NotificationSettingActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "账户与安全":
                        // Reads the saved "Is_Logined" flag with a default of false, so a missing
                        // value sends the user to login instead of account security.
                        Boolean isLoged = (Boolean) SPUtil.getData(mContext, "Is_Logined", false);
                        if (!isLoged) {
                            intent.setClass(mContext, LoginActivity.class);
                        } else {
                            intent.setClass(mContext, AccountAndSecurityActivity.class);
                        }
                        mContext.startActivity(intent);
                        break;
                    case "取送小e招募":
                        // The web view receives the page URL and title from the RECRUIT_SMALLE
                        // enum entry as the "url" and "title" extras.
                        intent.putExtra("url", WebPageType.RECRUIT_SMALLE.getUrl());
                        intent.putExtra("title", WebPageType.RECRUIT_SMALLE.getTitle());
                        intent.setClass(mContext, JsBrigeWebviewActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "积分商城":
                        intent.setClass(mContext, IntegralShowActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "更多":
                        intent.setClass(mContext, MoreActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "推荐有奖":
                        intent.setClass(mContext, RecommendActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "建行直销":
                        // This case replaces the shared Intent with a new one naming the target
                        // class directly, which has the same effect as setClass.
                        intent = new Intent(mContext, CcbWebMainActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "意见反馈":
                        intent.setClass(mContext, FeedbackActivity.class);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        viewHolder.getTextView().setText(mDataSet[position]);
        viewHolder.getImageView().setImageResource(mIcons[position]);
    }

    @Override
    public int getItemCount() {
        return mDataSet.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 6 and 7 use the second layout and every other position uses the first, so
        // reordering the arrays changes which rows get it.
        if (position == 6 || position == 7) {
            return TypeTwo;
        }
        return TypeOne;
    }
}
