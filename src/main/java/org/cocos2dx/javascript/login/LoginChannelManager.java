/*
 * Creates one login channel on first request and caches it statically, so all callers share it
 * until reset clears the cache.
 */
package org.cocos2dx.javascript.login;

import android.content.Context;
import android.util.Log;

/**
 * 登录渠道管理器
 * 创建并缓存当前使用的登录渠道实现
 */
public class LoginChannelManager {
    private static final String TAG = "LoginChannelManager";
    private static ILoginChannel loginChannel;

    /**
     * 获取当前登录渠道实例
     * @param context 上下文
     * @return 登录渠道实例
     */
    public static ILoginChannel getLoginChannel(Context context) {
        // Later calls ignore the context and return the cached channel.
        if (loginChannel == null) {
            loginChannel = createLoginChannel(context);
        }
        return loginChannel;
    }

    /**
     * 创建登录渠道实例（当前固定为腾讯渠道）
     * @param context 上下文
     * @return 登录渠道实例
     */
    private static ILoginChannel createLoginChannel(Context context) {
        Log.i(TAG, "Creating TencentLoginChannel");
        return new TencentLoginChannel();
    }

    /**
     * 重置登录渠道实例（用于切换渠道）
     */
    public static void reset() {
        // LoginHelper holds its own reference and keeps using the old channel until its init runs
        // again.
        loginChannel = null;
    }
}
