// Stand-in for the Tencent game SDK's login platforms; each carries the login type it reports.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest(1);

    private final int loginType;

    ePlatform(int loginType) {
        this.loginType = loginType;
    }

    public int loginType() {
        return loginType;
    }
}
