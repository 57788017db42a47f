// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): an error code and message, with the SDK's codes.
package com.adgain.sdk.api;

public class AdError {

    public static final int ERROR_INIT = 1001;
    public static final int ERROR_NO_AD = 4001;
    public static final int ERROR_NOT_READY = 4002;

    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ", " + message + "}";
    }
}
