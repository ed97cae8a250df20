// Stand-in for the JiuYou game SDK (init, exit, event receivers). Exit asks the player to confirm,
// then delivers event 15 (exit confirmed) or 16 (cancelled) to the registered receivers.
package cn.gundam.sdk.shell;

import android.app.Activity;
import android.app.AlertDialog;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class GameSdk {
    public static final int EXIT_SUCCESS = 15;
    public static final int EXIT_CANCELED = 16;

    private static final List<SDKEventReceiver> receivers = new ArrayList<>();

    private GameSdk() {
    }

    /**
     * Nothing to set up in the stand-in.
     */
    public static void init(Activity activity, int gameId) {
    }

    public static void register(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> post(EXIT_SUCCESS))
                .setNegativeButton("取消", (dialog, which) -> post(EXIT_CANCELED))
                .show();
    }

    private static void post(int event) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                for (int e : subscribe.event()) {
                    if (e == event) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver);
                        } catch (ReflectiveOperationException ex) {
                            throw new IllegalStateException(ex);
                        }
                    }
                }
            }
        }
    }
}
