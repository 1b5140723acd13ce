// Stand-in for the Tencent ad SDK's ad size, in dp; a height of -2 lets the ad choose it.
package com.qq.e.ads.nativ;

public class ADSize {

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
