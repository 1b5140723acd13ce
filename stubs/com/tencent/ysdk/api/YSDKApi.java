// Stand-in for the Tencent game SDK (YSDK), which no registry serves and which is not rebuilt.
// Guest login succeeds while the device has an active network and fails otherwise; results reach
// the user listener on the main looper. closeAntiRegisterWindow() closes the real-name
// registration window as its user would.
package com.tencent.ysdk.api;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {

    public static final int ERROR_NO_NETWORK = 3100;
    public static final int ERROR_NOT_LOGGED_IN = 3101;

    private static UserListener userListener;
    private static AntiRegisterWindowCloseListener windowCloseListener;
    /** The current login, or null when nobody is logged in. */
    private static UserLoginRet currentLogin;

    /** The stand-in has nothing to set up. */
    public static void init() {}

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void login(ePlatform platform) {
        final UserLoginRet ret = new UserLoginRet();
        if (online()) {
            ret.flag = 0;
            ret.loginType = platform.loginType();
            currentLogin = ret;
        } else {
            ret.flag = ERROR_NO_NETWORK;
            currentLogin = null;
        }
        final UserListener listener = userListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.OnLoginNotify(ret);
        });
    }

    public static void logout() {
        currentLogin = null;
    }

    public static void getLoginRecord(UserLoginRet ret) {
        if (currentLogin == null) {
            ret.ret = ERROR_NOT_LOGGED_IN;
            return;
        }
        ret.ret = 0;
        ret.flag = currentLogin.flag;
        ret.loginType = currentLogin.loginType;
    }

    /** The stand-in keeps no play time, so there is nothing to start. */
    public static void setAntiAddictGameStart() {}

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        windowCloseListener = listener;
    }

    /** The user closes the real-name registration window. */
    public static void closeAntiRegisterWindow() {
        if (windowCloseListener != null) windowCloseListener.onWindowClose();
    }

    private static boolean online() {
        Context context = ActivityThread.currentApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
