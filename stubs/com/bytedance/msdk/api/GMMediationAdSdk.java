// Stand-in for the GroMore (GrowMore) ad SDK's entry point: no ad network stands behind it.
// answer() is the stand-in's own load plumbing, shared by its ad classes.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Consumer;

public class GMMediationAdSdk {

    private static boolean debug;

    public static void initialize(Context context, String appId, String appName, boolean debug) {
        GMMediationAdSdk.debug = debug;
        if (debug) {
            Log.d("GMMediationAdSdk", "initialize " + appId + " " + appName);
        }
    }

    /**
     * Answers a load on the main looper: filled when the ad unit id is not empty, else failed.
     */
    public static void answer(String adUnitId, Runnable filled, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = !TextUtils.isEmpty(adUnitId);
            if (debug) {
                Log.d("GMMediationAdSdk", "load " + adUnitId + (fill ? ": filled" : ": no fill"));
            }
            if (fill) {
                filled.run();
            } else {
                failed.accept(new AdError(-1, "ad unit id is empty"));
            }
        });
    }
}
