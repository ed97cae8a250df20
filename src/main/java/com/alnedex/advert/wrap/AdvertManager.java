package com.alnedex.advert.wrap;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.bytedance.msdk.api.GMMediationAdSdk;

/**
 * Holds the ad placement ids and which networks are initialized. The app sets the ids before it
 * calls an init method; AdvertHelper reads isInitTopOn and isInitGrowMore to pick a network.
 */
public class AdvertManager {

    public static String REWARD_AD_ID;
    public static String FULL_AD_ID;
    public static String TABLE_AD_ID;
    public static String FEED_AD_ID;
    public static String BANNER_AD_ID;
    public static String SPLASH_AD_ID;

    private static boolean initTopOn;
    private static boolean initGrowMore;

    /**
     * Initializes the TopOn SDK and turns the TopOn path on. debug turns on the SDK's log.
     */
    public static void initTopOn(Context context, String appId, String appKey, boolean debug) {
        ATSDK.setNetworkLogDebug(debug);
        ATSDK.init(context, appId, appKey);
        initTopOn = true;
    }

    /**
     * Initializes the GrowMore SDK and turns the GrowMore path on. With TopOn also on, the video
     * ads still go through TopOn, while feed, splash and banner load from both networks.
     */
    public static void initGrowMore(Context context, String appId, String appName, boolean debug) {
        GMMediationAdSdk.initialize(context, appId, appName, debug);
        initGrowMore = true;
    }

    public static boolean isInitTopOn() {
        return initTopOn;
    }

    public static boolean isInitGrowMore() {
        return initGrowMore;
    }
}
