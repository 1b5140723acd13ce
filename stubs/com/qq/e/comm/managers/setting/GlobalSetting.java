// Stand-in for the Tencent ad SDK's global settings: the stand-in has no use for the options.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {

    public static void setConvOptimizeInfo(Map<String, Boolean> options) {}
}
