/*
 * Shows one after-sales complaint for an order. onCreate reads orderSn and isPrice from the
 * intent, binds the views and posts a detail request. The reply arrives in onSucess, which parses
 * it into a DeliverComplainBean and fills in the status, times, question title, description and
 * reply text. isPrice picks both the Special value sent to the server and which branch of onSucess
 * runs; only the non-price branch fills the image grid. Tapping an image opens
 * ComplaintBigImageActivity with the adapter's list and the tapped position.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.onlinechat.ui.onNoDoubleItemClickListener;
import com.calderex.order.adapter.ComplainImageAdapter;
import com.calderex.order.model.DeliverComplainBean;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverOrderComplainDetailActivity extends BaseNetActivity {
    TextView title;

    TextView status;

    TextView question;

    TextView detail;

    TextView time;

    TextView finish_time;

    LinearLayout finish_time_item;

    ExpandableHeightGridView gridView;

    LinearLayout imageItem;

    LinearLayout linearLayout;

    TextView replyContent;

    private ComplainImageAdapter imageAdapter;
    private String orderSn;
    public static final int REQUEST_IMAGE_SHOWDETAIL = 3;

    private boolean isPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageAdapter = new ComplainImageAdapter(DeliverOrderComplainDetailActivity.this, 10);

        setContentView(R.layout.activity_deliver_order_complain_detail);

        // If the orderSn extra is absent this is null, and it is sent that way as order_sn.
        orderSn = getIntent().getStringExtra("orderSn");
        // Defaults to false, which selects Special "2" and the image branch of onSucess.
        isPrice = getIntent().getBooleanExtra("isPrice", false);
        // Must follow setContentView so the required views exist; title is used on the next line,
        // so it must be bound first.
        ButterKnife.bind(this);

        title.setText("售后详情");

        getData();
    }

    /**
     * Sends request code 117 with order_sn, the stored User_Id (or "" when none is stored) and
     * Special. Special is "1" for price complaints and "2" otherwise.
     */
    public void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_sn", orderSn);
        params.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        if (isPrice) {
            params.put("Special", "1");
        } else {
            params.put("Special", "2");
        }
        httpPost(117, Constants.GET_DELIVER_ORDER_COMPLAIN_DETAIL, params, true);
    }

    @Override
    public void onSucess(int requestCode, String jsonResult, boolean isHideToast) {
        super.onSucess(requestCode, jsonResult, isHideToast);
        DeliverComplainBean bean= JSON.parseObject(jsonResult,DeliverComplainBean.class);

        // The reply section shows whenever reply is non-null, so an empty string still shows an
        // empty reply area.
        if(bean.getReply() != null){
            linearLayout.setVisibility(View.VISIBLE);
            replyContent.setVisibility(View.VISIBLE);
            replyContent.setText(bean.getReply());
        }else {
            linearLayout.setVisibility(View.GONE);
        }

        // Price branch: status 3 shows 已处理 and reveals the finish time (updated_at). Status 0
        // shows 未处理, and any other value, such as 1 or 2, shows 处理中.
        if (isPrice) {
            if (bean.getStatus() == 3) {
                status.setText("已处理");
                finish_time_item.setVisibility(View.VISIBLE);
                finish_time.setText(bean.getUpdated_at());
            } else if (bean.getStatus() == 0) {
                status.setText("未处理");
            } else {
                status.setText("处理中");
            }
            time.setText(bean.getCreated_at());

            try {
                // complain_info is itself a JSON string. If it is malformed or has no
                // complain_title, the exception is logged and question keeps whatever text the
                // layout gave it.
                JSONObject json = new JSONObject(bean.getComplain_info());
                question.setText(json.getString("complain_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null content falls back to the placeholder 无.
            if(bean.getContent() != null){
                detail.setText(bean.getContent());
            }else {
                detail.setText("无");
            }
        } else {
            if (bean.getPic_list() == null) {
                imageItem.setVisibility(View.GONE);
            } else {
                imageItem.setVisibility(View.VISIBLE);


                try{
                    // The list is split on commas, so "a.jpg,b.jpg" gives two entries. A string of
                    // only commas, such as ",", gives an empty array and hides the grid.
                    String[] images = bean.getPic_list().split(",");

                    if(images != null && images.length > 0){
                        final List<ImageSourceBean> list = new ArrayList<ImageSourceBean>();
                        for (String image : images) {
                            list.add(new ImageSourceBean(0, null, image));
                        }
                        imageAdapter.setAddable(false);
                        /*增加图片 显示列表*/
                        imageAdapter.setData(list);

                        gridView.setOnItemClickListener(new onNoDoubleItemClickListener() {
                            @Override
                            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(DeliverOrderComplainDetailActivity.this, ComplaintBigImageActivity.class);
                                intent.putExtra("request", REQUEST_IMAGE_SHOWDETAIL);
                                intent.putExtra("selectPostion", position);
                                // 参数还是传递进来的list
                                intent.putExtra("uris", imageAdapter.getData());
                                startActivityForResult(intent, REQUEST_IMAGE_SHOWDETAIL);
                            }
                        });
                    }else {
                        gridView.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                // Attached after the try block in every case, so the grid shows whatever data the
                // adapter holds at that point.
                gridView.setAdapter(imageAdapter);
            }
            // This text is always replaced by the chain that follows, which covers every status
            // value. For example, status 1 first becomes 已处理 here but ends as 处理中.
            if (bean.getStatus() == 1) {
                status.setText("已处理");
            } else {
                status.setText("未处理");
            }

            if (bean.getStatus() == 3) {
                status.setText("已处理");
                finish_time_item.setVisibility(View.VISIBLE);
                finish_time.setText(bean.getUpdated_at());
            } else if (bean.getStatus() == 0) {
                status.setText("未处理");
            } else {
                status.setText("处理中");
            }
            time.setText(bean.getCreated_at());
            try {
                JSONObject json = new JSONObject(bean.getComplain_info());
                question.setText(json.getString("complain_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if(bean.getContent() != null){
                detail.setText(bean.getContent());
            }else {
                detail.setText("无");
            }

        }
    }

    /**
     * Called by the binder's handler on the header back button; it just closes the screen.
     */
    public void back() {
        finish();
    }
}
