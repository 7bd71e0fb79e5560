/*
 * Collects shared constants in one place. Most are string identifiers for values the app keeps or
 * passes around: login and chat account, home and last-order city and area, session, coupons,
 * e-cards, payment and order lists. The rest are integer request codes. Other code reads these
 * fields directly, and the class holds nothing else. Most fields are final, but several are plain
 * public static, so any code can reassign them and every later reader sees the new value.
 */
package com.calderex.utils;

public class KeepingData {

    public static final String FIRST_LOCATION_Home = "Fist_Location_Home";
    public static final String MARK_FLAG = "Mark_Flag";
    public static final String EASECHAT_LOGINED_NAME = "Easechat_Logined_Name";

    public static final String EASECHAT_LOGINED_PASSWORD = "Easechat_Logined_Password";
    public static final String ECARD_DATA = "Ecard_Data";
    /**
     * Has a value distinct from ECARD_DATA, so both entries can exist side by side without one
     * overwriting the other.
     */
    public static final String ECARD_DATA_BAK = "Ecard_Data_Bak";

    /**
     * Not final, unlike the constants above: reassigning it changes the text for all code that
     * reads it afterwards, so code using the old text and code using the new one would refer to
     * different identifiers.
     */
    public static String AVATOR ="AVATOR";

    public static String NICKNAME="NICKNAME";

    public static  String IS_CAN_RESERVE="IS_CAN_RESERVE";

    public static  String IS_FIRST_CAMERA="IS_FIRST_CAMERA";

    public static String IS_EVIP ="IS_EVIP";

    public static String IS_AGREE_PRIVATE="IS_AGREE_PRIVATE";

    public static String IS_REFUSE_GPS_PERMISSION="IS_REFUSE_GPS_PERMISSION";

    /**
     * The value is lowercase and differs from the field name, so any code that matches on the text
     * itself must use "area_home_select_id" exactly.
     */
    public static String USER_HOME_AREA_ID="area_home_select_id";

    public static String USER_HOME_AREA="area_home_select";

    public static String LAST_ORDER_CITY="LAST_ORDER_CITY";

    public static String LAST_ORDER_CITY_ID="LAST_ORDER_CITY_ID";

    /**
     * The value begins with a space, as do the next three, so a literal typed without it names a
     * different identifier; refer to the field rather than retyping the text.
     */
    public static String LAST_ORDER_AREA=" LAST_ORDER_AREA";

    public static String LAST_ORDER_AREA_ID=" LAST_ORDER_AREA_ID";

    public static String LAST_ORDER_TYPE=" LAST_ORDER_TYPE";

    public static String LAST_ORDER_LUXURY_TYPE=" LAST_ORDER_LUXURY_TYPE";

    public static String DELIVER_ECARD_DATA="Deliver_Ecard_Data";

    public static String ACTIVITY_ID="ACTIVITY_ID";

    public static String USER_LOCATION_AREA="user_loacation_area";

    public static final String SESSION_ID = "open_session_id";

    /**
     * Plain static while SESSION_ID and SESSION_EXPIRED around it are final, so of the three only
     * this one can be reassigned.
     */
    public static String SESSION_TIME = "session_time";

    public static final String SESSION_EXPIRED="session_expired";

    /**
     * The six request codes, 99, 100 and 105 to 108, are all different, which lets a caller tell
     * them apart by value; a new code needs a number not already used here.
     */
    public static final int SELECT_COUPON_REQUEST_CODE = 107;

    public static final int SELECT_DATETIME_REQUEST_CODE = 105;

    public static final int SELECT_HOTEL_REQUEST_CODE = 106;

    public static final int SELECT_ECARD_REQUEST_CODE = 108;

    public static final int TRADING_TAILOR_REQUEST_CODE = 99;

    public static final int TRADING_ADDRESS_REQUEST_CODE = 100;

    public static final String IS_FROM_PUSH = "Is_From_Push";

    public static final String IS_FROM_INAPP = "Is_From_Inapp";

    public static final String HOME_BANNERLIST_TAG = "BannerListbean";

    public static final String HOME_IN_APP_TAG="in_app";

    public static final String HOME_WEB_TAG="web";

    public static final String USER_HOME_CITY_ID = "User_Home_City_Id";

    public static final String USER_HOME_CITY = "User_Home_City";

    public static final String USER_HOME_CITY_LAT = "User_Home_City_Lat";

    public static final String USER_HOME_CITY_LON = "User_Home_City_Lon";

    public static final String USER_ACCESS_TOKEN = "User_Access_Token";

    public static final String USER_ID = "User_Id";

    public static final String USER_PHONE_NUM = "User_Phone_Num";

    public static final String USER_NOT_OPEN_CITY = "User_Not_Open_City";

    public static final String USER_TO_GUIDE_TAG = "User_To_Guide_Flag";

    public static final String USER_IP = "User_IP";

    public static final String IS_LOGINED = "Is_Logined";

    public static final String USER_SELECT_CITY = "User_Select_City";

    public static final String USER_LOCATION_CITY = "User_Location_City";

    public static final String IS_LOCATION_FAIL = "Is_Location_Fail";

    public static final String IS_GIVE_CITY_ID = "Is_Give_City_Id";

    public static final String IS_SHOW_MSG_TIPS = "Is_Show_Msg_Tips";

    public static final String DEVICE_IP = "Device_IP";

    public static final String IS_EASECHAT_LOGINED = "Is_Easechat_Logined";

    /**
     * Holds the text "true" rather than an identifier-style name, and it is not final, so any code
     * can change its value at run time.
     */
    public static String CANUSE_COUPON = "true";

    //用户可用的有效现金券信息
    public static final String USE_COUPON_DATA = "Use_Conpon_Data";

    //用户可用的免费现金券信息
    public static final String USE_FRE_COUPON_DATA = "Use_FRE_Conpon_Data";

    //用户有效的E卡片信息
    public static final String USE_ECARD_IDS = "Use_Ecard_Ids";

    //用户使用优惠券的类型
    public static final String USE_COUPON_TYPE = "Use_Conpon_Type";

    //用户使用E卡
    public static final String USE_ECARD_TYPE = "Use_Ecard_Type";

    /**************************************************************************Pay_Data* */

    public static String DELIVER_PAY_ORDER_IDS = "Deliver_Order_Ids";

    //绑定地址上拉数据保存
    public static final String SELECT_BUILDING = "Select_Building";

    //存储需要支付的所有订单id
    public static final String PAY_ORDER_IDS = "Order_Ids";

    //如果中间过程支付失败，暂时保存支付失败的订单id
    public static final String PAY_ORDER_IDS_BAK = "Order_Ids_Bak";

    //订单总金额
    public static final String PAY_ORDER_MONEY = "Pay_Order_Money";

    //使用优惠券后支付的金额
    public static final String PAY_ORDER_MONEY_COUPON = "Pay_Order_Money_Coupon";

    //存储需要支付的订单ID
    public static final String PAY_ORDER_ID = "Pay_Order_Id";

    //正在使用的优惠券ID
    public static final String PAY_ORDER_COUPON_ID = "Coupon_Id";

    //订单充值的方式点
    public static final String PAY_RECHARGE_TYPE = "Pay_Recharge_Type";

    //调用招行web的URL网址
    public static final String PAY_CMBANK_URL = "Pay_CMBank_Url";

    /**
     * Kept apart from PAY_CMBANK_URL, so the address and its accompanying data are two separate
     * entries.
     */
    public static final String PAY_CMBANK_DATA = "Pay_CMBank_Data";

    public static final String PAY_JIEXIN_URL = "Pay_Jiexin_Url";

    /**
     * Distinct from PAY_JIEXIN_URL, so storing the return address never replaces the page address.
     */
    public static final String PAY_JIEXIN_RETURN_URL = "Pay_Jiexin_Return_Url";

    //显示选择活动或者优惠券广告的时间
    public static final String LAST_SHOW_AD_TIME = "Last_Show_Ad_Time";

    //显示选择活动或者优惠券广告的ID
    public static final String SHOW_AD_ID = "Show_Ad_Id";

    //用户余额
    public static final String USER_BALANCE_TEXT = "User_Balance_Text";

    //订单列表
    public static final String ORDER_LIST_BEAN = "Order_List_Bean";

    //可点击订单
    public static final String DELIVER_ORDER_LIST_BEAN = "Deliver_Order_List_Bean";

    //进行中订单个数
    public static final String SERVING_ORDER_AMOUNT = "Serving_Order_Amount";

    //需要被用户点评的列表
    public static final String APPRAISE_GIVE = "Appraise_Give";

    //需要查看点评的列表
    public static final String APPRAISE_GET = "Appraise_Get";


}
