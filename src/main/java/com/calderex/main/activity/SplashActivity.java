/*
 * Runs the launch sequence through one static Handler and static runnables that reach the newest
 * instance via mSplashActivity. onCreate requests domain settings as request 137. On success,
 * error or failure the same follow-up runs: the open-city list is requested, and either the ad
 * flow or the guide is scheduled. The ad flow requests ad data as request 7, waits 2 seconds,
 * downloads and shows the image with a countdown, and ends in toHomePage, which clears pending
 * handler work first. Request 6 rewrites the local city tables.
 */
package com.calderex.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.AddressInfo;
import com.calderex.activity.AddressInfoDao;
import com.calderex.activity.DaoSession;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.OpenCityModle;
import com.calderex.activity.OpenCityModleDao;
import com.calderex.activity.R;
import com.calderex.main.model.AdsBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.main.model.UrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.model.OpenCityBean;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.Constants;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.KeepingData;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;
import com.networkbench.agent.impl.NBSAppAgent;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

/**
 * Entry screen. It fetches domain settings first. Logged-in users then see an optional ad before
 * MainActivity; others go to GuideActivity. An calderex-scheme link goes straight to MainActivity.
 */
public class SplashActivity extends BaseNetActivity {
    @Bind(R.id.launcher_bg)
    ImageView launcherBg;
    @Bind(R.id.launcher_ad)
    ImageView launcherAd;
    @Bind(R.id.launcher_skip)
    TextView launcherSkip;
    @Bind(R.id.launcher_icon)
    ImageView launcher_icon;

    private MyCountDownTimer myCountDownTimer;
    private OpenCityModleDao openCityModleDao;
    private AddressInfoDao addressInfoDao;
    private CityDaoUtil cityDaoUtil;
    private DaoSession newSession;
    /**
     * Points at the most recently created instance; toHomePage and the static runnables act
     * through it.
     */
    private static SplashActivity mSplashActivity;
    /**
     * Stays null until request 7 answers. loadingRunnable reads it 2 seconds after the ad request,
     * so a slower response leaves it null there and the screen goes home without an ad.
     */
    private AdsBean adsBeans = null;
    private Bitmap bitmap;
    /**
     * Tapping skip or the ad sets this to false, which stops rightRunnable from opening
     * MainActivity. Each new SplashActivity sets it back to true in onCreate.
     */
    private static boolean isLauncher = true;
    /**
     * Set once the ad image is on screen; taps on the ad view are ignored until then.
     */
    private boolean isLoadAds = false;
    /**
     * Shared by every instance. toHomePage clears all of its callbacks, so the first navigation
     * cancels any other pending one.
     */
    private static Handler mainHandler = new Handler();
    private static Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            toHomePage(true);
        }
    };

    /**
     * Posted from several places, possibly more than once; it goes home only while isLauncher is
     * still true.
     */
    private static Runnable rightRunnable = new Runnable() {
        @Override
        public void run() {
            toHomePage(isLauncher);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSplashActivity = this;
        // Resets the static flag, which keeps its value from any earlier instance.
        isLauncher = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With no link, Is_From_Inapp is stored false. A link with another scheme leaves the
        // stored value unchanged and continues the normal flow.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            // An calderex link records Is_From_Inapp true and leaves before setContentView, so no
            // views are bound on this path.
            if (scheme.equals("calderex")) {
                SPUtil.saveData(this, "Is_From_Inapp", true);
                toHomePage(true);
                return;
            }
        } else {
            SPUtil.saveData(this, "Is_From_Inapp", false);
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        launcherAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoadAds) {
                    adClick();
                    isLauncher = false;
                }
            }
        });

        launcherSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes home on the next pass of the handler and clears isLauncher, so any
                // rightRunnable that still runs does nothing.
                mainHandler.postDelayed(skipRunnable, 0);
                isLauncher = false;
            }
        });
        newSession = CalderexApplication.getDaoSession(CalderexApplication.getAppContext());
        openCityModleDao = newSession.getOpenCityModleDao();
        addressInfoDao = newSession.getAddressInfoDao();
        cityDaoUtil = new CityDaoUtil();
        getDoMain();
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(CalderexApplication.getAppContext());
    }
    public void getDoMain() {
        HashMap<String, String> map = new HashMap<>();
        httpGet(137, Constants.GET_DOMAIN, map, false);
    }
    /**
     * Sends the screen size in pixels and the stored home city id, which defaults to "1". When the
     * list is non-empty it also sends the comma-separated ids kept by request 7's handler as
     * read_ad_ids. An error while reading that list is printed, and the request is still sent.
     */
    public void getAdsPictureUrl() {
        HashMap<String, String> map = new HashMap<>();
        map.put("width", String.valueOf(DensityUtil.getWidthInPx(CalderexApplication.getAppContext())));
        map.put("height", String.valueOf(DensityUtil.getHeightInPx(CalderexApplication.getAppContext())));
        map.put("city_id", (String) SPUtil.getData(this, "User_Home_City_Id", "1"));
        try {
            String showIdStr = String.valueOf(SPUtil.getData(mSplashActivity, "Show_Ad_Id", ""));
            if (showIdStr != null && !showIdStr.equals("")) {
            map.put("read_ad_ids", showIdStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGet(7, Constants.GET_OPEN_ADS, map, false);
    }
    public void getOpenCityList() {
        HashMap<String, String> map = new HashMap<>();
        httpGet(6, Constants.GET_OPEN_CITY_LIST, map, false);
    }
    /**
     * Acts only when toHome is true: it drops all pending handler work so no later runnable fires,
     * then opens MainActivity and finishes the current instance.
     */
    public static void toHomePage(boolean toHome) {
        if (toHome) {
            mainHandler.removeCallbacksAndMessages(null);
            mSplashActivity.startActivity(new Intent(CalderexApplication.getAppContext(), MainActivity.class));
            mSplashActivity.finish();
        }

    }

    private void initLauncherAnimation() {
        Animation anim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.ads);
        launcherBg.startAnimation(anim);
    }

    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        /**
         * Posts a 6-second fallback before the download starts, so the screen moves on even while
         * the image is still loading.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            mainHandler.postDelayed(rightRunnable, 6000);
        }

        /**
         * Uses 2-second connect and read timeouts. An exception leaves the shared bitmap field
         * unchanged, which is null on the first run.
         */
        protected Bitmap doInBackground(String... urls) {
            try {
                if (adsBeans != null) {
                    URL url = new URL(adsBeans.getImage_url());
                    URLConnection conn = url.openConnection();
                    conn.setConnectTimeout(2000);
                    conn.setReadTimeout(2000);
                    bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                } else {
                    bitmap = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * When an image arrives, the skip label appears, the ad replaces the icon, rightRunnable
         * is posted after duration seconds and the countdown starts. The show time is saved for
         * request 7's cache check. Example: duration 3 posts home at 3000 ms while the 6000 ms
         * fallback is still pending, and whichever runs first clears the other. With no image, the
         * screen goes home at once.
         */
        protected void onPostExecute(Bitmap r) {
            if (r != null) {
                launcherSkip.setVisibility(View.VISIBLE);
                launcherAd.setImageBitmap(r);
                launcher_icon.setVisibility(View.GONE);
                isLoadAds = true;
                mainHandler.postDelayed(rightRunnable, adsBeans.getDuration() * 1000);
                myCountDownTimer = new MyCountDownTimer(adsBeans.getDuration() * 1000, 1 * 1000);
                myCountDownTimer.start();
                SPUtil.saveData(SplashActivity.this, "Last_Show_Ad_Time", System.currentTimeMillis());
            } else {
                mainHandler.postDelayed(rightRunnable, 0);
            }
        }
    }

    /**
     * Web ads open the web view with the ad's name and url. in_app ads open the class GetClassUtil
     * resolves from the parsed bean, and the splash finishes either way. When no class resolves,
     * nothing is started here, and other url types do nothing.
     */
    public void adClick() {
        if (adsBeans == null) return;
        if (adsBeans.getUrl_type().equals("web")) {
            Intent intent = new Intent();
            intent.putExtra("title", adsBeans.getName());
            intent.putExtra("url", adsBeans.getUrl());
            intent.putExtra("Is_Show_Share", true);
            intent.putExtra("Is_From_Push", true);
            intent.setClass(SplashActivity.this, JsBrigeWebviewActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        } else if (adsBeans.getUrl_type().equals("in_app")) {
            final InAppUrlBean inApp = adsBeans.parseInnerBean();
            Intent intent = new Intent();
            intent.putExtra("Is_From_Push", true);
            if (GetClassUtil.getToClsss(inApp) != null) {
                intent.setClass(SplashActivity.this, GetClassUtil.getToClsss(inApp));
                intent.putExtra("inbean", inApp);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }
    }

    @Override
    public void onSucess(int method, String result, boolean isCache) {
        super.onSucess(method, result, isCache);
        switch (method) {
            case 137:
                // The host constants are replaced only when the body parses to a bean; setNewAPI
                // runs in either case.
                UrlBean url=JSONObject.parseObject(result,UrlBean.class);
                if(url!=null){
                    Constants.HOST=url.getOpen();
                    Constants.EXPRESS=url.getExpress();
                    Constants.THIRD_HOST=url.getThird();
                    Constants.WX_HOST=url.getWx();
                    Constants.CALDEREX_HOST=url.getWww();
                    Constants.DoMain=url.getCookie();
                }
                Constants.setNewAPI();
                getOpenCityList();
                // Logged-in users get the ad request, the background animation and loadingRunnable
                // after 2 seconds. Everyone else goes to GuideActivity after 1 second.
                if (isLogin()) {
                    getAdsPictureUrl();
                    initLauncherAnimation();
                    if (mainHandler != null && loadingRunnable != null)
                        mainHandler.postDelayed(loadingRunnable, 2000);
                } else {
                    if (mainHandler != null && videoRunnable != null)
                        mainHandler.postDelayed(videoRunnable, 1000);
                }
                break;
            case 7:
                adsBeans = JSON.parseObject(result, AdsBean.class);
                boolean isShow = true;//是否仍在广告缓存时间内
                try {
                    // isShow becomes false once the time since the last shown ad reaches
                    // cache_time seconds. Example: with cache_time 600 and an ad shown 300 s ago,
                    // isShow stays true. With no saved time, the default of 0 makes the gap huge,
                    // so isShow is false. Any exception here leaves it true.
                    long lastShowTime = (Long) SPUtil.getData(mSplashActivity, "Last_Show_Ad_Time", (long) 0);
                    if (System.currentTimeMillis() - lastShowTime >= (Long.valueOf(adsBeans.getCache_time()) * 1000)) {
                        isShow = false;
                    }
                } catch (Exception e) {
                }
                // Inside the cache window, the ad id is appended to Show_Ad_Id, for example "12"
                // becomes "12,15". Outside it, the list restarts with only this id. The list goes
                // out as read_ad_ids on the next ad request.
                if (adsBeans != null && isShow) {
                    String oldId = String.valueOf(SPUtil.getData(mSplashActivity, "Show_Ad_Id", ""));
                    SPUtil.saveData(mSplashActivity, "Show_Ad_Id", oldId.equals("") ? "" + adsBeans.getId() : (oldId + "," + adsBeans.getId()));
                } else if (adsBeans != null) {
                    SPUtil.saveData(mSplashActivity, "Show_Ad_Id", "" + adsBeans.getId());
                }
                break;
            case 6:
                // Replaces the whole open-city table and the table of their areas. All rows are
                // deleted, then one row is inserted per returned city. An empty list leaves the
                // tables empty.
                List<OpenCityBean> openCityBeanList = JSONArray.parseArray(result, OpenCityBean.class);
                openCityModleDao.deleteAll();
                addressInfoDao.deleteAll();
                for (int i = 0; i < openCityBeanList.size(); i++) {
                    OpenCityBean openCityBean = openCityBeanList.get(i);
                    OpenCityModle openCityModle = new OpenCityModle();
                    openCityModle.setId(openCityBean.getCity_id());
                    openCityModle.setName(openCityBean.getCity_name());
                    openCityModleDao.insert(openCityModle);
                    // Each city's area list is stored as one JSON string next to its id and name.
                    addressInfoDao.insert(new AddressInfo(openCityBean.getCity_id(), openCityBean.getCity_name(), JSON.toJSONString(openCityBean.getAreas())));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the instance mSplashActivity still points at clears isLauncher and the shared
        // handler, so destroying an older instance leaves a newer one's timers alone.
        if (mSplashActivity == this) {
            isLauncher = false;
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onError(int method, String url, int errorEvent) {
        super.onError(method, url, errorEvent);
        switch (method) {
            case 132:
                // For request 132, IS_CAN_RESERVE is stored false when the url text contains the
                // given marker.
                if (url.contains("未支付")) {
                    SPUtil.saveData(SplashActivity.this, KeepingData.IS_CAN_RESERVE, false);
                }
                break;
            // A domain error runs the same follow-up as success, without changing the host
            // constants or calling setNewAPI.
            case 137:
                getOpenCityList();
                if (isLogin()) {
                    getAdsPictureUrl();
                    initLauncherAnimation();
                    if (mainHandler != null && loadingRunnable != null)
                        mainHandler.postDelayed(loadingRunnable, 2000);
                } else {
                    if (mainHandler != null && videoRunnable != null)
                        mainHandler.postDelayed(videoRunnable, 1000);
                }
        }
    }

    @Override
    public void onFaild(int method, int errorEvent, Exception exception) {
        super.onFaild(method, errorEvent, exception);
        switch (method) {
            // A failed domain request likewise continues with the existing constants.
            case 137:
                getOpenCityList();
                if (isLogin()) {
                    getAdsPictureUrl();
                    initLauncherAnimation();
                    if (mainHandler != null && loadingRunnable != null)
                        mainHandler.postDelayed(loadingRunnable, 2000);
                } else {
                    if (mainHandler != null && videoRunnable != null)
                        mainHandler.postDelayed(videoRunnable, 1000);
                }
                break;
        }
    }

    @Override
    public boolean onBackKeyDown() {
        this.finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    private Runnable loadingRunnable = new Runnable() {
        public void run() {
            // An image url longer than 3 characters starts the download. Otherwise rightRunnable
            // runs after 50 ms and goes home if isLauncher still holds.
            if (adsBeans != null && adsBeans.getImage_url().length() > 3) {
                new LoadImage().execute(adsBeans.getImage_url());
            } else {
                mainHandler.postDelayed(rightRunnable, 50);
            }
        }
    };

    /**
     * Opens the guide through the current instance and finishes that instance; it is used for
     * users who are not logged in.
     */
    private static Runnable videoRunnable = new Runnable() {
        public void run() {
            mainHandler.removeCallbacks(null);
            mSplashActivity.startActivity(new Intent(CalderexApplication.getAppContext(), GuideActivity.class));
            mSplashActivity.finish();
        }
    };

    /**
     * Counts down the ad duration in one-second ticks on the skip label.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            launcherSkip.setText("正在跳转...");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 4600 ms remaining shows 4.
            launcherSkip.setText((millisUntilFinished / 1000) + " 跳过");
        }
    }

}
