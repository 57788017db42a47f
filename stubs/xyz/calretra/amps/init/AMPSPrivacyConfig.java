// Stand-in for the AMPS mediation SDK: the host's privacy choices; a null flag is unset.
package xyz.calretra.amps.init;

import xyz.calretra.amps.config.model.AMPSLocation;

public class AMPSPrivacyConfig {

    private Boolean canUseAppList;
    private Boolean canUseOaid;
    private Boolean supportPersonalized;
    private Boolean canUseShakeAd;
    private Boolean canUseLocation;
    private Boolean canUseAndroidId;
    private Boolean canUseWifiState;
    private Boolean canUsePhoneState;
    private String devOaid;
    private String devImei;
    private String androidId;
    private String macAddress;
    private AMPSLocation location;

    public Boolean isCanUseAppList() { return canUseAppList; }
    public void setCanUseAppList(Boolean value) { canUseAppList = value; }
    public Boolean isCanUseOaid() { return canUseOaid; }
    public void setCanUseOaid(Boolean value) { canUseOaid = value; }
    public Boolean isSupportPersonalized() { return supportPersonalized; }
    public void setSupportPersonalized(Boolean value) { supportPersonalized = value; }
    public Boolean isCanUseShakeAd() { return canUseShakeAd; }
    public void setCanUseShakeAd(Boolean value) { canUseShakeAd = value; }
    public Boolean isCanUseLocation() { return canUseLocation; }
    public void setCanUseLocation(Boolean value) { canUseLocation = value; }
    public Boolean isCanUseAndroidId() { return canUseAndroidId; }
    public void setCanUseAndroidId(Boolean value) { canUseAndroidId = value; }
    public Boolean isCanUseWifiState() { return canUseWifiState; }
    public void setCanUseWifiState(Boolean value) { canUseWifiState = value; }
    public Boolean isCanUsePhoneState() { return canUsePhoneState; }
    public void setCanUsePhoneState(Boolean value) { canUsePhoneState = value; }
    public String getDevOaid() { return devOaid; }
    public void setDevOaid(String value) { devOaid = value; }
    public String getDevImei() { return devImei; }
    public void setDevImei(String value) { devImei = value; }
    public String getAndroidId() { return androidId; }
    public void setAndroidId(String value) { androidId = value; }
    public String getMacAddress() { return macAddress; }
    public void setMacAddress(String value) { macAddress = value; }
    public AMPSLocation getLocation() { return location; }
    public void setLocation(AMPSLocation value) { location = value; }
}
