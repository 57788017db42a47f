// Stand-in for the AMPS mediation SDK: what the host hands a network's init mediator.
package xyz.calretra.amps.init;

public class AMPSInitAdapterConfig {

    private final String appId;
    private String userId;
    private boolean debug;
    private AMPSPrivacyConfig privacyConfig;

    public AMPSInitAdapterConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public AMPSPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public void setPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
        this.privacyConfig = privacyConfig;
    }

    @Override
    public String toString() {
        return "AMPSInitAdapterConfig{appId=" + appId + "}";
    }
}
