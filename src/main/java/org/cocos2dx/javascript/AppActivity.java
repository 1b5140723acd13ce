package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.javascript.ad.AdHelper;
import org.cocos2dx.javascript.login.ILoginChannel;
import org.cocos2dx.javascript.login.LoginHelper;

/**
 * 游戏主Activity（启动入口）
 * In the game this is the Cocos engine's activity; the engine is a host that is not rebuilt here,
 * so it extends Activity and only starts the ad and login helpers.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.init(this);
        LoginHelper.init(this);
        LoginHelper.login();
    }

    @Override
    public void onBackPressed() {
        LoginHelper.exit(this, new ILoginChannel.ExitCallback() {
            @Override
            public void onExitConfirm() {
                finish();
            }

            @Override
            public void onExitCancel() {
                // 取消退出，留在游戏中
            }
        });
    }
}
