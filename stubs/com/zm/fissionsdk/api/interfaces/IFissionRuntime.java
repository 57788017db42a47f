// Stand-in for the Fission ad SDK (an ad service, not rebuilt): the user and device facts the app hands the SDK.
package com.zm.fissionsdk.api.interfaces;

public interface IFissionRuntime {
    boolean isLogin();

    String getUid();

    String getImei();

    String getMac();

    String getOAid();

    String getAndroidId();

    double getLongitude();

    double getLatitude();

    int getCarrier();

    int getNetworkType();

    int getDeviceType();
}
