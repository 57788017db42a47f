// Stand-in for the WM ad SDK (an ad service, not rebuilt): the app's answers to the SDK's privacy questions.
package com.talnobex.appsdkdex;

public abstract class WMCustomPrivateController {

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseOaid();

    public abstract boolean isCanUsePhoneState();
}
