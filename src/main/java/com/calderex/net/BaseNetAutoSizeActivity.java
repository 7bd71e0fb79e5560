/*
 * Base activity that layers UI and network helpers over NetActivity: status-bar tinting, grayscale
 * rendering, screenshot and blur, keyboard hiding, login checks and HTTP error handling. Results
 * come in through the NetResponseListener callbacks. The final onSucess unwraps the response bean
 * and re-arms the unauthorized flag. onError then logs the user out, shows a tips dialog, or stays
 * silent, depending on the message and the request code. Two CustomTipsDialog references are
 * shared across these callbacks; onPause cancels them and onDestroy dismisses them. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.calderex.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calderex.activity.R;
import com.calderex.lib.net.CommonResponseBean;
import com.calderex.main.UpdateEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.uikit.dialog.CustomTipsDialog;
import com.calderex.uikit.progressbar.CustomProgressDialog;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.login.LoginHelper;
import com.calderex.utils.FastBlur;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class BaseNetAutoSizeActivity extends NetActivity {
    /**
     * Pickup and delivery addresses kept on the activity so any code holding it can share them.
     * Both are null until a setter runs.
     */
    private AddressBean addressBean;//取
    private AddressBean sendAddress;//送

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getSendAddressBean() {
        return sendAddress;
    }

    public void setSendAddressBean(AddressBean sendAddressBean) {
        this.sendAddress = sendAddressBean;
    }

    /**
     * customDialog is rebuilt on every showTipsDialog call. mNetErrorDialog is built once and
     * reused, and isNetworkErrorShow limits it to a single showing until isHasNet sees a usable
     * network again.
     */
    private CustomTipsDialog customDialog;
    private boolean isNetworkErrorShow = false;
    private CustomTipsDialog mNetErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus needs a subscriber method on this class; onEventMainThread below supplies one.
        EventBus.getDefault().register(this);
    }

    /**
     * Zero saturation makes the color matrix a grayscale filter. Using it as the paint of a
     * hardware layer on the decor view renders the whole window in gray.
     */
    public void gray() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, p);
    }

    /**
     * Walks every interface and its addresses in enumeration order and returns the first IPv4
     * address that is not loopback, so the result depends on that order. If nothing matches, it
     * returns the four-letter string "null", which a null check will not catch.
     */
    public String getUserIp() throws SocketException {
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
            NetworkInterface intf = en.nextElement();
            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress().toString();
                }
            }
        }
        return "null";
    }

    /**
     * 设置状态栏的颜色，仅在4.4版本以上有效，4.4以下无效果
     *
     * @param activityOfTheStatusBar 需要设置的activity
     * @param color                  标识颜色的16进制字符串，如：#f00854
     */
    public static void setColor(Activity activityOfTheStatusBar, String color) {
        // From 5.0 on, the window paints its own status bar: translucency is cleared and the color
        // is darkened by calculateStatusColor with alpha 50. On 4.4 a colored view the height of
        // the status bar is added to the decor view instead, and below 4.4 nothing happens.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 如果 API level 是大于等于 21(即5.0) 则执行该方法
            activityOfTheStatusBar.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activityOfTheStatusBar.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activityOfTheStatusBar.getWindow().setStatusBarColor(calculateStatusColor(Color.parseColor(color), 50));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activityOfTheStatusBar.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusView(activityOfTheStatusBar, color);
            ViewGroup decorView = (ViewGroup) activityOfTheStatusBar.getWindow().getDecorView();
            decorView.addView(statusBarView);

            // The first child of the content frame is set to fit system windows, so it is padded
            // below the translucent bar instead of drawn under the added view. setContentView must
            // have run first; otherwise getChildAt(0) returns null and the next line throws.
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activityOfTheStatusBar.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }

    }

    /**
     * 设置状态栏的颜色，仅在4.4版本以上有效，4.4以下无效果
     *
     * @param activityOfTheStatusBar 需要设置的activity
     * @param color                  颜色值
     */
    public static void setColor(Activity activityOfTheStatusBar, int color) {
        // Same flow as the String overload, but takes a packed ARGB int, so there is no parsing
        // step to fail. The argument's alpha byte is dropped by calculateStatusColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 如果 API level 是大于等于 21(即5.0) 则执行该方法
            activityOfTheStatusBar.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activityOfTheStatusBar.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activityOfTheStatusBar.getWindow().setStatusBarColor(calculateStatusColor(color, 50));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activityOfTheStatusBar.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusView(activityOfTheStatusBar, color);
            ViewGroup decorView = (ViewGroup) activityOfTheStatusBar.getWindow().getDecorView();
            decorView.addView(statusBarView);

            ViewGroup rootView = (ViewGroup) ((ViewGroup) activityOfTheStatusBar.findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }

    }


    /**
     * 生成一个和状态栏大小相同的矩形条
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @return 状态栏矩形条
     */
    private static View createStatusView(Activity activity, String color) {
        // The height comes from the platform dimension status_bar_height, so the strip matches
        // each device's status bar rather than a fixed pixel value.
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // 绘制一个和状态栏一样高的矩形
        View statusView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(Color.parseColor(color));
        return statusView;
    }

    /**
     * 生成一个和状态栏大小相同的矩形条
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @return 状态栏矩形条
     */
    private static View createStatusView(Activity activity, int color) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        // 绘制一个和状态栏一样高的矩形
        View statusView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    /**
     * 对设定状态栏颜色进行运算
     */
    private static int calculateStatusColor(int color, int alpha) {
        // Scales each RGB channel by 1 - alpha/255, rounds, and forces full opacity. With alpha
        // 50, a is about 0.8039, so red 128 becomes 128 * 0.8039 + 0.5 = 103.4, truncated to 103;
        // 0xFF808080 therefore returns 0xFF676767.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * The first 401 handled in onError clears this flag and each successful response sets it
     * again, so repeated 401 errors do not stack login screens.
     */
    private boolean isShowUnauthorize = true;
    public boolean isH5Pay = false;


    /**
     * 返回键。返回true 表示终止分发
     */
    public boolean onBackKeyDown() {
        finish();
        return true;
    }

    /**
     * 菜单键。返回true 表示终止分发
     */
    public boolean onMenuKeyDown() {
        return false;
    }

    /**
     * Final, so subclasses cannot bypass the back and menu hooks; they override onBackKeyDown,
     * onMenuKeyDown or the three-argument onKeyDown instead.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (onBackKeyDown())
                    return true;
                break;
            case KeyEvent.KEYCODE_MENU:
                if (onMenuKeyDown())
                    return true;
                break;
            default:
                break;
        }
        // Reached for every other key, and for back or menu when the hook returned false. The
        // extra int only selects the overridable overload.
        return onKeyDown(keyCode, event, 0);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event, int flag) {
        return super.onKeyDown(keyCode, event);
    }

    public void showTipsDialog(final String tips) {

        // Posted to the UI thread so callbacks on any thread can call it. A dialog still on screen
        // is cancelled first, so only the newest message shows. A new CustomTipsDialog is built on
        // each call, and nothing is shown once the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseNetAutoSizeActivity.this != null && !BaseNetAutoSizeActivity.this.isFinishing()) {
                    if (customDialog != null) {
                        if (customDialog.isShowing()) {
                            try {
                                customDialog.cancel();
                                customDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    customDialog = new CustomTipsDialog(BaseNetAutoSizeActivity.this);

                    customDialog.setTipsText(tips);
                    customDialog.show();
                }
            }
        });
    }

    /**
     * Only the view's window token is used, so any view in the window works.
     */
    public void invisibleInputmethod(View view) {
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Dropping both dialogs here makes the next showTipsDialog or showNetErrorTip build a
            // fresh one. isNetworkErrorShow is left as it is, so a net error tip shown before the
            // pause stays suppressed until isHasNet reports a usable network.
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.cancel();
            }
            customDialog = null;

            if (mNetErrorDialog != null && mNetErrorDialog.isShowing()) {
                mNetErrorDialog.cancel();
            }
            mNetErrorDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass first dismisses its wait dialog and cancels the requests tagged for this
        // activity; then the tips dialogs are dismissed.
        super.onDestroy();
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        if (mNetErrorDialog != null && mNetErrorDialog.isShowing()) {
            mNetErrorDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog getWaitDialog() {
        // NetActivity.showDialog calls this only while its cached wait dialog is null, so one
        // CustomProgressDialog serves every request of this activity.
        return new CustomProgressDialog(this);
    }

    public boolean isLogin() {
        boolean is_logined = (boolean) SPUtil.getData(this, "Is_Logined", false);
        return is_logined;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Removes any fragment state already stored under the support fragment key before the
        // superclass writes its own state.
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
        super.onSaveInstanceState(outState);
    }

    public void jumpLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onSucess(int requestCode, CommonResponseBean bean, boolean isFromCache) {
        // Re-arms the 401 prompt, then passes the response string to the overridable overload.
        // Being final, the flag reset cannot be skipped. A null bean throws here.
        isShowUnauthorize = true;
        onSucess(requestCode, bean.getResponseData(), isFromCache);
    }

    public void onSucess(int requestCode, String responseData, boolean isFromCache) {

    }

    /**
     * Looks up a hard-coded package name. NameNotFoundException leaves packageInfo null, so the
     * result is false whenever that package is absent.
     */
    public boolean isCMBAppInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * paramPay is parsed as a URI and opened with ACTION_VIEW. If no activity can handle it, the
     * exception is printed and the call returns quietly.
     */
    public void callCMBAppPay(String paramPay) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(paramPay));
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Bitmap getScreenShot() {
        View view = getWindow().getDecorView();

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);

        // The decor view's drawing cache holds the whole window, and the rows above getOtherHeight
        // are cut off. With a 1920-pixel cache and a value of 200, the result is 1720 pixels tall.
        // The cache stays enabled after the call.
        Bitmap bmp = view.getDrawingCache();
        int height =getOtherHeight();
        Bitmap bp = Bitmap.createBitmap(bmp, 0, height, bmp.getWidth(), bmp.getHeight()
                - height);
        return bp;
    }

    /**
     * The status bar and title bar terms cancel, so the result equals the content view's getTop.
     * For example, frame.top 72 and contentTop 200 give 72 + 128 = 200.
     */
    private int getOtherHeight(){
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int contentTop=getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight= contentTop - statusBarHeight;
        return statusBarHeight+titleBarHeight;
    }

    /**
     * Draws bkg into a bitmap a quarter of the view's measured size, shifted by the view's left
     * and top, so the overlay holds only the part behind the view. FastBlur blurs it with radius
     * 85, and the result becomes the view's background, stretched back to full size. A 1080 by 600
     * view gives a 270 by 150 overlay. An unmeasured view gives width zero, and createBitmap
     * throws.
     */
    public void blur(Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float radius = 85;
        float scaleFactor = 4;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        view.setBackground(new BitmapDrawable(getResources(), overlay));
    }


    public void showNetErrorTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the dialog is already showing, the call returns early. Otherwise it is shown,
                // and isNetworkErrorShow blocks later calls until isHasNet finds a usable network.
                if (BaseNetAutoSizeActivity.this != null && !BaseNetAutoSizeActivity.this.isFinishing()) {
                    if (!isNetworkErrorShow) {
                        if (mNetErrorDialog == null) {
                            mNetErrorDialog = new CustomTipsDialog(BaseNetAutoSizeActivity.this);
                            mNetErrorDialog.setTipsText(getResources().getString(R.string.network_unavailable));
                        }
                        if (mNetErrorDialog.isShowing()) {
                            return;
                        }
                        mNetErrorDialog.show();
                        isNetworkErrorShow = true;
                    }
                }
            }
        });
    }

    public boolean isHasNet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        // Only an available active network clears isNetworkErrorShow. With no active network the
        // method returns false and leaves the flag alone.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            boolean is_net_avil = connectivityManager.getActiveNetworkInfo().isAvailable();
            if (is_net_avil == true) {
                isNetworkErrorShow = false;
            }
            return is_net_avil;
        } else {
            return false;
        }
    }

    /**
     * Like the NetActivity handler it overrides, this is empty, so failures reported through
     * onFaild show nothing.
     */
    @Override
    public void onFaild(int requestCode, int errorNo, Exception exception) {

    }

    /**
     * A message containing "401" logs out and opens login, but only while the flag is armed. Null
     * or empty messages are ignored.
     */
    @Override
    public void onError(int requestCode, String errorMsg, int status) {
        // A 401 that arrives while the flag is cleared falls through to the next branch. There it
        // is shown as a tips dialog unless its request code is one of those listed.
        if (errorMsg != null && errorMsg.contains("401") && isShowUnauthorize) {
            isShowUnauthorize = false;
            Toast.makeText(BaseNetAutoSizeActivity.this, "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
            LoginHelper.removeLoginState(BaseNetAutoSizeActivity.this);
            startActivity(new Intent(BaseNetAutoSizeActivity.this, LoginActivity.class));
        } else if (errorMsg != null && errorMsg.length() > 0) {
            // An exact, case-sensitive "Sign Error" logs out every time, because this branch
            // neither checks nor clears isShowUnauthorize. The listed request codes fail silently,
            // and every other non-empty message goes to showTipsDialog.
            if(errorMsg.equals("Sign Error")) {
                Toast.makeText(BaseNetAutoSizeActivity.this, "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
                LoginHelper.removeLoginState(BaseNetAutoSizeActivity.this);
                startActivity(new Intent(BaseNetAutoSizeActivity.this, LoginActivity.class));
            }else if (requestCode == 125
                    || requestCode == 134
                    || requestCode == 132 || requestCode == 133 || requestCode == 157) {
                // 这些请求的错误不弹提示框
            } else {
                showTipsDialog(errorMsg);
            }
        }
    }

    /**
     * Empty handler that gives the register call in onCreate a subscriber method. Subclasses
     * override it to react to UpdateEvent on the main thread.
     */
    public void onEventMainThread(UpdateEvent event) {

    }

}
