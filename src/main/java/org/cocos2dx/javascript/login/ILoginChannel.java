package org.cocos2dx.javascript.login;

import android.app.Activity;

/**
 * 登录渠道接口
 * 不同渠道的登录方式不同，由各渠道实现内部处理渠道差异。
 */
public interface ILoginChannel {

    /**
     * 退出确认回调接口
     */
    interface ExitCallback {
        /**
         * 确认退出
         */
        void onExitConfirm();

        /**
         * 取消退出
         */
        void onExitCancel();
    }

    /**
     * 初始化登录渠道SDK
     * @param activity 当前Activity，用于SDK初始化
     */
    void init(Activity activity);

    /**
     * 执行登录
     * 内部处理不同渠道的登录流程差异
     */
    void login();

    /**
     * 退出游戏
     * 内部处理不同渠道的退出流程差异
     * @param activity 当前Activity
     * @param callback 退出结果回调
     */
    void exit(Activity activity, ExitCallback callback);
}
