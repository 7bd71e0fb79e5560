/*
 * Shows the orders passed as a JSON string in the "orders" extra, so the user can pick one to
 * raise a complaint on. Tapping a row opens OrderDetialActivity for that order, and tapping a
 * row's action text opens ComplaintActivity. Both requests carry the order id as a string plus the
 * entrance tag. Any RESULT_OK coming back from either screen closes this list as well.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.model.ComplaintOrderBean;

import java.util.List;

public class ComplaintSelectOrderActivity extends BaseNetActivity {
    @Bind(R.id.compaint_order_list)
    ListView orderlist;
    @Bind(R.id.header_title)
    TextView title;
    private List<ComplaintOrderBean> orderBeens;
    /**
     * Sent as the "entrance" extra to both the order detail and the complaint screens.
     */
    private static final String ENTRANCE_ONLINE = "在线客服";
    /**
     * The two request codes differ, but onActivityResult ignores them and reacts only to the
     * result code.
     */
    private static final int REQUEST_CODE_FOR_COMPLAINT = 1;
    private static final int REQUEST_CODE_FOR_DETAIL = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_order);
        setColor(this,"#00a0e9");
        ButterKnife.bind(this);
        title.setText("选择售后订单");
        // fastjson maps each array element to a ComplaintOrderBean; the same list backs both the
        // adapter and the row-click lookup, so position i matches orderBeens.get(i).
        orderBeens = JSON.parseArray(getIntent().getStringExtra("orders"),ComplaintOrderBean.class);
        orderlist.setAdapter(new ComplaintOrderAdapter(orderBeens));
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                jumpToOrderDetailForComplaint(orderBeens.get(i).order_id);
            }
        });
    }



    /**
     * Adapter over a fixed list, in which each item id is simply its position.
     */
    private class ComplaintOrderAdapter extends BaseAdapter{

        private final List<ComplaintOrderBean> data;

        public ComplaintOrderAdapter(List<ComplaintOrderBean> data){
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are inflated once and then recycled; the ViewHolder kept in the tag saves
            // repeated findViewById calls, so every view below must be reset on each bind.
            if(view == null){
                view = View.inflate(ComplaintSelectOrderActivity.this,R.layout.complaint_order_item,null);
                ViewHolder holder = new ViewHolder();
                holder.img = (ImageView)view.findViewById(R.id.complaint_order_img);
                holder.type = (TextView)view.findViewById(R.id.complaint_order_type);
                holder.ordersn = (TextView)view.findViewById(R.id.complaint_order_sn);
                holder.count = (TextView)view.findViewById(R.id.complaint_order_count);
                holder.price = (TextView)view.findViewById(R.id.complaint_order_price);
                holder.wait = (TextView)view.findViewById(R.id.compaint_order_wait);
                holder.ll_count= (LinearLayout)view.findViewById(R.id.complaint_order_count_ll);
                holder.ll_price = (LinearLayout)view.findViewById(R.id.complaint_order_price_ll);
                holder.complaint = (TextView) view.findViewById(R.id.complaint_order_processing);
                view.setTag(holder);
            }

            final ViewHolder holder = (ViewHolder)view.getTag();
            final ComplaintOrderBean bean = data.get(i);
            holder.ordersn.setText(bean.ordersn);
            String typeTemp =bean.type;
            holder.type.setText(bean.type);

            // category_id picks the row icon: 1 through 7 each map to their own drawable, and any
            // other value falls back to the same icon as 1.
            switch (bean.category_id){
                case 1:
                    holder.img.setBackgroundResource(R.drawable.washing_clothes);
                    break;
                case 2:
                    holder.img.setBackgroundResource(R.drawable.washing_shose);
                    break;
                case 3:
                    holder.img.setBackgroundResource(R.drawable.washing_window);
                    break;
                case 4:
                    holder.img.setBackgroundResource(R.drawable.washing_luxury);
                    break;
                case 5:
                    holder.img.setBackgroundResource(R.drawable.washing_leather);
                    break;
                case 6:
                    holder.img.setBackgroundResource(R.drawable.washing_kuaixi);
                    break;
                case 7:
                    holder.img.setBackgroundResource(R.drawable.washing_daixi);
                    break;
                default:
                    holder.img.setBackgroundResource(R.drawable.washing_clothes);
                    break;
            }
            // With order info, the amount and price rows show only when non-empty, and the price
            // gets the 元 suffix, so price "30" shows "30元". Without order info both rows hide and
            // the waiting text shows instead.
            if(bean.has_order_info){
                holder.wait.setVisibility(View.GONE);
                if(bean.amount!=null && !bean.amount.equalsIgnoreCase("")){
                    holder.ll_count.setVisibility(View.VISIBLE);
                    holder.count.setText(bean.amount);
                }else {
                    holder.ll_count.setVisibility(View.GONE);
                }

                if(bean.price != null && ! bean.price.equalsIgnoreCase("")){
                    holder.ll_price.setVisibility(View.VISIBLE);
                    holder.price.setText(bean.price+"元");
                }else {
                    holder.ll_price.setVisibility(View.GONE);
                }

            }else{
                holder.ll_price.setVisibility(View.GONE);
                holder.ll_count.setVisibility(View.GONE);
                holder.wait.setVisibility(View.VISIBLE);
            }
            // Orders not in processing get an enabled action labelled 申请售后, while processing
            // orders get a disabled one labelled 售后详情.
            if(!bean.processing ){
                holder.complaint.setEnabled(true);
                holder.complaint.setText("申请售后");
            }else {
                //显示投诉进度
                holder.complaint.setEnabled(false);
                holder.complaint.setText("售后详情");

            }


            // A new listener is set on every bind, so a recycled row always targets the order it
            // currently shows.
            holder.complaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToComplaint(bean.order_id);
                }
            });
            return view;
        }
    }


    /**
     * Holds one row's child views, created once per inflated row.
     */
    private class ViewHolder{
        ImageView img;
        TextView type;
        TextView ordersn;
        TextView count;
        TextView wait;
        TextView price;
        LinearLayout ll_count;
        LinearLayout ll_price;
        TextView complaint;
    }



    public void back(){
        finish();
    }

    private void jumpToOrderDetailForComplaint(int order_id) {
        Intent intent = new Intent(this,OrderDetialActivity.class);
        // The id travels as a string under "OrderItem_Id" here, but under "order_id" for the
        // complaint screen.
        intent.putExtra("OrderItem_Id",order_id+"");
        intent.putExtra("entrance",ENTRANCE_ONLINE);
        startActivityForResult(intent,REQUEST_CODE_FOR_DETAIL);
    }

    private void jumpToComplaint(int order_id){
        Intent intent = new Intent(ComplaintSelectOrderActivity.this,ComplaintActivity.class);
        intent.putExtra("order_id",order_id+"");
        intent.putExtra("entrance",ENTRANCE_ONLINE);
        startActivityForResult(intent,REQUEST_CODE_FOR_COMPLAINT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, from either request, ends this screen; other result codes leave the list
        // open.
        if(resultCode == RESULT_OK)
            finish();
    }
}
