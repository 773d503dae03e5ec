/*
 * Holds app-wide settings as mutable static fields with defaults, shared across the process.
 * AdsManager reads the ad lists and click thresholds and also writes videoTimer back.
 */
package cysato.esheeqappwithlove.data;

import java.util.ArrayList;
import java.util.List;

import cysato.esheeqappwithlove.models.Category;

public class Config{

    public static List<Category> categoryList = new ArrayList<>();

    public static List<String> allowedDomains = new ArrayList<>();


    public static List<String> shouldOverrides = new ArrayList<>();



    /**
     * In AdsManager, entries "reward" and "native" pick those ad types and any other string picks
     * the interstitial. AdsManager reads both lists' sizes once, when it is first initialised.
     */
    public static List<String> adsClicksArr = new ArrayList<>();
    public static List<String> videoArr = new ArrayList<>();

    public static List<String> userBlockNetworkLoads = new ArrayList<>();




    public static List<String> subscriptionsList= new ArrayList<>();


    public static boolean openAppAd = true;

    public static boolean homeNativeAd = true;

    /**
     * Counted clicks an entry needs before AdsManager shows its ad.
     */
    public static int interstitialAdClick = 3;
    public static int nativeAdClick = 3;
    public static int rewardedVideoClick = 4;
    /**
     * Milliseconds. A value of 0 disables AdsManager's timer, and each finished round adds 30000.
     */
    public static long videoTimer = 600000; // 10 minutes
    public static Integer skipTimeNative = null;
    public static int skipTimeHome = 3;




    public static boolean showHomeBanner1 = true;
    public static boolean showHomeBanner2 = true;
    public static boolean bannerWebView = true;

    public static boolean JavaScriptCanOpenWindows = false;
    public static boolean anyliticsWebview= false;
    public static boolean hardwareLayer= false;
    public static boolean allowVpn = true;

    public static boolean userAgentFromCache= true;
    public static boolean allowDisableNetworkMode = true;

    public static int openAppAdWaitTime = 20;

    public static String updateButtonText = "تحديث";
    public static String updateTitle = "تحديث التطبيق مطلوب";
    public static String updateMessage = "يبدو أنك تستخدم إصدارًا قديمًا من التطبيق، برجاء التحديث.";
    public static String updateLink = "";
    public static String subscriptionHint = "";

    public static String privacy = "";
    public static String dmca = "";







}
