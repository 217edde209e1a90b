// Stand-in for HMS Ads' request parameters.
package com.huawei.hms.ads;

public class AdParam {
    /** The code an ad stand-in fails with when there is no network. */
    public static final int NETWORK_ERROR = 2;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
