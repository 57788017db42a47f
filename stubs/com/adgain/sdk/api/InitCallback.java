// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): how init answers.
package com.adgain.sdk.api;

public interface InitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
