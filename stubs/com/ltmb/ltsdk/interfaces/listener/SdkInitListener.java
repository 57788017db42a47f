// Stand-in for the LT ad SDK (an ad service, not rebuilt): how init answers.
package com.ltmb.ltsdk.interfaces.listener;

public interface SdkInitListener {
    void onSdkInitSuccess();

    void onSdkInitFailed(int code, String msg);
}
