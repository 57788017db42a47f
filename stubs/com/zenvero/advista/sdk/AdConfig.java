// Stand-in for the Advista ad SDK (an ad service, not rebuilt): the app's privacy and debug answers, overridable, with defaults.
package com.zenvero.advista.sdk;

public abstract class AdConfig {

    public boolean isUsePersonalRecommend() {
        return true;
    }

    public boolean isDebug() {
        return false;
    }

    public boolean isCanGetAndroidId() {
        return true;
    }

    public boolean isCanGetOaid() {
        return true;
    }

    public boolean isCanGetImei() {
        return true;
    }

    public boolean isCanGetWifiState() {
        return true;
    }

    public boolean isCanGetAppList() {
        return true;
    }

    public boolean isCanGetMac() {
        return true;
    }

    public boolean isCanGetGeo() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getMac() {
        return null;
    }
}
