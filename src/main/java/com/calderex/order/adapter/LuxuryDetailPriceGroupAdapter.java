/*
 * Lists luxury clothing price groups in a ListView. Each LuxuryClothes group becomes one row
 * showing its price and the names of its garments, separated by thin vertical dividers. An empty
 * list still yields one placeholder row showing ¥0 and a single generic clothes label. setData
 * copies the given list into the adapter's own ArrayList and notifies, so later changes to the
 * caller's list only appear after another setData call.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.LuxuryPriceListBean;

import java.util.ArrayList;
import java.util.List;

public class LuxuryDetailPriceGroupAdapter extends BaseAdapter {
    private Context mContext;
    private List<LuxuryPriceListBean.LuxuryClothes> clothes = new ArrayList<>();
    public LuxuryDetailPriceGroupAdapter(Context mContext,List<LuxuryPriceListBean.LuxuryClothes> clothes){
        this.mContext=mContext;
        setData(clothes);
    }
    @Override
    public int getCount() {
        // Returns 1 for an empty list so that getView draws the placeholder row.
        return clothes.size()==0?1:clothes.size();
    }

    @Override
    public Object getItem(int position) {
        return clothes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // density converts the 9dp horizontal and 5dp vertical divider padding into pixels;
        // density 2.0 gives 18px and 10px.
        float density = mContext.getResources().getDisplayMetrics().density;

        if(convertView ==null){
            convertView= View.inflate(mContext, R.layout.luxury_detail_group_item,null);
        }
        LinearLayout priceTitles = (LinearLayout) convertView.findViewById(R.id.luxury_detail_group_name);
        TextView pricetExplan = (TextView) convertView.findViewById(R.id.luxury_detail_group_price);
        // The name container is cleared on each call because convertView may be a recycled row
        // still holding the previous group's names.
        priceTitles.removeAllViews();
        if(clothes.size()==0){
            pricetExplan.setText("¥0");
            TextView priceTitle =new TextView(mContext);
            priceTitle.setText("衣服");
            priceTitles.addView(priceTitle);
        }else{
            pricetExplan.setText("¥"+clothes.get(position).price);

            List<LuxuryPriceListBean.LuxuryClothe> detail = clothes.get(position).details;
            for (int j=0;j<detail.size();j++){
                TextView priceTitle =new TextView(mContext);
                priceTitle.setText(detail.get(j).clothes_name);
                priceTitles.addView(priceTitle);
                // Dividers go only between names, so n garments get n-1 dividers. Each divider is
                // 1px wide and as tall as the container.
                if(j<detail.size()-1){
                    View view=new View(mContext);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.split));
                    priceTitles.addView(view,new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                    int padding = (int) (9 * density);
                    int margin  = (int) (5 * density);
                    view.setPadding(padding,margin,padding,margin);
                }

            }
        }
        return convertView;
    }

    public void setData(List<LuxuryPriceListBean.LuxuryClothes> clothes) {
        this.clothes.clear();
        if (clothes !=null)
            this.clothes.addAll(clothes);
        notifyDataSetChanged();
    }
}
