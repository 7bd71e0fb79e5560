/*
 * Hosts a three-tab shell: a pager of home, order and mine fragments kept in step with a grid tab
 * bar, where a tap moves the pager and a page change restyles the tab icons, the label selection
 * and the container background. Network calls go through BaseNetActivity with an integer action
 * id, and onSucess and onError dispatch on that id: 0 checks for an app update, 92 refreshes the
 * session, 132 sets the reserve flag, and 157 and 158 drive the coupon popup. EventBus handlers
 * switch pages and re-post refresh events for the fragments, while chat-message events drive the
 * unread marker. The update path runs from the dialog through the download thread, getInstallFile,
 * the signature check and installApk, with permission and install results looping back through
 * onActivityResult.
 */
package com.calderex.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.calderex.activity.R;
import com.calderex.main.adapter.MainGridviewAdapter;
import com.calderex.main.event.InstallAfterDownloadEvent;
import com.calderex.main.event.PrivateAgreeEvent;
import com.calderex.main.event.ShowChajiaEvent;
import com.calderex.main.event.UpdatAfterOkEvent;
import com.calderex.main.fragment.HomeFragment;
import com.calderex.main.model.DialogBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.onlinechat.controller.EaseUI;
import com.calderex.order.event.ChangeDeliveryEvent;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.event.RefreshTradingOrderEvent;
import com.calderex.order.event.TopOrderListEvent;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.fragment.OrderFragment;
import com.calderex.pay.activity.CouponActivity;
import com.calderex.pay.event.ExpressEvent;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.event.RefreshIcardEvent;
import com.calderex.uikit.dialog.CouponDialog;
import com.calderex.uikit.dialog.LuxuryChajiaDialog;
import com.calderex.uikit.dialog.UpdateDialog;
import com.calderex.uikit.view.NoSlideViewPager;
import com.calderex.user.event.ChangeCityEvent;
import com.calderex.user.event.CouponLoginEvent;
import com.calderex.user.event.HideMsgEvent;
import com.calderex.user.event.MainPageEvent;
import com.calderex.user.event.ShowMsgEvent;
import com.calderex.user.fragment.MineFragment;
import com.calderex.user.login.LoginHelper;
import com.calderex.user.model.UserBean;
import com.calderex.utils.Constants;
import com.calderex.utils.DownloadAppThread;
import com.calderex.utils.ExternalStorage;
import com.calderex.utils.JsonUtil;
import com.calderex.utils.KeepingData;
import com.calderex.utils.LogUtil;
import com.edx.lib.utils.ApkUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 主页面，即首页的Activity
 */
public class MainActivity extends BaseNetActivity implements EMEventListener {

    /**
     * Request code for the installer intent; onActivityResult treats any non-OK result for it as a
     * failed install and resets the update dialog's content.
     */
    private static int INSTALL = 877;
    /**
     * Request code for the unknown-sources settings screen; an OK result retries installApk, and
     * any other result resets the dialog.
     */
    private static int REQUEST_CODE_UNKNOWN_APP = 1001;
    NoSlideViewPager activity_main_mviewpager;
    GridView gv_main_tab;
    RelativeLayout main_contain;
    private MainGridviewAdapter mainGridviewAdapter;
    /**
     * Latest version code from the update reply, stored when a dialog is shown; getInstallFile
     * builds the APK name from it, so while it is still empty the name is "calderex.apk".
     */
    private String versionCode = "";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Result of checkSelfPermission for storage write; it is -1 until first checked, and the
     * update dialog listeners start a download only when it equals 0 (PERMISSION_GRANTED).
     */
    private int store_permission = -1;
    /**
     * Both storage permissions are requested together by verifyStoragePermissions under
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView so the layout is inflated
        // under a see-through status bar; on KitKat only the translucent flag applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // From API 21 the translucent flag is swapped for layout behind the status bar, which the
        // app draws itself and sets to transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Drops the window background drawable so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The view fields stay null until bind runs, so every view use below depends on this
        // order.
        ButterKnife.bind(this);

        // The session refresh runs only for a logged-in user; its reply arrives as action 92 and
        // is handed to LoginHelper.updateSession.
        if (isLogin()) {
            httpPost(92, Constants.UPDATE_SESSION, new HashMap<String, String>(), false);
        }

        activity_main_mviewpager.setNoScroll(false);

        // Each slot reuses a fragment the FragmentManager already restored after recreation, or
        // else the fresh instance passed in. The index order must match the tab order used in the
        // click and page listeners.
        Fragment[] fragments = new Fragment[3];
        fragments[0] = instantiateFragment(activity_main_mviewpager, 0, new HomeFragment());
        fragments[1] = instantiateFragment(activity_main_mviewpager, 1, new OrderFragment());
        fragments[2] = instantiateFragment(activity_main_mviewpager, 2, new MineFragment());

        mainGridviewAdapter = new MainGridviewAdapter(MainActivity.this);
        gv_main_tab.setAdapter(mainGridviewAdapter);
        // A tap moves the pager and replaces the adapter's selection and icon arrays as a whole,
        // with the single true entry and the pressed icon at the tapped index;
        // notifyDataSetChanged then redraws the grid.
        gv_main_tab.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        activity_main_mviewpager.setCurrentItem(0);
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{true, false, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{R.drawable.wash_press_icon, R.drawable.order_default_icon, R.drawable.my_default_icon};
                        mainGridviewAdapter.notifyDataSetChanged();
                        main_contain.setBackgroundResource(R.color.maincontain);
                        break;
                    case 1:
                        activity_main_mviewpager.setCurrentItem(1);
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, true, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{R.drawable.wash_default_icon, R.drawable.order_press_icon, R.drawable.my_default_icon};
                        mainGridviewAdapter.notifyDataSetChanged();
                        // Only a tap on the order tab posts TopOrderListEvent; a swipe to the same
                        // page goes through onPageSelected, which does not post it.
                        EventBus.getDefault().post(new TopOrderListEvent());
                        main_contain.setBackgroundResource(R.color.fragment_bar_text_color);
                        break;
                    case 2:
                        activity_main_mviewpager.setCurrentItem(2);
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, false, true};
                        mainGridviewAdapter.mainTabIcons = new int[]{R.drawable.wash_default_icon, R.drawable.order_default_icon, R.drawable.my_press_icon};
                        mainGridviewAdapter.notifyDataSetChanged();
                        // The mine background image is set only above API 17; on older devices the
                        // container keeps whatever background the previous tab set.
                        if (Build.VERSION.SDK_INT > 17) {
                            main_contain.setBackgroundResource(R.drawable.mine_top_bg);
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        MainViewPager mainViewPager = new MainViewPager(getSupportFragmentManager(), fragments);
        activity_main_mviewpager.setAdapter(mainViewPager);
        // With a limit of 3 and only 3 pages, every fragment stays alive, so switching tabs does
        // not recreate them.
        activity_main_mviewpager.setOffscreenPageLimit(3);

        // The update check runs on every creation; the reply is handled as action 0 in onSucess.
        getUpdateInfo();


        activity_main_mviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Repeats the tap handler's restyling so the tab bar also follows swipes and
            // programmatic setCurrentItem calls. When a tap actually changes the page, the styling
            // runs here a second time with the same values.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{true, false, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{R.drawable.wash_press_icon, R.drawable.order_default_icon, R.drawable.my_default_icon};
                        mainGridviewAdapter.notifyDataSetChanged();
                        main_contain.setBackgroundResource(R.color.maincontain);
                        break;
                    case 1:
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, true, false};
                        mainGridviewAdapter.mainTabIcons = new int[]{R.drawable.wash_default_icon, R.drawable.order_press_icon, R.drawable.my_default_icon};
                        mainGridviewAdapter.notifyDataSetChanged();
                        main_contain.setBackgroundResource(R.color.fragment_bar_text_color);
                        break;
                    case 2:
                        mainGridviewAdapter.mainTabNameSelect = new boolean[]{false, false, true};
                        mainGridviewAdapter.mainTabIcons = new int[]{R.drawable.wash_default_icon, R.drawable.order_default_icon, R.drawable.my_press_icon};
                        mainGridviewAdapter.notifyDataSetChanged();
                        if (Build.VERSION.SDK_INT > 17) {
                            main_contain.setBackgroundResource(R.drawable.mine_top_bg);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The login points request is posted as action 93; onSucess has no branch for it, so only
        // BaseNetActivity's own handling applies.
        if ((boolean) SPUtil.getData(this, "Is_Logined", false)) {
            getLoginIntegral();
        }

        // When launched with Is_To_Orderlist, the page switch and PayOrderOnlineEvent run 1000 ms
        // after onCreate, on a Handler created on the main thread and so bound to its looper.
        if (this.getIntent().getBooleanExtra("Is_To_Orderlist", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity_main_mviewpager.setCurrentItem(1);
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                }
            }, 1000);
        }
    }

    /**
     * Sends the installed version code as a query parameter; the reply drives the update dialog
     * through onSucess action 0.
     */
    public void getUpdateInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("version_code", "" + ApkUtil.getAppVersionCode(this));
        httpGet(0, Constants.GET_UPDATE_INFO, map);
    }

    /**
     * Uses the stored phone number, or "" when none is saved. Reply action 157 opens the popup's
     * CouponDialog.
     */
    public void getCouponInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("mobile", (String) SPUtil.getData(MainActivity.this, "User_Phone_Num", ""));
        httpGet(157, Constants.GET_HOMEPAGE_POPUP, hashMap);
    }

    public void getLoginIntegral() {
        HashMap<String, String> map = new HashMap<>();
        httpPost(93, Constants.GET_USER_INTEGRAL_LOGIN, map);
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    /**
     * Returns false, with no toast and no finish, when Is_From_Inapp is set, and otherwise returns
     * true. For example, a press at 10000 ms shows the toast and stores 10000; a second press at
     * 11500 ms (a gap of 1500, not over 2000) finishes, while one at 12500 ms shows the toast
     * again.
     */
    @Override
    public boolean onBackKeyDown() {
        if ((boolean) SPUtil.getData(this, "Is_From_Inapp", false)) {
            return false;
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Chat callback for the EventNewMessage registration made in onResume. A message_type
     * attribute of 2 skips both the unread marker and the notification, and an absent attribute
     * reads as 0. Any other type saves Is_Show_Msg_Tips and posts ShowMsgEvent, which this
     * activity also receives to redraw the tab grid.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage) event.getData();
        int msgtype = message.getIntAttribute("message_type", 0);
        switch (event.getEvent()) {
            case EventNewMessage: // 普通消息
                // Group and chat-room messages are keyed by recipient, and one-to-one messages by
                // sender.
                String username = null;
                // 群组消息
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    username = message.getTo();
                } else {
                    // 单聊消息
                    username = message.getFrom();
                }

                if (msgtype != 2) {
                    try {
                        SPUtil.saveData(this, "Is_Show_Msg_Tips", true);
                        EventBus.getDefault().post(new ShowMsgEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only messages from the edaixikefu account vibrate, play a tone and raise a
                // status-bar notice.
                if (username.equals("edaixikefu") && msgtype != 2) {
                    // 振动并播放提示音
                    EaseUI.getInstance().getNotifier().viberateAndPlayTone(message);
                    //设置状态栏的消息提示
                    EaseUI.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the stored user id, or "" when none is saved, as action 132. onSucess sets
     * IS_CAN_RESERVE from the reply, and onError can clear it.
     */
    public void getReverse() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        httpPost(132, Constants.DELIVER_REVERSE, map, false);
    }

    /**
     * Registers for new-message events on every resume; the matching unregister is in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }

    /**
     * Shows the order tab and asks the order list to refresh.
     */
    public void onEventMainThread(TradingNewOrderEvent tradingNewOrderEvent) {
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new RefreshTradingOrderEvent());

    }

    /**
     * Re-reads the storage-write permission so a later tap on the update dialog's button checks
     * the current grant rather than the one captured when the dialog opened.
     */
    public void onEventMainThread(UpdatAfterOkEvent updatAfterOkEvent) {
        store_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The go-home-wash flag is forwarded as RefreshTradingOrderEvent(true); otherwise the
     * no-argument event is posted.
     */
    public void onEventMainThread(LuxuryTradingNewOrderEvent luxuryTradingNewOrderEvent) {
        activity_main_mviewpager.setCurrentItem(1);

        if (luxuryTradingNewOrderEvent.isGoHomeWash()) {
            EventBus.getDefault().post(new RefreshTradingOrderEvent(true));
        } else {
            EventBus.getDefault().post(new RefreshTradingOrderEvent());
        }
    }

    public void onEventMainThread(MainPageEvent homePageEvent) {
        activity_main_mviewpager.setCurrentItem(0);

    }

    /**
     * Refreshes the reserve flag for a logged-in user, then shows the order tab and posts
     * PayOrderOnlineEvent; the ExpressEvent handler below does the same.
     */
    public void onEventMainThread(PayOrderEvent payorderEvent) {
        if (isLogin()) {
            getReverse();
        }
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new PayOrderOnlineEvent());

    }

    public void onEventMainThread(ExpressEvent payorderEvent) {
        if (isLogin()) {
            getReverse();
        }
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new PayOrderOnlineEvent());

    }

    /**
     * Same page switch and event as the payment handlers, but without the reserve refresh.
     */
    public void onEventMainThread(ChangeDeliveryEvent changeddev) {
        activity_main_mviewpager.setCurrentItem(1);
        EventBus.getDefault().post(new PayOrderOnlineEvent());

    }

    /**
     * Shows the mine tab and posts RefreshIcardEvent.
     */
    public void onEventMainThread(RechargeIcardEvent refresh) {
        activity_main_mviewpager.setCurrentItem(2);
        EventBus.getDefault().post(new RefreshIcardEvent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    /**
     * Only redraws the tab grid; no adapter data is changed here.
     */
    public void onEventMainThread(HideMsgEvent eh) {
        if (mainGridviewAdapter != null) {
            mainGridviewAdapter.notifyDataSetChanged();
        }

    }

    private BroadcastReceiver deliveryAckMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();
        }
    };

    /**
     * Installs the file at getInstallFile's path, which depends on the versionCode stored when the
     * update dialog was shown.
     */
    public void onEventMainThread(InstallAfterDownloadEvent event) {
        installApk(getInstallFile());
    }


    /**
     * After the privacy agreement is accepted, requests the coupon popup as action 157.
     */
    public void onEventMainThread(PrivateAgreeEvent event) {
        getCouponInfo();
    }

    /**
     * Claims the coupon of the popup last shown, using the id from the dialogBean set by action
     * 157. Reply 158 closes the dialog and opens CouponActivity.
     */
    public void onEventMainThread(CouponLoginEvent event) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", dialogBean.getId());
        httpGet(158, Constants.GET_POPUP_COUPON, hashMap, true);
    }

    public void onEventMainThread(ShowMsgEvent eh) {
        if (mainGridviewAdapter != null) {
            mainGridviewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Update dialog last shown; onActivityResult and installApk use it to restore its content
     * after a failed install.
     */
    private UpdateDialog updateDialog;
    private CouponDialog couponDialog;
    /**
     * Popup data from action 157; its id is sent when the coupon is claimed.
     */
    private DialogBean dialogBean;


    /**
     * Shows a LuxuryChajiaDialog built from a screenshot and the event, stretched to full width
     * with no decor padding and sized to its content in height.
     */
    public void onEventMainThread(ShowChajiaEvent event) {
        LuxuryChajiaDialog updateDialog = new LuxuryChajiaDialog(MainActivity.this,
                R.style.delivery_tips_dialog_style, "服务明细", getScreenShot(), event);
        Window window = updateDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        updateDialog.show();
    }

    /**
     * Dispatches on the action id given to httpGet or httpPost; the base handling runs first, then
     * this switch.
     */
    @Override
    public void onSucess(int action, String response, boolean isCacheData) {
        super.onSucess(action, response, isCacheData);
        switch (action) {
            case 0:
                try {
                    Object object = new JSONTokener(response).nextValue();
                    // Cached copies and array replies are ignored, so an update prompt comes only
                    // from a fresh object reply.
                    if (isCacheData || object instanceof JSONArray) {
                        return;
                    } else {
                        final JSONObject jsonObject = (JSONObject) object;
                        int update_method = JsonUtil.getInt(jsonObject, "update_method");
                        String latest_version_code = JsonUtil.getString(jsonObject, "latest_version_code");
                        final String update_url = JsonUtil.getString(jsonObject, "update_url");
                        // update_log holds a JSON array as a string, and its entries are joined
                        // with newlines; for example, ["a","b","c"] becomes "a\nb\nc" with no
                        // trailing newline.
                        String jsonArrayString = JsonUtil.getString(jsonObject, "update_log");
                        StringBuffer sb = new StringBuffer();
                        if (jsonArrayString != null) {
                            JSONArray jsonArray = new JSONArray(jsonArrayString);


                            for (int i = 0; i < jsonArray.length(); i++) {
                                sb.append(jsonArray.get(i));
                                if (i != jsonArray.length() - 1) {
                                    sb.append("\n");
                                }

                            }
                        }

                        // The dialog appears only for a newer version: installed 119 and latest
                        // "120" pass this check, 120 and "120" do not. A non-numeric
                        // latest_version_code throws, and the outer catch drops the reply.
                        if (!latest_version_code.equals(null) && ApkUtil.getAppVersionCode(MainActivity.this) < Integer.parseInt(latest_version_code)) {
                            // The permission is captured when the dialog opens; UpdatAfterOkEvent
                            // refreshes it later.
                            store_permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // update_method 0 shows the dialog marked forced with setUpdateForce,
                            // 1 shows the same dialog without that call, 2 only logs, and any
                            // other value shows nothing.
                            if (update_method == 0) {
                                updateDialog = new UpdateDialog(MainActivity.this, R.style.customdialog_complain_style);
                                updateDialog.show();
                                updateDialog.setUpdateContent(sb.toString());
                                updateDialog.setUpdateForce();
                                versionCode = latest_version_code;


                                // On confirm without storage permission, only a toast appears.
                                // With the permission, a download thread reports progress through
                                // a MyHandler bound to this dialog, and since the handler is
                                // created on the main thread, the progress updates run there.
                                updateDialog.setYourListener(new UpdateDialog.UpdateDialogButtonListener() {
                                    @Override
                                    public void isUpdate(boolean update) {
                                        if (update) {
                                            if (store_permission != 0) {
                                                Toast.makeText(MainActivity.this, "请在设置-应用-e袋洗-打开文件读写权限", Toast.LENGTH_SHORT).show();
                                            } else {
                                                MyHandler mhandle = new MyHandler(updateDialog);

                                                DownloadAppThread thread = new DownloadAppThread(update_url, latest_version_code, MainActivity.this, mhandle);
                                                thread.start();

                                            }
                                        }
                                    }
                                });


                            } else if (update_method == 1) {
                                updateDialog = new UpdateDialog(MainActivity.this, R.style.customdialog_complain_style);
                                updateDialog.show();
                                versionCode = latest_version_code;
                                updateDialog.setUpdateContent(sb.toString());
                                // Same confirm behaviour as the forced branch; only the
                                // setUpdateForce call differs.
                                updateDialog.setYourListener(new UpdateDialog.UpdateDialogButtonListener() {
                                    @Override
                                    public void isUpdate(boolean update) {
                                        if (update) {
                                            if (store_permission != 0) {
                                                Toast.makeText(MainActivity.this, "请在设置-应用-e袋洗-打开文件读写权限", Toast.LENGTH_SHORT).show();
                                            } else {
                                                MyHandler mhandle = new MyHandler(updateDialog);

                                                DownloadAppThread thread = new DownloadAppThread(update_url, latest_version_code, MainActivity.this, mhandle);
                                                thread.start();


                                            }
                                        }
                                    }
                                });

                            } else if (update_method == 2) {
                                LogUtil.d("PATCH", "接口检测到补丁");
                            }

                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Parses the reply into a UserBean and stores it as the current session.
            case 92:
                UserBean userBean = JSON.parseObject(response, UserBean.class);
                LoginHelper.updateSession(MainActivity.this, userBean);
                break;

            case 132:
                // Reserving is allowed only when the reply is exactly "[]"; any other body,
                // including "[ ]" with a space, sets it false.
                if (response.equals("[]")) {
                    SPUtil.saveData(this, KeepingData.IS_CAN_RESERVE, true);
                } else {
                    SPUtil.saveData(this, KeepingData.IS_CAN_RESERVE, false);
                }


                break;
            case 157:
                // The popup comes as an object; "[]" means this phone has already claimed it.
                if (response.startsWith("{")) {
                    dialogBean = JSON.parseObject(response, DialogBean.class);
                    couponDialog = new CouponDialog(MainActivity.this, R.style.coupon_dialog, dialogBean, MainActivity.this);
                    couponDialog.show();
                }
                break;
            // The claim succeeded, so the popup is closed if still open and CouponActivity is
            // opened.
            case 158:
                if (couponDialog != null && couponDialog.isShowing()) {
                    couponDialog.dismiss();
                }
                Intent intent = new Intent(MainActivity.this, CouponActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }

    /**
     * A new intent with a non-empty city_id forwards the id and name as a ChangeCityEvent.
     * getIntent is not replaced here, so onCreate's Is_To_Orderlist extra still comes from the
     * launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!TextUtils.isEmpty(intent.getStringExtra("city_id"))) {
            Log.v("city", intent.getStringExtra("city_id") + intent.getStringExtra("city_name"));
            EventBus.getDefault().post(new ChangeCityEvent(intent.getStringExtra("city_id"), intent.getStringExtra("city_name")));
        }
    }

    /**
     * Asks for both storage permissions only when write is not granted; the request uses code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * As a static nested class it holds only the dialog and no reference to MainActivity. msg.arg1
     * goes to setUpdateProgress, and only a value of exactly 100 dismisses the dialog.
     */
    public static class MyHandler extends Handler {
        private UpdateDialog updateDialog;

        public MyHandler(UpdateDialog updateDialog) {
            this.updateDialog = updateDialog;
        }

        @Override
        public void handleMessage(Message msg) {
            updateDialog.setUpdateProgress(msg.arg1);
            if (msg.arg1 == 100) {
                updateDialog.dismiss();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Results are matched on both request code and result. An OK from the unknown-sources screen
     * retries the install, and a non-OK result from either screen restores the dialog's content
     * through setUpdateContent(). An OK from the installer itself changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_UNKNOWN_APP) {
            installApk(getInstallFile());
        }

        if (resultCode != Activity.RESULT_OK && requestCode == REQUEST_CODE_UNKNOWN_APP) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.setUpdateContent();
            }
        }

        if (resultCode != Activity.RESULT_OK && requestCode == INSTALL) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.setUpdateContent();
            }
        }
    }

    /**
     * An external SD card is preferred over internal shared storage, and a missing directory is
     * created. The file name is "calderex" + versionCode + ".apk", e.g. "calderex120.apk".
     */
    public File getInstallFile() {
        Map<String, File> map = ExternalStorage.getAllStorageLocations();
        File sdCard = map.get("sdCard");   // 获取外存目录
        File externalSdCard = map.get("externalSdCard");  // 获取SD卡目录
        File returnFile;
        if (externalSdCard != null) {
            returnFile = externalSdCard;
        } else {
            returnFile = sdCard;
        }
        if (!returnFile.exists()) {
            returnFile.mkdirs();
        }
        return new File(returnFile, "calderex" + versionCode + ".apk");
    }

    /**
     * Installs only an APK whose package name and signing set match the running app; any other
     * file is deleted and the dialog is reset. From API 24 the file is shared as a content URI
     * from the com.calderex.activity.fileProvider authority with read permission granted, and
     * earlier versions pass a file URI in a new task. On API 26 and later without install
     * permission, the settings screen opens instead, and an OK there calls back into this method.
     */
    public void installApk(File file) {
        if (!hasMatchingSignature(file)) {
            if (file != null && file.exists()) {
                file.delete();
            }
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.setUpdateContent();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.calderex.activity.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= 26) {
                if (!getPackageManager().canRequestPackageInstalls()) {
                    //安装未知应用权限申请
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intentUnknown = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intentUnknown, REQUEST_CODE_UNKNOWN_APP);
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivityForResult(intent, INSTALL);
    }

    /**
     * Compares the signatures as sets, so order does not matter: archive {A,B} matches installed
     * {B,A}, but {A} does not match {A,B}. A missing file, an unreadable archive, a different
     * package name, an empty signature array on either side or any exception all give false.
     */
    private boolean hasMatchingSignature(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only action 132 errors whose text contains 支付 clear the reserve flag; any other error leaves
     * the last stored value.
     */
    @Override
    public void onError(int action, String error, int code) {
        super.onError(action, error, code);
        if (action == 132) {
            if (error.contains("支付")) {
                SPUtil.saveData(this, KeepingData.IS_CAN_RESERVE, false);
            }
        }
    }

    /**
     * 如果缓存的Fragment已经存在，则不需要重新创建
     */
    private Fragment instantiateFragment(ViewPager container, int position, Fragment handler) {
        // Uses the same tag format as FragmentPagerAdapter, so for a pager with id 42 at position
        // 1 the lookup tag is "android:switcher:42:1". After recreation, the restored fragment is
        // therefore found and reused.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = handler;
        }
        return fragment;
    }

    /**
     * Serves the fixed array built in onCreate. FragmentPagerAdapter calls getItem only when no
     * fragment with the position's tag is attached, so the array order must stay home, order,
     * mine.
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
}
