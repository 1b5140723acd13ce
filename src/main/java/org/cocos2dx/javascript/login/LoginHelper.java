/*
 * Static facade that binds the shared login channel to an activity and forwards login and exit to
 * it; init must run first, because before it login does nothing and exit confirms straight away.
 */
package org.cocos2dx.javascript.login;

import android.app.Activity;
import android.widget.Toast;

/**
 * 登录工具类
 * 负责管理登录渠道的初始化与调用
 */
public class LoginHelper {
    private static ILoginChannel loginChannel;
    private static Activity currentActivity;

    /**
     * 初始化登录渠道SDK
     * @param activity 当前Activity
     */
    public static void init(Activity activity) {
        currentActivity = activity;
        // Reuses the manager's cached channel, so calling init again re-runs setup on the same
        // instance with the new activity.
        loginChannel = LoginChannelManager.getLoginChannel(activity);
        if (loginChannel != null) {
            loginChannel.init(currentActivity);
        } else {
            Toast.makeText(activity, "当前渠道不支持登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 执行登录操作
     * 具体的登录流程由当前登录渠道实现处理。
     */
    public static void login() {
        if (loginChannel != null) {
            loginChannel.login();
        }
    }

    /**
     * 退出游戏
     * 具体的退出流程由当前登录渠道实现处理。
     * @param activity 当前Activity
     * @param callback 退出结果回调
     */
    public static void exit(Activity activity, ILoginChannel.ExitCallback callback) {
        if (loginChannel != null) {
            // Exit handling, including whether a confirm or a cancel is reported, is left to the
            // channel.
            loginChannel.exit(activity, callback);
        } else {
            // 如果没有登录渠道，直接退出
            if (callback != null) {
                callback.onExitConfirm();
            }
        }
    }
}
