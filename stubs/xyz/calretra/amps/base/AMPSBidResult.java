// Stand-in for the AMPS mediation SDK: an auction's outcome, as the win and loss notices carry it.
package xyz.calretra.amps.base;

public class AMPSBidResult {

    private final int ecpm;
    private final int winPrice;
    private final int reason;
    private final String channelName;

    public AMPSBidResult(int ecpm, int winPrice, int reason, String channelName) {
        this.ecpm = ecpm;
        this.winPrice = winPrice;
        this.reason = reason;
        this.channelName = channelName;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public int getReason() {
        return reason;
    }

    public String getChannelName() {
        return channelName;
    }
}
