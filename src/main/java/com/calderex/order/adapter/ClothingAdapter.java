/*
 * Fills a list of clothing order lines, one row per ClothingOrderInfo, showing title, color,
 * service text and condition. When an item's can_wash value is the string "true", its condition
 * text starts hidden behind a reveal control. Tapping that control sets the row's entry in the
 * shared clothingSwitchs array and refreshes the list; rows without that value are marked revealed
 * at once. When isShowXiaci is set, a second control opens FlawShowActivity for items that carry
 * Xiaci images. The switch array needs an entry for every position, since getView writes to it by
 * index.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.activity.FlawShowActivity;
import com.calderex.order.model.ClothingOrderInfo;

import java.util.List;

public class ClothingAdapter extends BaseAdapter {
    /**
     * Backing list read by position in every callback; the constructor keeps the caller's list
     * reference rather than a copy.
     */
    public List<ClothingOrderInfo> parseClothingDetail;
    public Context mContext;
    /**
     * One entry per row: true means the condition text is shown in place of the reveal control.
     * Entries outlive scrolling because they live here, not in the recycled views.
     */
    public Boolean[] clothingSwitchs;
    public boolean isShowXiaci;

    public ClothingAdapter(Context context, List<ClothingOrderInfo> parseClothingDetail, Boolean[] clothingSwitchs, boolean isShowXiaci) {
        super();
        this.mContext = context;
        this.parseClothingDetail = parseClothingDetail;
        this.clothingSwitchs = clothingSwitchs;
        this.isShowXiaci = isShowXiaci;
    }

    @Override
    public int getCount() {
        return parseClothingDetail.size();
    }

    @Override
    public Object getItem(int position) {
        return parseClothingDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.clothing_list_item, null);
            holder = new ViewHolder();
            holder.tv_clothing_item_name = (TextView) convertView.findViewById(R.id.tv_clothing_item_name);
            holder.tv_clothing_item_color = (TextView) convertView.findViewById(R.id.tv_clothing_item_color);
            holder.tv_clothing_item_service = (TextView) convertView.findViewById(R.id.tv_clothing_item_service);
            holder.tv_clothing_item_flaw_show = (TextView) convertView.findViewById(R.id.tv_clothing_item_flaw_show);
            holder.tv_clothing_item_flaw = (TextView) convertView.findViewById(R.id.tv_clothing_item_flaw);
            holder.tv_clothing_item_pic = (TextView) convertView.findViewById(R.id.tv_clothing_item_flaw_pic);
            convertView.setTag(holder);
        }
        holder.tv_clothing_item_name.setText(parseClothingDetail.get(position).getCloth_title());
        holder.tv_clothing_item_color.setText(parseClothingDetail.get(position).getColor());
        holder.tv_clothing_item_service.setText(parseClothingDetail.get(position).getServiceText());
        holder.tv_clothing_item_flaw.setText(parseClothingDetail.get(position).getCloth_condition());
        // Compared as a string, so null or any other value takes the else branch.
        if ("true".equals(parseClothingDetail.get(position).getCan_wash())) {
            holder.tv_clothing_item_flaw_show.setVisibility(View.VISIBLE);
            holder.tv_clothing_item_flaw_show.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clothingSwitchs[position] = true;
                    notifyList();
                }
            });
        } else {
            holder.tv_clothing_item_flaw_show.setVisibility(View.GONE);
            // Rows without the reveal option count as already revealed, so the check further down
            // shows their condition text directly.
            clothingSwitchs[position] = true;
        }

        if (isShowXiaci)
        {
            // A value of length 0 or 1 counts as no images; for example, a one-character string
            // shows the gray label with no click action.
            if (parseClothingDetail.get(position).getXiaci_images() != null && parseClothingDetail.get(position).getXiaci_images().length() > 1) {
                holder.tv_clothing_item_pic.setTextColor(mContext.getResources().getColor(R.color.common_color));
                holder.tv_clothing_item_pic.setText("查看");
                holder.tv_clothing_item_pic.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, FlawShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ClothingInfoItem", parseClothingDetail.get(position));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                });
            } else {
                holder.tv_clothing_item_pic.setTextColor(Color.parseColor("#555555"));
                holder.tv_clothing_item_pic.setText("无");
                // Clears a listener left on this recycled view by an earlier binding.
                holder.tv_clothing_item_pic.setOnClickListener(null);
            }
        } else {
            holder.tv_clothing_item_pic.setVisibility(View.GONE);
        }

        // Runs after the can_wash branch and overrides its visibility choice. A true entry hides
        // the reveal control and shows the condition; a null or false entry does the reverse.
        if (clothingSwitchs != null && clothingSwitchs[position] != null && clothingSwitchs[position]) {
            holder.tv_clothing_item_flaw_show.setVisibility(View.GONE);
            holder.tv_clothing_item_flaw.setVisibility(View.VISIBLE);
        } else {
            holder.tv_clothing_item_flaw_show.setVisibility(View.VISIBLE);
            holder.tv_clothing_item_flaw.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void notifyList() {
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView tv_clothing_item_name;
        public TextView tv_clothing_item_color;
        public TextView tv_clothing_item_service;
        public TextView tv_clothing_item_flaw;
        public TextView tv_clothing_item_pic;
        public TextView tv_clothing_item_flaw_show;

    }
}
