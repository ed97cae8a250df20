package com.alnedex.jiuyou;

import android.app.Activity;

import cn.gundam.sdk.shell.GameSdk;

/**
 * 九游SDK: init with the game id, and exit, whose result the SDK reports to the registered
 * SDKEventReceiver (event 15 exit confirmed, 16 cancelled).
 */
public class JiuYouSdkUtils {

    private final Activity activity;

    public JiuYouSdkUtils(Activity activity) {
        this.activity = activity;
    }

    public void initSdk(int gameId) {
        GameSdk.init(activity, gameId);
    }

    public void endSdk() {
        GameSdk.exit(activity);
    }
}
