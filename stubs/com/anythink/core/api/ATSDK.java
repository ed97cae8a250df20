// Stand-in for the TopOn (AnyThink) ad SDK's entry point: no ad network stands behind it.
// answer() is the stand-in's own load plumbing, shared by its ad classes.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Consumer;

public class ATSDK {

    private static boolean debug;

    public static void setNetworkLogDebug(boolean debug) {
        ATSDK.debug = debug;
    }

    public static void init(Context context, String appId, String appKey) {
        if (debug) {
            Log.d("ATSDK", "init " + appId);
        }
    }

    /**
     * Answers a load on the main looper: filled when the placement id is not empty, else failed.
     */
    public static void answer(String placementId, Runnable filled, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean fill = !TextUtils.isEmpty(placementId);
            if (debug) {
                Log.d("ATSDK", "load " + placementId + (fill ? ": filled" : ": no fill"));
            }
            if (fill) {
                filled.run();
            } else {
                failed.accept(new AdError("-1", "placement id is empty"));
            }
        });
    }
}
