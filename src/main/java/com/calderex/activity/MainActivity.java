/*
 * Hosts the app's main screen: three fragments in a ViewPager, switched by a three-cell GridView
 * tab bar whose adapter gets new selection flags and icons on every tab change. onCreate may first
 * launch another activity chosen by the "from" extra. It then builds the pages, checks for app
 * updates through Umeng, requests login points when the saved login flag is set, and registers a
 * delivery-ack broadcast receiver. EventBus events from other screens switch the visible page and
 * post refresh events for the fragments, while Easemob chat events raise the new-message tip and a
 * notification. EventBus and the receiver are registered in onCreate and released in onDestroy,
 * and the chat listener is registered in each onResume.
 */
package com.calderex.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.calderex.R;
import com.calderex.adapter.MainGridviewAdapter;
import com.calderex.eventbus.ChangeDeliveryEvent;
import com.calderex.eventbus.HideMsgEvent;
import com.calderex.eventbus.LuxuryTradingNewOrderEvent;
import com.calderex.eventbus.PayOrderEvent;
import com.calderex.eventbus.PayOrderOnlineEvent;
import com.calderex.eventbus.RechargeIcardEvent;
import com.calderex.eventbus.RefreshIcardEvent;
import com.calderex.eventbus.RefreshTradingOrderEvent;
import com.calderex.eventbus.ShowMsgEvent;
import com.calderex.eventbus.TopOrderListEvent;
import com.calderex.eventbus.TradingNewOrderEvent;
import com.calderex.fragment.HomeFragment;
import com.calderex.fragment.MineFragment;
import com.calderex.fragment.OrderFragment;
import com.calderex.http.HttpUtil;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.IntegralCircle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.apache.http.Header;

public class MainActivity extends BaseActivity implements EMEventListener {
    /**
     * The three view fields are filled by the generated ViewBinder during ButterKnife.bind in
     * onCreate and are null before that call.
     */
    @Bind(R.id.activity_main_mviewpager)
    ViewPager activity_main_mviewpager;
    @Bind(R.id.gv_main_tab)
    GridView gv_main_tab;
    @Bind(R.id.login_integral_circle)
    IntegralCircle login_integral_circle;
    /**
     * Shared by the tab click and page-change listeners, which both replace its mainTabNameSelect
     * and mainTabIcons arrays; each array holds one entry per page, in page order.
     */
    private MainGridviewAdapter mainGridviewAdapter;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Value of the "from" extra; when non-null, onCreate starts a second activity before this
     * one's layout is built.
     */
    private String from;
    private BannerListBean bannerBtnListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launching intent carries a "from" extra, another activity is started on top,
        // and this activity still goes on to build its own UI underneath.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            from = b.getString("from");
            if (from != null) {
                Intent intent = new Intent();
                bannerBtnListBean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");
                // categroyId is forwarded as "category_id" to whichever activity is chosen below.
                String categroyId  = getIntent().getStringExtra("categroyId");
                if (categroyId != null){
                    intent.putExtra("category_id",categroyId);
                }
                // Example: from="quick" opens QuickTradingActivity, and an unknown value such as
                // "x" falls through to TradingActivity; only "tailor" also forwards the banner and
                // the from value.
                if ("high".equals(from)){
                    intent.setClass(this, LuxuryTradingActivity.class);
                }else if("quick".equals(from)){
                    intent.setClass(this, QuickTradingActivity.class);
                }else if ("feedback".equals(from)){
                    intent.setClass(this, FeedbackActivity.class);
                }else if("tailor".equals(from)){
                    if (bannerBtnListBean != null) {
                        intent.putExtra("BannerListbean", bannerBtnListBean);
                    }
                    intent.putExtra("from", from);
                    intent.setClass(this, TradingActivity.class);
                }else{
                    intent.setClass(this, TradingActivity.class);
                }
                startActivity(intent);
            }
        }

        setContentView(2130968624);
        // Must follow setContentView, because the binder finds the views in the inflated layout;
        // the EventBus registration below keeps the onEventMainThread methods active until
        // onDestroy.
        ButterKnife.bind(this);
        initActivity(this);
        EventBus.getDefault().register(this);
        // One fragment per tab; the array index must match the tab positions 0 to 2 used by both
        // listeners and the adapter arrays.
        final Fragment[] fragments = {new HomeFragment(), new OrderFragment(), new MineFragment()
        };
        mainGridviewAdapter = new MainGridviewAdapter(this);
        gv_main_tab.setAdapter(mainGridviewAdapter);
        gv_main_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap logs a per-tab analytics event, moves the pager and repaints the tab bar;
                // when the page actually changes, setCurrentItem also fires onPageSelected, which
                // writes the same arrays again.
                switch (position) {
                    case 0:
                        TCAgent.onEvent(getApplicationContext(), "底部导航栏_首页");
                        activity_main_mviewpager.setCurrentItem(0);
                        // Index 0 of each array belongs to the first tab; the selected tab gets
                        // true and its own icon id, and the others get their default ids.
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{true, false, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{2130838347, 2130837991, 2130837971};
                        mainGridviewAdapter.notifyDataSetChanged();
                        break;

                    case 1:
                        TCAgent.onEvent(getApplicationContext(), "底部导航栏_订单");
                        activity_main_mviewpager.setCurrentItem(1);
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, true, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{2130838346, 2130838020, 2130837971};
                        mainGridviewAdapter.notifyDataSetChanged();
                        //刷新订单列表
                        EventBus.getDefault().post(new TopOrderListEvent());
                        break;
                    case 2:
                        TCAgent.onEvent(getApplicationContext(), "底部导航栏_我的");
                        activity_main_mviewpager.setCurrentItem(2);
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, false, true};
                        mainGridviewAdapter.mainTabIcons = new int[]{2130838346, 2130837991, 2130837972};
                        mainGridviewAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        MainViewPager mainViewPager = new MainViewPager(getSupportFragmentManager(), fragments);
        activity_main_mviewpager.setAdapter(mainViewPager);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive and
        // keep their state while the user swipes.
        activity_main_mviewpager.setOffscreenPageLimit(3);
        activity_main_mviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes by mirroring the click switch, but without the analytics call or
                // the order-list refresh.
                switch (position) {
                    case 0:
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{true, false, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{2130838347, 2130837991, 2130837971};
                        mainGridviewAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, true, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{2130838346, 2130838020, 2130837971};
                        mainGridviewAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, false, true};
                        mainGridviewAdapter.mainTabIcons = new int[]{2130838346, 2130837991, 2130837972};
                        mainGridviewAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Errors during update setup are swallowed, so they never stop onCreate.
        try {
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            prepare4UmengUpdate();
        } catch (Exception e) {
        }

        //登陆获取积分
        if ((boolean) SharedPreferencesUtil.getData(this, "Is_Logined", false)) {
            getLoginIntegral();
        }

        //开启注册回执监听，然后注销广播是在actiivty销毁的时候
        IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getDeliveryAckMessageBroadcastAction());
        // Priority 5 ranks this receiver among receivers of the same ordered broadcast; it is
        // unregistered in onDestroy.
        deliveryAckMessageIntentFilter.setPriority(5);
        registerReceiver(deliveryAckMessageReceiver, deliveryAckMessageIntentFilter);
        // Is_To_Orderlist opens the orders page after a 1000 ms delay on the main thread and posts
        // PayOrderOnlineEvent to refresh it.
        if (getIntent().getBooleanExtra("Is_To_Orderlist", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity_main_mviewpager.setCurrentItem(1);
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                }
            }, 1000);

        }
        // Catches any exception, including a failed cast of the Application, so screen tracking
        // cannot break start-up.
        try {
            CalderexApplication application = (CalderexApplication) getApplication();
            application.getTracker().trackScreenView("/qidong_page", "启动应用");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty parameter map to the login-points endpoint and parses the reply as
     * HttpCommonBean; parse errors are printed, onFailure does nothing, and the screen is not
     * updated either way.
     */
    public void getLoginIntegral() {
        HashMap<String, String> mainParams = new HashMap<>();
        mainParams.clear();
        HttpUtil httpUtil = new HttpUtil(this);
        httpUtil.post("http://api.laundry.example/client/v3/add_point_for_login?", mainParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String data = new String(bytes);
                    HttpCommonBean httpCommonBean = JSON.parseObject(data, HttpCommonBean.class);
                    httpCommonBean.isRet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Slides the view up by half the height from DensityUtil.getHeightInPx over 500 ms and keeps
     * it there, turns it 90 degrees about the Y axis over 500 ms starting at 1000 ms, and sets it
     * GONE at 2000 ms. Example: a height of 1920 px moves it up 960 px. ObjectAnimator needs API
     * 11, hence the TargetApi.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showIntegralCircle(final View view) {
        view.setVisibility(View.VISIBLE);
        // 显示从隐藏到出现
        float height = DensityUtil.getHeightInPx(this);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -height / 2);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0, 90f);
                animator.setDuration(500);
                animator.start();
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏视图
                view.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * 升级有三种情况，没更新，有更新，强制更新。
     * 是否强制更新由在线参数 UpdateParas 控制。
     */
    private void prepare4UmengUpdate() {
        MobclickAgent.updateOnlineConfig(this);
        String UpdateParas = MobclickAgent.getConfigParams(this, "UpdateParas");
        UmengUpdateAgent.update(this);
        if (!TextUtils.isEmpty(UpdateParas)) {
            // UpdateParas is a ';'-separated list of version entries; for example, "2.1.0F;2.0.0"
            // running as version 2.1.0 forces the update and marks the F entry.
            String[] UpdateParasArray = UpdateParas.split(";");
            UmengUpdateAgent.update(this);
            String curr_version_name = null;
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                curr_version_name = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String aimString = null;
            // contains is a substring test, so an entry matches when it includes the version name
            // anywhere; forceUpdate runs for each match, and the last match stays in aimString.
            for (String string : UpdateParasArray) {
                if (string.contains(curr_version_name)) {
                    aimString = string;
                    UmengUpdateAgent.forceUpdate(this);
                }
            }

            // Copied into a final local so the anonymous dialog listener can read it.
            final String aimStrings = aimString;

            UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {

                @Override
                public void onClick(int status) {
                    // Only status 6 is handled, and the activity finishes only when a version
                    // entry matched and contains "F".
                    switch (status) {
                        case 6:
                            if (aimStrings != null) {
                                if (aimStrings.contains("F"))
                                    finish();
                            }
                            break;
                    }
                }
            });
        }

    }


    /**
     * 回执消息的广播接收器
     */
    private BroadcastReceiver deliveryAckMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // For an ordered broadcast, abortBroadcast keeps lower-priority receivers from getting
            // it; the message id and sender are then read, and the conversation is fetched by
            // sender name.
            abortBroadcast();
            try {
                intent.getStringExtra("msgid");
                String from = intent.getStringExtra("from");
                EMChatManager.getInstance().getConversation(from);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected boolean onBackKeyDown() {
        // With Is_From_Inapp set, this returns false and leaves the press unconsumed. Otherwise a
        // second press within 2000 ms finishes: presses at 10000 and 11500 ms differ by 1500, so
        // the second one finishes, while a gap of 2500 only shows the toast again and restarts the
        // window.
        boolean Is_From_Inapp = (boolean) SharedPreferencesUtil.getData(this, "Is_From_Inapp", false);
        if (!Is_From_Inapp) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 消息监听的监听器
     *
     * @param event
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only new-message events get past this check, and it runs before the event data is cast
        // to EMMessage.
        if (event.getEvent() != EMNotifierEvent.Event.EventNewMessage) {
            return;
        }
        EMMessage message = (EMMessage) event.getData();
        // message_type defaults to 0 when missing; type 2 gets no tip, no sound and no
        // notification.
        int lastRecievedMessageType = message.getIntAttribute("message_type", 0);
        switch (event.getEvent()) {
            case EventNewMessage: //接收新消息
                //消息类型不为2时显示新消息提示
                if (lastRecievedMessageType != 2)
                    try {
                        // The saved flag and ShowMsgEvent signal other screens to show the unread
                        // tip; this activity's own ShowMsgEvent handler repaints the tab bar.
                        SharedPreferencesUtil.saveData(this, "Is_Show_Msg_Tips", true);
                        EventBus.getDefault().post(new ShowMsgEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // Group and chat-room messages are keyed by their target, and single chats by
                // their sender.
                String username = null;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    username = message.getTo();
                } else {
                    // 单聊消息
                    username = message.getFrom();
                }

                // Vibration, tone and notification are raised only for one fixed support username
                // and only when the message type is not 2.
                if (username.equals("laundrysupport") && lastRecievedMessageType != 2) {
                    EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                    EaseUI.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            case EventOfflineMessage:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for four chat event types, though onEvent acts only on new messages; the
        // listener is removed in onDestroy.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
                EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pages over a fixed fragment array; getItem returns the stored instance, and
     * FragmentPagerAdapter asks for it only when that page's fragment is not yet in the
     * FragmentManager.
     */
    class MainViewPager extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public MainViewPager(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread; a new order switches to the
     * orders page and asks it to refresh.
     */
    public void onEventMainThread(TradingNewOrderEvent event) {
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new RefreshTradingOrderEvent());
    }

    public void onEventMainThread(LuxuryTradingNewOrderEvent event) {
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new RefreshTradingOrderEvent());
    }

    /**
     * Payment and delivery changes also open the orders page, but post PayOrderOnlineEvent
     * instead.
     */
    public void onEventMainThread(PayOrderEvent event) {
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new PayOrderOnlineEvent());
    }

    public void onEventMainThread(ChangeDeliveryEvent event) {
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new PayOrderOnlineEvent());
    }

    /**
     * A card recharge opens the third page and posts RefreshIcardEvent.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        activity_main_mviewpager.setCurrentItem(2);
        EventBus.getDefault().post(new RefreshIcardEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, and the catch prints that
        // error instead of letting onDestroy crash.
        EventBus.getDefault().unregister(this);
        try {
            EMChatManager.getInstance().unregisterEventListener(this);
            unregisterReceiver(deliveryAckMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both message events only repaint the tab bar; the null check covers an event arriving before
     * onCreate has created the adapter.
     */
    public void onEventMainThread(HideMsgEvent hideMsgEvent) {
        if (mainGridviewAdapter != null)
            mainGridviewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ShowMsgEvent event) {
        if (mainGridviewAdapter != null)
            mainGridviewAdapter.notifyDataSetChanged();
    }
}
