package com.utils.lib.http;

public class UConstant {

    /**
     * 必传
     */

    /**
     * 服务器地址
     */
    public static String BASE_URL = "http://api.adserver.example/index.php";

    public static String APP_KEY = "";

    public static String APP_ID = "";

    public static String APP_SIGN = "";


    public static String AD_F = "adsense";
    public static String AD_H = "getAdInfo";
    public static String AD_V = "1";
    public static String MARKET = "ali";



    public static String QYID = "";

    public static String POSITION_ID = "";

    /**
     * 必传结束
     */


    /**
     * 隐私协议界面参数
     */

    public static String APP_NAME = "";
    public static int APP_THEME_COLOR = 0;//app主题颜色  main框主题颜色
    public static int LAYOUT_COLOR = 0;//布局灰色
    public static int TEXT_COLOR = 0;//字色色
    public static int TEXT_LAYOUT_COLOR = 0;//字下边框颜色

    /**
     *
     * @param f
     * @param h
     * @param v
     * @param market
     * @param appKey
     * @param appSign
     * @param positionId 没有填""
     * @param appId 非穿山甲、智汇 填""
     * @param baseUrl
     */
    public static void initConstant(String f,
                                    String h,
                                    String v,
                                    String market,
                                    String appKey,
                                    String appSign,
                                    String positionId,
                                    String appId,
                                    String baseUrl) {

        AD_F = f;
        AD_H = h;
        AD_V = v;
        MARKET = market;

        APP_KEY = appKey;
        APP_SIGN = appSign;
        POSITION_ID = positionId;
        APP_ID = appId;

        BASE_URL = baseUrl;


    }

    /**
     *
     * @param market
     * @param appKey
     * @param appSign
     * @param positionId 一般穿山甲 和智汇
     * @param appId 只有智汇 需要穿
     * @param baseUrl
     */
    public static void initConstant(String market,
                                    String appKey,
                                    String appSign,
                                    String positionId,
                                    String appId,
                                    String baseUrl) {

        MARKET = market;

        APP_KEY = appKey;
        APP_SIGN = appSign;
        POSITION_ID = positionId;
        APP_ID = appId;

        BASE_URL = baseUrl;
    }

    /**
     *
     * @param market
     * @param appKey
     * @param appSign
     * @param positionId 一般穿山甲 和智汇
     * @param appId 只有智汇 需要穿
     */
    public static void initConstant(String market,
                                    String appKey,
                                    String appSign,
                                    String positionId,
                                    String appId) {
        MARKET = market;

        APP_KEY = appKey;
        APP_SIGN = appSign;
        POSITION_ID = positionId;
        APP_ID = appId;
    }

    /**
     * GT goole需要穿的东西
     * @param market google 填 “google”
     * @param appKey
     * @param appSign
     * @param QYID
     */
    public static void initConstant(String market,
                                    String appKey,
                                    String appSign,
                                    String QYID) {
        MARKET = market;

        APP_KEY = appKey;
        APP_SIGN = appSign;
        UConstant.QYID = QYID;
    }

    /**
     * 一般没有 positionId  或者 在云端写好参数 的情况使用
     * @param market 除了穿山甲 智汇所有都穿这个
     * @param appKey
     * @param appSign
     */
    public static void initConstant(String market,
                                    String appKey,
                                    String appSign) {
        MARKET = market;
        APP_KEY = appKey;
        APP_SIGN = appSign;
    }

    /**
     * @param baseUrl
     */
    public static void initConstant(String baseUrl) {
        BASE_URL = baseUrl;

    }

    public static void initSplash(String appName, int appThemeColor, int layoutColor, int textColor, int textLayoutColor) {
        APP_NAME = appName;
        APP_THEME_COLOR = appThemeColor;
        LAYOUT_COLOR = layoutColor;
        TEXT_COLOR = textColor;
        TEXT_LAYOUT_COLOR = textLayoutColor;
    }
}
