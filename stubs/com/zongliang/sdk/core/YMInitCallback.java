// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): how init answers.
package com.zongliang.sdk.core;

public interface YMInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
