/*
 * Shows category rows, each with a title and a count badge, and highlights one selected row.
 * Tapping a row selects it and redraws every row. When both a ScrollControll and an index map were
 * given, the tap also asks the callback to scroll to the mapped position.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.order.model.CateNumber;

import java.util.List;

public class LuxuryCateAdapter extends BaseRecyclerViewAdapter<CateNumber> {
    /**
     * Index of the highlighted row, starting at 0. setDefualtSelectIndex changes it without
     * refreshing, so set it before the rows are drawn.
     */
    private int selectIndex=0;
    /**
     * Maps each category index to a position in the other list. For example, if entry 2 holds 14,
     * tapping the third category scrolls to position 14. It needs an entry for every row that can
     * be tapped.
     */
    private List<Integer> indexToPositon;
    private RecyclerView child;

    public LuxuryCateAdapter(List<CateNumber> data, Context context, int resId) {
        super(data, context, resId);
    }

    public LuxuryCateAdapter(List<CateNumber> data, Context context, int resId, RecyclerView child, List<Integer> indexToPositon, ScrollControll scrollControll) {
        super(data, context, resId);
        this.child=child;
        this.indexToPositon=indexToPositon;
        this.scrollControll=scrollControll;
    }

    interface  ScrollControll{
        void scroll(int position);

    }
    private ScrollControll scrollControll;
    @Override
    public void convert(ViewHolder viewHolder, CateNumber s, final int position) {
        viewHolder.setText(R.id.cate_name,s.getTitle());
        if(position==selectIndex){
            viewHolder.itemView.setBackgroundColor(0xffffffff);
            ((TextView)viewHolder.getViewAtId(R.id.cate_name)).setTextColor(0xff000000);
        }else{
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.un_select));
            ((TextView)viewHolder.getViewAtId(R.id.cate_name)).setTextColor(0xff888888);

        }
        // A count of 0 hides the badge; any other count, negative ones included, is shown as text.
        if(s.getNumber()!=0){
            viewHolder.setViewVisibility(R.id.total_number,View.VISIBLE);
            viewHolder.setText(R.id.total_number,s.getNumber()+"");

        }else{
            viewHolder.setViewVisibility(R.id.total_number,View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndex=position;
                notifyDataSetChanged();
                if(scrollControll!=null&&indexToPositon!=null){
                    scrollControll.scroll(indexToPositon.get(position));
                }
            }
        });
    }
    public void setDefualtSelectIndex(int index){
        this.selectIndex=index;
    }
}
