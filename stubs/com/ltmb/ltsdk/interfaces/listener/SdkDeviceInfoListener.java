// Stand-in for the LT ad SDK (an ad service, not rebuilt): which device data the app lets the SDK read.
package com.ltmb.ltsdk.interfaces.listener;

public interface SdkDeviceInfoListener {
    boolean isUsRequestImei();

    boolean isUsRequestOAid();

    String getDevOAid();

    boolean isUsRequestLocation();

    boolean isUsReqeustAndroidId();

    boolean isUsRequestInstallPackages();
}
