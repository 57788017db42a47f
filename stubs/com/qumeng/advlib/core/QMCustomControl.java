// Stand-in for the QM ad SDK (an ad service, not rebuilt): the app's answers to the SDK's privacy questions.
package com.qumeng.advlib.core;

public abstract class QMCustomControl {

    public abstract boolean isCanUseAppList();

    public abstract String getOaid();

    public abstract boolean isCanUseOaid();
}
