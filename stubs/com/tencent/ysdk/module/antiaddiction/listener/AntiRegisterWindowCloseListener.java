// Stand-in for the Tencent game SDK's listener for its real-name registration window closing.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
