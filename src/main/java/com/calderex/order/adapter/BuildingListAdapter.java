/*
 * RecyclerView adapter that lists buildings from hotelBeanList in hotel_item rows. Each row shows
 * a title, an address built from four parts, and a group label and distance depending on the
 * bean's group. Each ViewHolder receives the listener that was current when it was created, and
 * forwards taps on the row root with its position. setOnItemClickListener should therefore be
 * called before holders are created, because existing holders keep the reference they were built
 * with.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.order.model.BuildingBean;

import java.util.List;

public class BuildingListAdapter extends RecyclerView.Adapter<BuildingListAdapter.ViewHolder> {

    public List<BuildingBean> hotelBeanList;

    /**
     * Read only in onCreateViewHolder and handed to each new holder.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public BuildingListAdapter(Context context, List<BuildingBean> hotelBeanList) {
        this.hotelBeanList = hotelBeanList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_item, parent, false);
        BuildingListAdapter.ViewHolder viewHolder = new BuildingListAdapter.ViewHolder(view, onItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        BuildingBean hotelBean = hotelBeanList.get(position);
        if (hotelBean != null) {
            holder.hotel_name.setText(hotelBean.getTitle());


            // City, area, street and address are joined with no separator. For example, "A", "B",
            // "C" and "D" give "ABCD".
            holder.hotel_address.setText(hotelBean.getCity() + hotelBean.getArea() + hotelBean.getStreet() + hotelBean.getAddress());
            String group = hotelBean.getGroup();
            // A "search" group hides both the group label and the distance. Writing equals this
            // way round also covers a null group.
            if ("search".equals(group)) {
                holder.hotel_group.setVisibility(View.GONE);
                holder.hotel_distance.setVisibility(View.GONE);
            } else {
                // Only the exact string "0.0km" hides the distance. Any other value, including
                // null, makes the view visible.
                if (!"0.0km".equals(hotelBean.getDistance())) {
                    holder.hotel_distance.setVisibility(View.VISIBLE);
                    holder.hotel_distance.setText(hotelBean.getDistance());
                } else {
                    holder.hotel_distance.setVisibility(View.GONE);
                }
                // TextUtils.isEmpty treats null and "" alike, so both hide the group label.
                if (!TextUtils.isEmpty(group)) {
                    holder.hotel_group.setVisibility(View.VISIBLE);
                    holder.hotel_group.setText(group);
                } else {
                    holder.hotel_group.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return hotelBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener onItemClickListener;
        private RelativeLayout rl_hotel_root;
        private TextView hotel_name;
        private TextView hotel_address;
        private TextView hotel_group;
        private TextView hotel_distance;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            hotel_group = (TextView) itemView.findViewById(R.id.hotel_group);
            hotel_name = (TextView) itemView.findViewById(R.id.hotel_name);
            hotel_distance = (TextView) itemView.findViewById(R.id.hotel_distance);
            hotel_address = (TextView) itemView.findViewById(R.id.hotel_address);
            rl_hotel_root = (RelativeLayout) itemView.findViewById(R.id.rl_hotel_root);
            rl_hotel_root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != onItemClickListener) {
                // The root layout is the only view registered with this listener, so only its id
                // is handled.
                switch (v.getId()) {
                    case R.id.rl_hotel_root:
                        // getPosition reports the holder's position at click time, so the index
                        // follows the row after rebinding.
                        onItemClickListener.onItemClick(v, getPosition());
                        break;
                }


            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
