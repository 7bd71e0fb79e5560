/*
 * Fee breakdown for a single order. The order bean passed as orderInfo supplies the clothes JSON,
 * which becomes rows for a SimpleAdapter and a total item count, and it also supplies the order
 * price shown at the bottom. The list container is sized from the row count. The complain,
 * price-info and back actions reach the public methods here through the binder's click handlers.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.PriceComplainFinishEvent;
import com.calderex.order.model.ClothingOrderInfo;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.user.activity.PriceCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceDetailActivity extends BaseNetActivity {
    public TextView totalPrice;
    public TextView clothNumber;
    public ListView listView;
    public Button complainBtn;
    public TextView headerTitle;
    public LinearLayout container;
    private  List<ClothingOrderInfo> clothingOrderInfoList;
    private DeliverOrderListBean listBean;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        ButterKnife.bind(this);
        headerTitle.setText("费用明细");
        listBean = (DeliverOrderListBean) getIntent().getSerializableExtra("orderInfo");
        // Any parse or number error jumps to the catch and leaves the list and count unset, but
        // the total price below is still shown.
        try {
            clothingOrderInfoList = JSON.parseArray(listBean.getClothes_info(),ClothingOrderInfo.class);

            List<Map<String, String>> clothesDetailList = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < clothingOrderInfoList.size(); i++) {
                // count sums the quantities, not the rows: counts "2" and "3" give 共5衣物 with two
                // rows.
                count += Integer.parseInt(clothingOrderInfoList.get(i).getCount());
                Map<String, String> clothingInfo = new HashMap<String, String>();
                clothingInfo.put("tv_pay_order_detail_name", clothingOrderInfoList.get(i).getCloth_title());
                clothingInfo.put("tv_pay_order_detail_count", "x" + clothingOrderInfoList.get(i).getCount());
                clothingInfo.put("tv_pay_order_detail_money", clothingOrderInfoList.get(i).getPrice());
                clothingInfo.put("tv_prepay_order_money", "");
                clothesDetailList.add(clothingInfo);
            }
            clothNumber.setText("共" + count + "衣物");
            // SimpleAdapter maps each key in the first array to the view id in the same position
            // of the second.
            SimpleAdapter listAdapter = new SimpleAdapter(PriceDetailActivity.this
                    , clothesDetailList, R.layout.order_pay_detail_item,
                    new String[]{"tv_pay_order_detail_name", "tv_pay_order_detail_count", "tv_pay_order_detail_money"},
                    new int[]{R.id.tv_pay_order_detail_name, R.id.tv_pay_order_detail_count, R.id.tv_pay_order_detail_money});
            listView.setAdapter(listAdapter);
            setContainerHeight(clothesDetailList.size());
        }catch(Exception e){
            e.printStackTrace();
        }
        totalPrice.setText(listBean.getOrder_price());
    }

    /**
     * Makes each row 30 dp tall and caps the container at 15 rows. For example, 4 rows at density
     * 2.0 give 240 px and 20 rows give 900 px; past the cap the ListView scrolls inside the fixed
     * height.
     */
    public void setContainerHeight(int count){
        if(count<15) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = dp2px(30) * count;
            container.setLayoutParams(params);
        }else{
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = dp2px(30) * 15;
            container.setLayoutParams(params);
        }
    }
    public void goPriceInfo(){
        startActivity(new Intent(PriceDetailActivity.this,PriceCenterActivity.class));
    }
    public void back(){
        finish();
    }
    /**
     * Passes the order number as orderSn to the complaint screen.
     */
    public void priceComplain(){
        Intent intent = new Intent(PriceDetailActivity.this, DeliverComplaintActivty.class);
        intent.putExtra("orderSn", listBean.getOrdersn());
        startActivity(intent);
    }
    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 30 dp at density 1.5 is 45.5,
     * which becomes 45.
     */
    protected int dp2px(float dpVal)
    {
        return (int)(dpVal * this.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Closes this screen when a PriceComplainFinishEvent arrives, so finishing a complaint also
     * leaves the fee details.
     */
    public void onEventMainThread(PriceComplainFinishEvent event){
        finish();
    }
}
