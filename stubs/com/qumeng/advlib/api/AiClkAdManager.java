// Stand-in for the QM ad SDK (an ad service, not rebuilt): the SDK's entry point; requests need an init first.
package com.qumeng.advlib.api;

import com.qumeng.advlib.core.MultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

public class AiClkAdManager {

    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    private QMConfig config;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    /** Personal recommendation does not change the stand-in's ads. */
    public void setPersonalRecommend(boolean enable) {
    }

    /** A new request, or null before init. */
    public MultiAdRequest createAdRequest() {
        return config == null ? null : new MultiAdRequest();
    }
}
