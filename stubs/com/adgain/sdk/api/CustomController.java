// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): the app's privacy answers, overridable, with defaults.
package com.adgain.sdk.api;

public abstract class CustomController {

    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseAndroidId() {
        return true;
    }

    public boolean canUseWifiState() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public String getImei() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getOaid() {
        return "";
    }
}
