/*
 * Collects or shows the rating of one order. onCreate wires the four RongChainRatingBar rows and
 * the comment box and keeps submit disabled until the overall bar is tapped. For an order that is
 * already rated, it hides submit and fetches the saved rating under tag 123. onClick checks that
 * every visible bar has a score and that the comment fits 200 characters before commitComment
 * posts under tag 15. onSucess then either announces the finished rating over EventBus and closes,
 * or fills the bars with the saved scores and locks them.
 */
package com.calderex.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.CompletedOrderEvent;
import com.calderex.order.model.DeliverAppraiseBean;
import com.calderex.order.model.OrderListBean;
import com.calderex.uikit.view.RongChainRatingBar;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * Rating of a home-pickup order (the express one is DeliverAppraiseActivity, on the same layout).
 * The order comes as "orderItem": can_be_commented "0" opens the form, "1" shows the saved rating.
 * "from" = "goHomeWash" (home cleaning) rates the service alone, without couriers.
 */
public class AppraiseActivity extends BaseNetActivity implements View.OnClickListener {
    RongChainRatingBar rb_whole_appraise;
    RongChainRatingBar washing_ratingbar;
    RongChainRatingBar get_goods_ratingbar;
    RongChainRatingBar give_goods_ratingbar;
    EditText appraise_edit_area;
    TextView tv_show_comment_length;
    Button commit_apprise_btn;
    LinearLayout ll_appraise_middle;
    /**
     * Null when the extra is missing, in which case onCreate skips the saved-rating fetch and
     * shows the empty form.
     */
    private OrderListBean orderitem;
    /**
     * True only when "from" is exactly "goHomeWash", and any other or missing value means an order
     * with couriers.
     */
    private boolean isGoHomeWash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        setColor(this, "#00a0e9");
        rb_whole_appraise = (RongChainRatingBar) findViewById(R.id.rb_whole_appraise);
        washing_ratingbar = (RongChainRatingBar) findViewById(R.id.washing_ratingbar);
        get_goods_ratingbar = (RongChainRatingBar) findViewById(R.id.get_goods_ratingbar);
        give_goods_ratingbar = (RongChainRatingBar) findViewById(R.id.give_goods_ratingbar);
        appraise_edit_area = (EditText) findViewById(R.id.appraise_edit_area);
        tv_show_comment_length = (TextView) findViewById(R.id.tv_show_comment_length);
        commit_apprise_btn = (Button) findViewById(R.id.commit_apprise_btn);
        ll_appraise_middle = (LinearLayout) findViewById(R.id.ll_appraise_middle);
        // The picture grids and the upload area of the shared layout are hidden here and never
        // shown again on this screen.
        findViewById(R.id.gv_appraise_get_goods).setVisibility(View.GONE);
        findViewById(R.id.gv_appraise_give_goods).setVisibility(View.GONE);
        findViewById(R.id.appraise_upload_image).setVisibility(View.GONE);
        findViewById(R.id.apraise_back_button).setOnClickListener(this);
        commit_apprise_btn.setOnClickListener(this);

        orderitem = (OrderListBean) getIntent().getSerializableExtra("orderItem");
        isGoHomeWash = "goHomeWash".equals(getIntent().getStringExtra("from"));

        rb_whole_appraise.setRatingTitle("整体评价");
        rb_whole_appraise.setRatingType(false);
        rb_whole_appraise.selectAllFaceDefault();
        washing_ratingbar.setRatingTitle(isGoHomeWash ? "服务质量" : "洗衣质量");
        washing_ratingbar.setRatingType(true);
        washing_ratingbar.selectAllFaceDefault();
        get_goods_ratingbar.setRatingTitle("取件人员");
        get_goods_ratingbar.setRatingType(true);
        get_goods_ratingbar.selectAllFaceDefault();
        give_goods_ratingbar.setRatingTitle("送件人员");
        give_goods_ratingbar.setRatingType(true);
        give_goods_ratingbar.selectAllFaceDefault();
        // Home cleaning hides both courier bars, so their scores are never checked and
        // commitComment copies the service score into them.
        if (isGoHomeWash) {
            get_goods_ratingbar.setVisibility(View.GONE);
            give_goods_ratingbar.setVisibility(View.GONE);
        }
        rb_whole_appraise.setYourListener(new RongChainRatingBar.OnFaceIndexListener() {
            @Override
            public void getFaceIndex(int index) {
                // The first overall rating opens the detailed ratings and enables submit.
                ll_appraise_middle.setVisibility(View.VISIBLE);
                commit_apprise_btn.setClickable(true);
                commit_apprise_btn.setBackgroundResource(R.drawable.appraise_press);
                // An overall score of 5 presets all three detail bars to 5, hidden courier bars
                // included, and lower scores leave them as they were.
                if (index == 5) {
                    washing_ratingbar.setFaceImageSource(5);
                    get_goods_ratingbar.setFaceImageSource(5);
                    give_goods_ratingbar.setFaceImageSource(5);
                }
            }
        });
        // Starts disabled, and only the overall bar's listener above turns it back on.
        commit_apprise_btn.setClickable(false);
        commit_apprise_btn.setBackgroundResource(R.drawable.appraise_default);
        appraise_edit_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows length over limit with only the digits coloured, so 37
                // characters give "37/200" with its first two characters in blue. Longer text
                // still counts on, as in "215/200", and onClick then refuses to submit.
                SpannableString spanStr = new SpannableString(s.length() + "/200");
                spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, String.valueOf(s.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_show_comment_length.setText(spanStr);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // "1" means the order is already rated, so submit and the counter go away and the saved
        // rating is fetched by order_sn. Any other value, or a null order, leaves the form open.
        if (orderitem != null && "1".equals(orderitem.getCan_be_commented())) {
            commit_apprise_btn.setVisibility(View.GONE);
            tv_show_comment_length.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("order_sn", orderitem.getOrder_sn());
            httpPost(123, Constants.DELIVER_ORDER_COMMENT_DETAIL, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apraise_back_button:
                finish();
                break;
            case R.id.commit_apprise_btn:
                // Checks run in order and stop at the first failure, so the user sees one tip at a
                // time. A face index of 0 counts as no score, and the courier checks are skipped
                // for home cleaning.
                if (rb_whole_appraise.getFaceIndex() == 0) {
                    showTipsDialog("请为整体评价评分");
                } else if (washing_ratingbar.getFaceIndex() == 0) {
                    showTipsDialog(isGoHomeWash ? "请为服务质量评分" : "请为洗衣质量评分");
                } else if (!isGoHomeWash && get_goods_ratingbar.getFaceIndex() == 0) {
                    showTipsDialog("请为取件人员评分");
                } else if (!isGoHomeWash && give_goods_ratingbar.getFaceIndex() == 0) {
                    showTipsDialog("请为送件人员评分");
                } else if (appraise_edit_area.getText().toString().length() > 200) {
                    showTipsDialog("评价内容过长");
                } else {
                    commitComment();
                }
                break;
        }
    }

    /**
     * Posts the rating under tag 15. Home cleaning has no couriers, so its service score stands for
     * both courier scores.
     */
    public void commitComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderitem.getOrder_id());
        String wash = String.valueOf(washing_ratingbar.getFaceIndex());
        params.put("wash_star", wash);
        // A home cleaning service score of 4 sends wash_star, take_star and send_star all as "4".
        params.put("take_star", isGoHomeWash ? wash : String.valueOf(get_goods_ratingbar.getFaceIndex()));
        params.put("send_star", isGoHomeWash ? wash : String.valueOf(give_goods_ratingbar.getFaceIndex()));
        params.put("full_star", String.valueOf(rb_whole_appraise.getFaceIndex()));
        // Line breaks are removed before trimming, so "Good\nservice " is sent as "Goodservice".
        params.put("content", appraise_edit_area.getText().toString().replace("\n", "").trim());
        httpPost(15, Constants.GET_ORDER_COMMENT, params, true);
    }

    @Override
    public void onSucess(int requestTag, String result, boolean fromCache) {
        super.onSucess(requestTag, result, fromCache);
        // CompletedOrderEvent reaches EventBus subscribers before this screen closes.
        if (requestTag == 15) {
            Toast.makeText(this, "评价成功！", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new CompletedOrderEvent());
            finish();
        } else if (requestTag == 123) {
            // Tag 123 is the saved-rating fetch, and a null parse leaves the form as it is.
            DeliverAppraiseBean appraise = JSON.parseObject(result, DeliverAppraiseBean.class);
            if (appraise != null) {
                ll_appraise_middle.setVisibility(View.VISIBLE);
                // Locks the comment box and all four bars, so the saved rating is read-only.
                appraise_edit_area.setFocusable(false);
                rb_whole_appraise.setOffClickable();
                washing_ratingbar.setOffClickable();
                get_goods_ratingbar.setOffClickable();
                give_goods_ratingbar.setOffClickable();
                // A null or non-numeric score throws at its bar and stops the rest. If wash_star
                // fails, the take and send bars keep their defaults, and the comment below is
                // still shown.
                try {
                    rb_whole_appraise.setFaceImageSource(Integer.valueOf(appraise.getFull_star()));
                    washing_ratingbar.setFaceImageSource(Integer.valueOf(appraise.getWash_star()));
                    get_goods_ratingbar.setFaceImageSource(Integer.valueOf(appraise.getTake_star()));
                    give_goods_ratingbar.setFaceImageSource(Integer.valueOf(appraise.getSend_star()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A null or empty saved comment clears the box.
                appraise_edit_area.setText(TextUtils.isEmpty(appraise.getContent()) ? "" : appraise.getContent());
            }
        }
    }
}
