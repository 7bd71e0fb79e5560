/*
 * Screen for gifting a coupon over WeChat: it loads the coupon's card images, lets the user pick
 * one as the cover and type a message, then shares. onCreate reads the coupon id and price from
 * the intent and starts two requests, and onSucess tells their replies apart by task id. Task 142
 * returns image URLs for initData. Task 144 returns the WeChat avatar and nickname, which are
 * saved and then passed to createShareInfo as task 143, whose reply opens the share dialog. A
 * WxLoginEvent restarts that chain with the login code, and a WxShareEvent closes the screen.
 */
package com.calderex.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.activity.wxapi.WXEntryActivity;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.uikit.dialog.ShareMsgDialog;
import com.calderex.user.adapter.GiftCardAdapter;
import com.calderex.user.event.WxLoginEvent;
import com.calderex.user.event.WxShareEvent;
import com.calderex.user.model.CardBean;
import com.calderex.user.model.InviteFriendsInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCouponActivity extends BaseNetActivity {
    private String price = "";
    /**
     * Message sent with the share, replaced by whatever the user types; its seven characters match
     * the 7/50 counter set in onCreate.
     */
    private String content = "让生活多份自在";
    private List<CardBean> images;
    private String avatar;
    private String nickname;
    private GiftCardAdapter giftCardAdapter;
    /**
     * URL of the selected card, sent as cover_img; keeps this initial value unless initData finds
     * at least one image.
     */
    private String cover_image=" ";
    private JSONObject jsonObject;
    private String couponId;
    @Bind(R.id.card_all)
    RecyclerView card_images;
    @Bind(R.id.image_card)
    ImageView big_image;
    @Bind(R.id.header_title)
    TextView titleView;
    @Bind(R.id.tip)
    TextView tip;
    @Bind(R.id.price)
    TextView priceText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftcoupon);
        setColor(this, "#00a0e9");
        // getStringExtra returns null when the extra is absent, and the price line then reads
        // ¥null.
        price = getIntent().getStringExtra("couponPrice");
        couponId=getIntent().getStringExtra("couponId");
        // Must run after setContentView and before the first use of a bound view such as
        // titleView.
        ButterKnife.bind(this);
        titleView.setText("赠送好友");
        tip.setText("7/50");
        setSmallText();
        Log.v("生命周期A","onCreate");
        // Both requests start here, and the reply to getWxImage leads on to createShareInfo
        // without a tap on invite.
        getImage(couponId);
        getWxImage("1111");
    }
    public void setSmallText()
    {
        int titleColor = getResources().getColor(R.color.white);
        // The span covers index 0 to 1, which is only the currency sign. For price 20 the text is
        // ¥20: just ¥ gets the white size-12 style, and the digits keep the view's own style.
        SpannableString summarySpan = new SpannableString("¥" +price);
        ColorSizeSpan span = new ColorSizeSpan(titleColor, 12, true);
        summarySpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(summarySpan);
    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.v("生命周期A","onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v("生命周期A","onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("生命周期A","onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("生命周期A","onResume");
    }

    /**
     * Builds one CardBean per URL and selects only the first. An empty list keeps the cover and
     * preview as they are, and a null list throws NullPointerException.
     */
    public void initData(List<String> array)
    {
        images=new ArrayList<>();
        for (int i=0;i<array.size();i++)
        {
            CardBean c=new CardBean();
            c.setUrl(array.get(i));
            if (i==0)
            {
                c.setSelect(true);
            }
            else
            {
                c.setSelect(false);
            }
            images.add(c);
        }
        if (images.size() > 0)
        {
            cover_image=images.get(0).getUrl();
            // dontAnimate turns off Glide's load animation for this first image; the click handler
            // below does not use it.
            Glide.with(this).load(images.get(0).getUrl()).dontAnimate().placeholder(big_image.getDrawable()).into(big_image);
        }

        giftCardAdapter = new GiftCardAdapter(images,this, R.layout.card_list_item);
        // A click walks the whole list so that exactly one card stays selected, moves the cover
        // and the large preview to it, and then redraws every row so the marks refresh.
        giftCardAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for(int i=0;i<images.size();i++)
                {
                    if(i==position)
                    {
                        images.get(i).setSelect(true);
                        cover_image=images.get(i).getUrl();
                        // Using the current drawable as the placeholder keeps the old picture
                        // visible until the new one has loaded.
                        Glide.with(GiftCouponActivity.this).load(images.get(i).getUrl()).placeholder(big_image.getDrawable()).into(big_image);
                    }
                    else
                    {
                        images.get(i).setSelect(false);
                    }
                }
                giftCardAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Cards are laid out in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        card_images.setLayoutManager(linearLayoutManager);
        giftCardAdapter.setHasStableIds(true);
        card_images.setAdapter(giftCardAdapter);
    }

    public void onEventMainThread(WxLoginEvent event) {
       // The login code from the event replaces the fixed code sent in onCreate, so a finished
       // authorization runs task 144 and then task 143 again.
       getWxImage(event.getCode());
    }

    /**
     * Posts the code to the WeChat info endpoint as task 144; onSucess reads avatar and nickname
     * from the reply.
     */
    public void getWxImage(String code)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        httpPost(144, Constants.GET_WX_INFO, params, true);
    }
    /**
     * Sends all share fields as task 143. Avatar and nickname come from the latest task 144 reply,
     * so this must run after it, which onSucess arranges.
     */
    public void createShareInfo()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("coupon_id", couponId);
        params.put("avatar",avatar);
        params.put("content",content);
        params.put("cover_img",cover_image);
        params.put("nickname",nickname);
        params.put("coupon_price",price);
        httpPost(143, Constants.CRATE_SHARE, params, true);
    }
    /**
     * Fetches the coupon's list of image URLs as task 142; onSucess hands the list to initData.
     */
    public void getImage(String couponId)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("coupon_id", couponId);
        httpGet(142, Constants.GET_COUPON_IMAGE, params, true);
    }
    @OnClick(R.id.invite)
    public void invite()
    {
        // An empty stored avatar means no info reply has been saved yet, so the user is asked
        // first. Cancelling or choosing the negative button sends nothing, and both branches end
        // in the same authorization request.
        if (SPUtil.getData(this, KeepingData.AVATOR,"").equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setMessage("需要微信授权获取头像和昵称");
            builder.setTitle("微信授权");
            builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IWXAPI api = WXAPIFactory.createWXAPI(GiftCouponActivity.this, WXEntryActivity.getWeChatIdKey(), false);
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for the scope that exposes the user's profile.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
            });
            builder.setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            builder.show();
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(GiftCouponActivity.this, WXEntryActivity.getWeChatIdKey(), false);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }
    @OnTextChanged(R.id.share_text)
    public void OnTextChange(CharSequence s,int start,int before,int count)
    {
       // The counter shows the live character count over 50; for example, typing hello gives 5/50.
       content=s.toString();
       tip.setText(""+content.length()+"/50");
    }
    @OnClick(R.id.header_back_btn)
    public void toFinishSelf() {
        onBackKeyDown();
    }

    @Override
    public void onSucess(int task_Id, String result, boolean isCache) {
        super.onSucess(task_Id, result, isCache);
       // Task 142 replies with a JSON array of URL strings; the other two tasks reply with a JSON
       // object.
       if (task_Id==142)
       {
           List<String> imageUrl= JSON.parseArray(result,String.class);
           initData(imageUrl);
       }
        else
       {
           try {
               if (task_Id==143)
               {
                  // All four share keys must be present. A missing one throws JSONException, which
                  // is caught below, and then no dialog opens.
                  jsonObject=new JSONObject(result);
                   InviteFriendsInfo share_data = new InviteFriendsInfo();
                   share_data.setShare_desc(jsonObject.getString("share_desc"));
                   share_data.setShare_img(jsonObject.getString("share_img"));
                   share_data.setShare_title(jsonObject.getString("share_title"));
                   share_data.setUrl(jsonObject.getString("share_url"));
                   new ShareMsgDialog(this,this,R.style.customdialog_style,share_data,null).show();
               }
               else if (task_Id==144)
               {
                   jsonObject=new JSONObject(result);
                   // Once the avatar is saved, invite skips its authorization prompt on later
                   // taps.
                   avatar=jsonObject.getString("avatar");
                   nickname=jsonObject.getString("nickname");
                   SPUtil.saveData(this, KeepingData.AVATOR,avatar);
                   SPUtil.saveData(this,KeepingData.NICKNAME,nickname);
                   createShareInfo();
               }

           } catch (JSONException e) {
           }

       }
    }

    @Override
    public void onError(int task_Id, String result, int errorCode) {
        super.onError(task_Id, result, errorCode);
    }

    public void onEventMainThread(WxShareEvent event) {
        finish();
    }
}
