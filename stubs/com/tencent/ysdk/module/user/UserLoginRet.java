// Stand-in for the Tencent game SDK's login result: flag is the login's outcome, ret that of a
// login-record lookup; 0 means success for both.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public int ret;
    public int loginType;

    public int getLoginType() {
        return loginType;
    }
}
