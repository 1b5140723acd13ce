// Stand-in for the Tencent ad SDK's global settings: it keeps the options it is given.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {

    private static Map<String, Boolean> convOptimizeInfo;

    public static void setConvOptimizeInfo(Map<String, Boolean> options) {
        convOptimizeInfo = options;
    }
}
