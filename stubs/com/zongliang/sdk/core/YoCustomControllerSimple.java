// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): the app's privacy choices, all allowed by default.
package com.zongliang.sdk.core;

public class YoCustomControllerSimple {
    public String getAndroidId() { return null; }
    public String getOaid() { return null; }
    public String getDevImei() { return null; }
    public YoLocationProvider getLocation() { return null; }
    public String getMacAddress() { return null; }
    public boolean isCanPersonalRecommend() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseAppList() { return true; }
    public boolean isCanUseLocation() { return true; }
}
