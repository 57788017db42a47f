// Stand-in for the Advista ad SDK (an ad service, not rebuilt): how init answers.
package com.zenvero.advista.sdk;

public interface InitListener {

    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
