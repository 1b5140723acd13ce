// Stand-in for the Tencent ad SDK's video options: the stand-in's ads only look at whether options
// were set, so the builder's values change nothing.
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {}

    public static class Builder {

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
