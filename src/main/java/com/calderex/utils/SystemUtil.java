/*
 * Static helpers that read app, device and OS facts, open system settings screens, and probe
 * process, usage-stats, network and vendor state for the running app. Most methods reach the
 * system through CalderexApplication.getAppContext(), so that context must be set before they are
 * called; a few use a Context argument instead. Version-dependent paths branch on
 * Build.VERSION.SDK_INT, and many failures are caught and mapped to a fallback such as "", 0,
 * false or a placeholder MAC string. The usage-stats helpers chain: getForegroundActivityName and
 * getTotleForegroundTime call into getUsageStatsList, which can open the usage-access settings
 * screen as a side effect.
 */
package com.calderex.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.calderex.activity.CalderexApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SystemUtil {

    /**
     * 获取App版本名
     *
     * @return
     */
    public static String getVersionName() {
        // Stays "" if the package lookup throws, so callers get an empty string rather than an
        // exception.
        String version = "";
        try {
            // Flag 0 asks for the base PackageInfo only, which already carries versionName and
            // versionCode.
            PackageInfo info = CalderexApplication.getAppContext().getPackageManager().getPackageInfo(CalderexApplication.getAppContext().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            version = "";
        }
        return version;
    }

    /**
     * 获取App版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // Zero doubles as the "unknown" value when the lookup throws.
        int code = 0;
        try {
            PackageInfo info = CalderexApplication.getAppContext().getPackageManager().getPackageInfo(CalderexApplication.getAppContext().getPackageName(), 0);
            code = info.versionCode;
        } catch (Exception e) {
            code = 0;
        }
        return code;
    }

    /**
     * 获取系统的语言 zh
     *
     * @return
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取系统的国家 CN
     *
     * @return
     */
    public static String getSystemCountry() {

        // Locale.getCountry returns "" when the default locale has no region, so callers can get
        // an empty string.
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取系统的支持的语言的列表
     *
     * @return
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取系统的版本号 4.2.2
     *
     * @return
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统的model手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 品牌。
     */
    public static String getDeviceBrand() {
        // 返回设备的品牌。
        return Build.BRAND;
    }

    /**
     * 制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取手机的IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        // The returned value may be a telephony identifier or the Android ID fallback, and callers
        // cannot tell which.
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) CalderexApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Choice by API level: below 23 the device ID is read directly; 23–25 reads it only if
            // READ_PHONE_STATE is granted; 26–28 uses getImei under the same check; 29 and above,
            // or a missing permission, falls back to getAndroidId.
            if (Build.VERSION.SDK_INT < 23)
                deviceId = tm.getDeviceId();
            else {
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {
                    if (ActivityCompat.checkSelfPermission(CalderexApplication.getAppContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                        deviceId = tm.getDeviceId();
                    else
                        deviceId = getAndroidId();
                } else if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29) {
                    if (ActivityCompat.checkSelfPermission(CalderexApplication.getAppContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                        deviceId = tm.getImei();
                    else
                        deviceId = getAndroidId();
                } else
                    deviceId = getAndroidId();
            }
        } catch (Exception e) {
            // Any exception from the telephony calls, such as a SecurityException, also ends in
            // the Android ID fallback.
            deviceId = getAndroidId();
        }
        return deviceId;
    }

    /**
     * 获取设备唯一值，作为IMEI
     *
     * @return
     */
    private static String getAndroidId() {
        // The ANDROID_ID key is read through the app's content resolver and returned as-is, so a
        // null from the settings provider reaches getIMEI callers unchanged.
        String androidID = Settings.System.getString(CalderexApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;

    }

    /**
     * Android获取系统中定位模块LOCATION_MODE的状态
     */
    @SuppressLint("MissingPermission")
    public static int getLocationMode() {
        // Stays 0, the value of Settings.Secure.LOCATION_MODE_OFF, when the setting is not found;
        // the overload taking a Context falls back to high accuracy instead.
        int locationMode = 0;

        try {
            locationMode = Settings.Secure.getInt(CalderexApplication.getAppContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return locationMode;
    }

    /**
     * 把应用的Uid添加到白名单中
     */
    public static void add2PowerWhiteList(Context context, int RequestCode) {
        // Below API 23 the method does nothing, because the battery-optimization exemption request
        // action only exists from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            // NEW_TASK is required when the intent is started from a non-Activity context, as in
            // the else branch below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package: URI names this app's own package, always taken from the application
            // context rather than the context argument.
            intent.setData(Uri.parse("package:" + CalderexApplication.getAppContext().getPackageName()));
            // Only an Activity can receive the outcome under RequestCode; any other context starts
            // the screen with no result callback.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, RequestCode);
            } else {
                CalderexApplication.getAppContext().startActivity(intent);
            }
        }
    }

    /**
     * 把应用的Uid添加到白名单中
     */
    public static void add2PowerWhiteList() {
        // The fixed request code 1000001 only matters if getAppContext returns an Activity;
        // otherwise the request is started without a result.
        add2PowerWhiteList(CalderexApplication.getAppContext(), 1000001);
    }

    /**
     * 判断rootSystem是否存在
     *
     * @return true代表 root ， false 代表不是root
     */
    public static boolean isRootSystem() {
        // Short-circuits: the PATH scan in isRootSystem2 runs only when no executable su is found
        // in the fixed directories.
        return isRootSystem1() || isRootSystem2();
    }

    /**
     * 方法1 判断rootSystem是否存在
     *
     * @return true代表 root ， false 代表不是root
     */
    private static boolean isRootSystem1() {
        File f = null;
        // Paths are joined with "su" by plain concatenation, so every entry here must end with a
        // slash.
        final String kSuSearchPaths[] = {"/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/"};
        // An exception on any path ends the whole scan with false, even if later directories were
        // not yet checked.
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                f = new File(kSuSearchPaths[i] + "su");
                // A file named su counts only if it both exists and has the execute bit for this
                // process.
                if (f.exists() && f.canExecute()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 方法2 判断rootSystem是否存在
     *
     * @return true代表 root ， false 代表不是root
     */
    private static boolean isRootSystem2() {
        File f = null;
        // Directories come from the PATH environment variable, e.g. "/sbin:/system/bin" gives two
        // entries to probe.
        final List<String> kSuSearchPaths = getPath();
        try {
            for (int i = 0; i < kSuSearchPaths.size(); i++) {
                // The two-argument File constructor inserts the separator, so PATH entries need no
                // trailing slash, unlike the list in isRootSystem1.
                f = new File(kSuSearchPaths.get(i), "su");
                System.out.println("f.getAbsolutePath():" + f.getAbsolutePath());
                if (f.exists() && f.canExecute()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @TargetApi(9)
    private static List<String> getPath() {
        // String.split drops trailing empty strings but keeps inner ones, so "a::b" yields "a", ""
        // and "b", each probed in turn; Arrays.asList gives a fixed-size list.
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    /**
     * 跳转到设置电池白名单界面
     */
    public static void turn2PowerWhiteListSetting() {
        // Opens the system-wide battery-optimization list rather than a per-app prompt; failures
        // such as no matching activity are only logged.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            CalderexApplication.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断uid是否在白名单中
     *
     * @return
     */
    public static boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // Below API 23 there is no battery optimization to exempt from, so the app is reported as
        // exempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = CalderexApplication.getAppContext().getPackageName();
            PowerManager powerManager = (PowerManager) CalderexApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
            if (powerManager.isIgnoringBatteryOptimizations(packageName))
                isIgnoring = true;
            else {
                isIgnoring = false;
            }

        } else {
            isIgnoring = true;
        }
        return isIgnoring;
    }

    /**
     * 打开EdaixiApplication的信息界面
     */
    public static void turn2ApplicationInfoIntent() {
        // On API 9 and up the standard app-details screen is addressed by a package URI; at API 8
        // and below a settings component is targeted by class name with the package passed as an
        // extra, so the two branches cover every level.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", CalderexApplication.getAppContext().getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", CalderexApplication.getAppContext().getPackageName());
        }
        // Started from the application context, which is why NEW_TASK is set above.
        CalderexApplication.getAppContext().startActivity(intent);
    }

    /**
     * 杀死所有的APP进程
     */
    public static void killAppProcess() {
        //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
        ActivityManager mActivityManager = (ActivityManager) CalderexApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo runningAppProcessInfo : mList) {
            // The current pid is skipped so the loop can finish before this process dies;
            // killProcess only affects processes the caller is allowed to kill.
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        // The current process is killed last, with System.exit(0) following as a second way to end
        // it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * @return 当前进程id
     */
    public static int getProcessId() {
        return android.os.Process.myPid();
    }

    /**
     * @return 当前进程名称
     */
    public static String getProcessName(Context context) {
        // Matches the current pid against the running-process list and returns "" when the manager
        // is null or no entry matches.
        int pid = getProcessId();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }

        return "";
    }

    /**
     * 根据 Pid 得到进程名
     *
     * @param pid
     * @return
     */
    public static String getProcessNameByPid(int pid) {
        // /proc/<pid>/cmdline holds NUL-separated arguments with no newline, so readLine returns
        // all of it and trim strips the trailing NULs (trim removes every char at or below a
        // space), e.g. "name\0" becomes "name".
        String processName = "";
        File file = new File("/proc/" + pid + "/cmdline");
        // Pid 0 or a missing /proc entry (process gone or not visible) returns "" without opening
        // a reader.
        if (pid == 0 || !file.exists()) {
            return processName;
        }
        BufferedReader reader = null;
        try {
            // A 256-char buffer is ample for a process name line.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"), 256);
            String packageName = reader.readLine();
            if (packageName != null)
                processName = packageName.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the file handle is released whether the read succeeded or
            // threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    /**
     * 获取前台运行界面
     *
     * @param context
     * @return
     */
    public static String getForegroundActivityName(Context context) {

        String currentPackageName = "";
        // Below API 21 the top task's package is read directly; from 21 on the result is the
        // package with the latest last-used time over the past TIME_INTERVAL, which needs usage
        // access. Either way a package name is returned, not an activity name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager manager2 = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager2.getRunningTasks(1);
            // get(0) requires getRunningTasks to return at least one task.
            ActivityManager.RunningTaskInfo cinfo = runningTaskInfo.get(0);
            String currentPackageNameLocal = cinfo.topActivity.getPackageName();
            return currentPackageNameLocal;
        } else {
            long endTime = System.currentTimeMillis();
            // The window is the seven days ending at the moment of this call.
            UsageStats usageStats = getForegroundUsageStats(context, endTime - TIME_INTERVAL, endTime);
            currentPackageName = usageStats != null ? usageStats.getPackageName() : "";
        }
        return currentPackageName;
    }

    /**
     * Seven days in milliseconds: 1000*60*60*24*7 = 604,800,000, which still fits in int
     * arithmetic before it is widened to long.
     */
    private static final long TIME_INTERVAL = 1000 * 60 * 60 * 24 * 7;
    /**
     * Captured once at class initialization, so this value does not move forward afterwards.
     */
    private static final long END_TIME = System.currentTimeMillis();
    private static final long START_TIME = END_TIME - TIME_INTERVAL;

    /**
     * 判断EdaixiApplication应用是否在前台
     *
     * @param context
     * @return
     */
    public static boolean isForegroundApp(Context context) {
        String appPackageName = getForegroundActivityName(context);
        // TextUtils.equals treats null as unequal to any string, so a "" or null foreground name
        // never matches this app's package.
        boolean isForeground = TextUtils.equals(appPackageName, context.getPackageName());
        return isForeground;
    }

    public static boolean isOpenGps() {

        LocationManager lm = (LocationManager) CalderexApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);

        // Reports only whether the GPS provider is switched on in settings, not whether a fix is
        // available.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return ok;
    }

    /**
     * getTotalTimeInForeground
     *
     * @param context
     * @return
     */
    public static long getTotleForegroundTime(Context context) {
        // Looks up this app's own entry over the last seven days; stays 0 below API 21 or when no
        // entry or no usage access is found.
        long totleForegroundTime = 0;
        long endTime = System.currentTimeMillis();
        UsageStats usageStats = getCurrentUsageStats(context, endTime - TIME_INTERVAL, endTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && usageStats != null) {
            totleForegroundTime = usageStats.getTotalTimeInForeground();
        }
        return totleForegroundTime;
    }

    /**
     * 获取前台最近界面 过滤本应用
     *
     * @param context
     * @param beginTime
     * @param endTime
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static UsageStats getForegroundUsageStats(Context context, long beginTime, long
            endTime) {
        // All packages are compared, this app included; with the strict < comparison, ties keep
        // the earlier entry in the list.
        UsageStats currentUsageStats = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<UsageStats> usageStatsList = getUsageStatsList(context, beginTime, endTime);
            // A null or empty list, which getUsageStatsList also produces when usage access is
            // missing, yields null.
            if (usageStatsList == null || usageStatsList.isEmpty()) return currentUsageStats;
            for (UsageStats usageStats : usageStatsList) {
                if (currentUsageStats == null || currentUsageStats.getLastTimeUsed() < usageStats
                        .getLastTimeUsed()) {
                    currentUsageStats = usageStats;
                }
            }
        }
        return currentUsageStats;
    }

    /**
     * 获取本应用的 UsageStats
     *
     * @param context
     * @param beginTime
     * @param endTime
     * @return
     */
    @SuppressLint("ServiceCast")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static UsageStats getCurrentUsageStats(Context context, long beginTime,
                                                  long endTime) {
        // Returns the first entry in list order whose package equals this app's; with
        // INTERVAL_BEST one package can appear in several buckets, and only that first one is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<UsageStats> usageStatsList = getUsageStatsList(context, beginTime, endTime);
            if (usageStatsList == null || usageStatsList.isEmpty()) return null;
            for (UsageStats usageStats : usageStatsList) {
                if (TextUtils.equals(usageStats.getPackageName(), context.getPackageName())) {
                    return usageStats;
                }
            }
        }
        return null;
    }

    /**
     * 获取 UsageStats 列表
     *
     * @param context
     * @param beginTime
     * @param endTime
     * @return
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> getUsageStatsList(Context context, long beginTime, long endTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // "usagestats" is the value of Context.USAGE_STATS_SERVICE, written as a literal; the
            // WrongConstant suppression covers that.
            UsageStatsManager usageStatsManager = (UsageStatsManager) context
                    .getApplicationContext().getSystemService("usagestats");
            // INTERVAL_BEST lets the system choose bucket sizes that fit the requested range.
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager
                    .INTERVAL_BEST, beginTime, endTime);
            // An empty result is treated as missing usage access: the usage-access settings screen
            // is opened and null returned, so callers such as isForegroundApp can launch that
            // screen as a side effect.
            if (usageStatsList == null || usageStatsList.size() == 0) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
                return null;
            } else {
                return usageStatsList;
            }
        }
        return null;
    }

    /**
     * 获取MAC地址
     * Android 6.0之前（不包括6.0）
     * Android 6.0-Android 7.0
     * Android 7.0之后
     */
    public static String getMacAddress() {
        // Three API bands: below 23 asks WifiManager, 23 up to 24 reads the wlan0 address file,
        // and 24 and above enumerates network interfaces.
        String macSerial = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macSerial = getMacDefault(CalderexApplication.getAppContext());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macSerial = getMacFromFile();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macSerial = getMacFromHardware();
        } else {
            macSerial = "02:00:00:00:00:00";
        }
        return macSerial;
    }

    /**
     * 获取设备MAC地址 Android 6.0之前(不包括6.0)
     */
    private static String getMacDefault(Context context) {
        // Placeholder returned when no context or WifiManager is available; a null WifiInfo
        // returns null instead.
        String mac = "02:00:00:00:00:00";
        if (context == null) {
            return mac;
        }
        // Any exception keeps whatever mac held at that moment, the placeholder or the raw
        // address.
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return mac;
            }

            @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
            if (info == null) {
                return null;
            }
            mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // Upper-cased with the English locale so the result does not depend on the
                // device's default locale.
                mac = mac.toUpperCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * 读取 /sys/class/net/wlan0/address 获取MAC地址
     */
    private static String getMacFromFile() {
        String macSerial = "02:00:00:00:00:00";
        try {
            // Only the first line of the file is read and returned unmodified, without the
            // upper-casing done in getMacDefault; on any exception the placeholder stays.
            macSerial = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address"))).readLine();
        } catch (Exception ex) {
        }
        return macSerial;
    }

    /**
     * 遍历循环所有的网络接口，找到接口是 wlan0
     */
    private static String getMacFromHardware() {
        try {
            // Only the interface named wlan0, in any letter case, is considered; if none exists
            // the placeholder is returned, and if it has no hardware address the result is "".
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus ':'; Formatter treats a
                    // negative Byte as unsigned, so (byte) -1 gives "FF:".
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    // Removes the trailing ':' left by the loop, e.g. "AA:BB:" becomes "AA:BB".
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";

    }

    /**
     * 反射来调用System的隐藏方法 Build 类的隐藏方法
     * android.os.SystemProperties.get(String key, String default) 获取改key 对应的值
     */
    public static String getSystemProperty(String propName, String defaultValue) {
        // Calls the platform's hidden static SystemProperties.get(key, default) by reflection; if
        // any reflection step fails the result is "", not defaultValue.
        String value = "";
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class<?>[] paramTypes = new Class[]{String.class, String.class};
            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[]{propName, defaultValue};
            // For a static method Method.invoke ignores its first argument, so passing the Class
            // object here works.
            value = (String) get.invoke(SystemProperties, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isMiuiRom() {
        // A non-empty value for this property marks the vendor ROM; a missing property yields the
        // "" default and so false.
        String miuiRomVersion = getSystemProperty("ro.miui.ui.version.name", "");
        return !TextUtils.isEmpty(miuiRomVersion);
    }

    public static boolean isOppo() {
        // Brand checks lower-case Build.BRAND with the default locale; this one matches a
        // substring, while the other checks below require equality.
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().contains("oppo");
    }

    public static boolean isSamsung() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("samsung");
    }

    public static boolean isVivo() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("vivo");
    }

    public static boolean isXiaomi() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("xiaomi");
    }

    public static boolean isMeizu() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("meizu");
    }

    public static boolean isHuawei() {
        // The ternary binds looser than ||, so both brand names are compared only after the null
        // check.
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor") ;
    }

    public static boolean isQiku(){
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("qiku") || Build.BRAND.toLowerCase().equals("360");
    }

    public static boolean isOneplus() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("oneplus");
    }

    public static boolean isLetv() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("letv");
    }

    public static boolean isGoogle() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("google");
    }

    public static boolean isSmartisan() {
        return Build.BRAND == null ? false : Build.BRAND.toLowerCase().equals("smartisan");
    }

    public static boolean isHuaweiOreoOrLater() {
        // True only when isHuawei matches and the API level is 26 or higher.
        return isHuawei() == false ? false : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? true : false;
    }

    /**
     * 判断是否有SYSTEM_ALERT_WINDOW权限
     *
     * @param context
     * @return
     */
    public static boolean canDrawOverlays(Context context) {
        // Below API 23 overlay permission is granted at install time, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }


    /**
     * The context argument is not used; unlike getLocationMode(), any failure reports
     * LOCATION_MODE_HIGH_ACCURACY instead of 0.
     */
    public static int getLocationMode(Context context){
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(CalderexApplication.getAppContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Exception e){
            locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        }

        return locationMode;
    }

    /**
     * 判断是否有该应用
     */
    public static boolean hasPackage(Context context, String appPackage){
        boolean hasPackage = false;
        // A null context or null package name reports false without any lookup.
        if (context != null && appPackage != null){
            PackageManager pm = context.getPackageManager();
            try {
                // GET_GIDS only adds fields to the result; existence is decided by whether
                // NameNotFoundException is thrown.
                pm.getPackageInfo(appPackage, PackageManager.GET_GIDS);
                hasPackage = true;
            } catch (PackageManager.NameNotFoundException e) {
                hasPackage = false;
            }
        }

        return hasPackage;
    }

    /*
     * 判断小米后台弹出界面权限
     */
    public static boolean canXiaomiBackgroundStart(){
        boolean canStart = true;
        // Other brands, and API levels below 19, report true without any check.
        if (isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) CalderexApplication.getAppContext().getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?> appOpsManagerCls = appOpsManager.getClass();
                // checkOpNoThrow(int op, int uid, String packageName) is looked up by reflection
                // and called with op code 10021, this app's uid and package.
                Method checkOpNoThrow = appOpsManagerCls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                int result = (Integer) checkOpNoThrow.invoke(appOpsManager, 10021, android.os.Process.myUid(), CalderexApplication.getAppContext().getPackageName());
                // Only MODE_ALLOWED counts; any other mode, or any reflection failure in the catch
                // below, gives false.
                canStart = result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e){
                e.printStackTrace();
                canStart = false;
            }
        }

        return canStart;
    }


    /*
     * 获取渠道
     */
    public static String getChannel(){
        // Starts as DEFAULT_APP_CHANNEL, which survives only a NameNotFoundException; once
        // metadata is read the key's value replaces it.
        String channel = DEFAULT_APP_CHANNEL;
        try {
            ApplicationInfo appInfo = CalderexApplication.getAppContext().getPackageManager().getApplicationInfo(CalderexApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Bundle.getString returns null for an absent key, so a missing meta-data entry makes
            // the method return null.
            channel = bundle.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    private final static String DEFAULT_APP_CHANNEL = "1";



    /**
     * Resolves the platform's internal Window styleable against the application context's theme
     * and passes it to ActivityInfo's hidden static isTranslucentOrFloating; any reflection
     * failure yields false.
     */
    public static boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            Class<?> styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = CalderexApplication.getAppContext().obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            // Accessibility is switched on only around the invoke and turned off again right
            // after.
            isTranslucentOrFloatingMethod.setAccessible(true);
            isTranslucentOrFloating = (boolean) isTranslucentOrFloatingMethod.invoke(null, typedArray);
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

}
