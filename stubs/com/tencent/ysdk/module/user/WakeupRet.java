// Stand-in for the Tencent game SDK's wake-up result; the stand-in never wakes the game.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
