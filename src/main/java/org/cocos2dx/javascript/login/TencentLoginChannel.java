/*
 * Runs a guest login through the YSDK library, gated on network state and a flag stored in
 * preferences. init stores the activity, opens the preferences and starts the SDK, and must run
 * before login, whose check reads those fields without null tests. When online, login registers a
 * user listener and starts the login after a one-second delay; a successful login may start
 * anti-addiction timing and stores the flag that later lets offline launches through. Closing the
 * anti-addiction registration window brings up a blocking prompt whose confirm button repeats the
 * whole check.
 */
package org.cocos2dx.javascript.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

/**
 * 腾讯登录渠道实现
 */
public class TencentLoginChannel implements ILoginChannel {
    private static final String TAG = "TencentLoginChannel";
    private Activity activity;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        this.sp = activity.getSharedPreferences("jstpb", Context.MODE_PRIVATE);
        this.editor = sp.edit();
        Log.i(TAG, "Tencent login channel init");
        YSDKApi.init();
    }

    @Override
    public void login() {
        // login has no result callback; the outcome shows only as a toast, a dialog, a logout or
        // the activity finishing.
        checkRealNameVerification();
    }

    /**
     * 检查实名验证（已记录认证过则断网时不再提示）
     */
    private void checkRealNameVerification() {
        // The SDK login, which starts anti-addiction timing, runs on every launch with a network.
        // Once "ysdk" is stored, an offline launch is let through without the no-network prompt.
        String isYsdk = sp.getString("ysdk", null);
        // Any active network counts as available, connected or not, because only a null result
        // takes the offline branch.
        ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();    // 获取活动网络信息
        if (networkInfo != null) {
            performRealNameAuth();
        } else if (isYsdk == null) {         //网络不可用
            showNoNetworkDialog();
        }
    }

    /**
     * 执行实名验证
     */
    private void performRealNameAuth() {
        // The Handler is tied to the calling thread's looper; the user listener and login run only
        // after the one-second wait, while the window-close listener below is registered at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置登录回调监听
                YSDKApi.setUserListener(new UserListener() {
                    @Override
                    public void OnLoginNotify(UserLoginRet userLoginRet) {
                        // A non-zero flag is treated as failure, which only logs out, with no
                        // message to the user and no retry.
                        if (0 != userLoginRet.flag) {
                            // 登录失败，登出
                            YSDKApi.logout();
                        } else {
                            // 登录成功
                            UserLoginRet ret = new UserLoginRet();
                            //获取用户登录态
                            YSDKApi.getLoginRecord(ret);
                            if (ret.ret != 0) {
                                YSDKApi.logout();
                                Log.e(TAG, "Get login record failed");
                                return;
                            }
                            // 登录成功,登录类型不为2时通知SDK防沉迷计时
                            if (userLoginRet.getLoginType() != 2) {
                                YSDKApi.setAntiAddictGameStart();
                            }
                            // Stored only after a successful login and record lookup; from then on
                            // an offline launch skips the no-network prompt.
                            editor.putString("ysdk","yes").apply();
                            Toast.makeText(activity,"该账号已完成实名认证",Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void OnWakeupNotify(WakeupRet wakeupRet) {
                        Log.d(TAG, "Wakeup notify");
                    }
                    @Override
                    public void OnRelationNotify(UserRelationRet userRelationRet) {
                        Log.d(TAG, "Relation notify");
                    }
                });

                // 调起登录
                YSDKApi.login(ePlatform.Guest);
            }
        }, 1000);

        // 监听防沉迷系统关闭通知
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {
                // Each time the registration window closes the blocking prompt appears again,
                // leaving only a re-check or quitting.
                showRealNameAuthDialog();
            }
        });
    }

    /**
     * 显示实名验证对话框
     */
    private void showRealNameAuthDialog() {
        // Skips the prompt if init never ran or the activity is finishing, since a dialog needs a
        // live window.
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                // Not cancelable, so back presses and outside taps cannot dismiss it; one of the
                // two buttons must be chosen.
                builder.setCancelable(false)
                        .setTitle("游戏温馨提示")
                        .setMessage("根据国家防沉迷通知的相关要求和最新强化的防沉迷策略，所有用户必须使用真实有效身份信息进行实名认证，建议您完成实名认证再登录进行游戏。")
                        .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Retrying re-reads connectivity and, when online, schedules
                                // another delayed login and registers both listeners again.
                                checkRealNameVerification();
                            }
                        })
                        .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 显示无网络对话框
     */
    private void showNoNetworkDialog() {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This prompt cannot be cancelled either, and its only button closes the activity,
                // so an offline first launch cannot continue.
                new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("温馨提示")
                        .setMessage("网络不可用，无法进入防沉迷系统，请打开网络，重新进入游戏")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }

    @Override
    public void exit(Activity activity, ExitCallback callback) {
        // The activity argument is checked separately from the stored one; a missing or finishing
        // activity only adds an error log.
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, "Activity is null or finishing, cannot exit");
            if (callback != null) {
                callback.onExitConfirm();
            }
            return;
        }
        
        // 直接确认退出
        if (callback != null) {
            callback.onExitConfirm();
        }
    }

    
}
