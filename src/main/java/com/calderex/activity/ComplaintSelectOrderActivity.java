/*
 * Lists orders passed in as a JSON string so that the user can pick one to complain about.
 * onCreate parses the orders extra into ComplaintOrderBean objects and shows them through the
 * inner ComplaintOrderAdapter. Tapping a row opens OrderDetialActivity with request code 2, and
 * tapping a row's complaint button opens ComplaintActivity with request code 1; both carry the
 * same entrance label. A child that returns RESULT_OK closes this screen too, whichever request
 * code it used.
 */
package com.calderex.activity;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.modle.ComplaintOrderBean;

import java.util.List;

public class ComplaintSelectOrderActivity extends BaseActivity{

    @Bind(R.id.orderlist)
    ListView orderlist;
    @Bind(R.id.title)
    TextView title;

    /**
     * Parsed once in onCreate; the adapter and the row click listener both index into this same
     * list by position.
     */
    private List<ComplaintOrderBean> orderBeens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_select_order_activity);
        initActivity(this);
        ButterKnife.bind(this);
        title.setText("投诉");

        String orders= getIntent().getStringExtra("orders");

        // Each array element becomes one ComplaintOrderBean, and the adapter keeps a reference to
        // this same list rather than a copy.
        orderBeens = JSON.parseArray(orders,ComplaintOrderBean.class);

        orderlist.setAdapter(new ComplaintOrderAdapter(orderBeens));

        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumpToOrderDetailForComplaint(orderBeens.get(position).order_id);
            }
        });
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    private void jumpToOrderDetailForComplaint(int id){
        Intent intent = new Intent(this, OrderDetialActivity.class);
        // The int id is sent as a string extra, so 42 becomes "42".
        intent.putExtra("OrderItem_Id", ""+id);
        intent.putExtra("entrance", "在线客服");
        // Request code 2 marks the detail screen, but onActivityResult ignores the code and checks
        // only for RESULT_OK.
        startActivityForResult(intent,2);
    }

    private void jumpToComplaint(int id){
        Intent intent = new Intent(this,ComplaintActivity.class);
        intent.putExtra("order_id", "" + id);
        intent.putExtra("entrance", "在线客服");
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK, as ComplaintActivity does once a complaint is done, also
        // finishes this list.
        if (resultCode==RESULT_OK){
            finish();
        }
    }

    /**
     * Renders each order row from the shared list; getItemId simply returns the position.
     */
    private class ComplaintOrderAdapter extends BaseAdapter{
        private final List<ComplaintOrderBean> data;

        public ComplaintOrderAdapter(List<ComplaintOrderBean> orderBeens){
            this.data=orderBeens;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated, and its child views are cached in a ViewHolder tag, only when no
            // recycled view is passed in. Recycled rows reuse that holder, so every branch below
            // must set each view's state explicitly.
            if (convertView==null){
                convertView=View.inflate(ComplaintSelectOrderActivity.this,R.layout.complaint_select_order_item,null);
                ViewHolder holder= new ViewHolder();
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.type = (TextView) convertView.findViewById(R.id.type);
                holder.ordersn = (TextView) convertView.findViewById(R.id.ordersn);
                holder.count = (TextView) convertView.findViewById(R.id.count);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.wait = (TextView) convertView.findViewById(R.id.wait);
                holder.ll_count = (LinearLayout) convertView.findViewById(R.id.ll_count);
                holder.ll_price = (LinearLayout) convertView.findViewById(R.id.ll_price);
                holder.complaint = (TextView) convertView.findViewById(R.id.complaint);
                convertView.setTag(holder);
            }
            ViewHolder holder= (ViewHolder)convertView.getTag();
            final ComplaintOrderBean bean = data.get(position);
            holder.ordersn.setText(bean.ordersn);

            String type = bean.type;

            holder.type.setText(bean.type);

            // icon by service category
            switch (bean.category_id) {
                case 1:
                    holder.img.setBackgroundResource(R.drawable.laundry);
                    break;
                case 2:
                    holder.img.setBackgroundResource(R.drawable.baojian);
                    break;
                case 3:
                    holder.img.setBackgroundResource(R.drawable.pixue);
                    break;
                case 4:
                    holder.img.setBackgroundResource(R.drawable.xiexue);
                    break;
                case 5:
                    holder.img.setBackgroundResource(R.drawable.jianling);
                    break;
                case 6:
                    holder.img.setBackgroundResource(R.drawable.weilian);
                    break;
                // Categories 60 and 70 share one icon; category 1 and any category not listed get
                // the laundry icon.
                case 60:
                case 70:
                    holder.img.setBackgroundResource(R.drawable.aobo);
                    break;
                default:
                    holder.img.setBackgroundResource(R.drawable.laundry);
                    break;
            }

            // An order without order info shows only the wait text. Otherwise the count and price
            // rows appear only when their strings are non-null and non-empty, so a price of "30"
            // is shown as "30元".
            if (bean.has_order_info){
                holder.wait.setVisibility(View.GONE);
                if(bean.amount!=null&&!bean.amount.equalsIgnoreCase("")) {
                    holder.ll_count.setVisibility(View.VISIBLE);
                    holder.count.setText(bean.amount);
                }else {
                    holder.ll_count.setVisibility(View.GONE);
                }
                if(bean.price!=null&&!bean.price.equalsIgnoreCase("")) {
                    holder.ll_price.setVisibility(View.VISIBLE);
                    holder.price.setText(bean.price+"元");
                }else
                {
                    holder.ll_price.setVisibility(View.GONE);
                }

            }else{
                holder.ll_price.setVisibility(View.GONE);
                holder.ll_count.setVisibility(View.GONE);
                holder.wait.setVisibility(View.VISIBLE);
            }

            // An order whose complaint is already being processed gets a disabled button with a
            // different label, so no second complaint can be started from it.
            if (!bean.processing){
                holder.complaint.setEnabled(true);
                holder.complaint.setText("投诉");
            }else{
                holder.complaint.setEnabled(false);
                holder.complaint.setText("投诉处理中");
            }
            // The listener is replaced on each getView call, so a recycled row opens the complaint
            // for the bean it shows now, not the one it showed first.
            holder.complaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToComplaint(bean.order_id);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's child views; it is stored as the row view's tag.
     */
    private class ViewHolder {
        ImageView img;
        TextView type;
        TextView ordersn;
        TextView count;
        TextView price;
        TextView wait;
        LinearLayout ll_count;
        LinearLayout ll_price;
        TextView complaint;
    }
}
