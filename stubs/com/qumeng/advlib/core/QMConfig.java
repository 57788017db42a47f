// Stand-in for the QM ad SDK (an ad service, not rebuilt): the config the SDK is initialised with.
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {

    /** The stand-in serves the same ads whatever the privacy answers, so it does not ask them. */
    public static class Builder {
        public Builder customControl(QMCustomControl customControl) {
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig();
        }
    }
}
