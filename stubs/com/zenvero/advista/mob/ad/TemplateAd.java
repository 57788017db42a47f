// Stand-in for the Advista ad SDK (an ad service, not rebuilt): a loaded ad; its controller is gone once the ad is closed.
package com.zenvero.advista.mob.ad;

public class TemplateAd {

    private final AdControllerProxy controller;

    public TemplateAd(AdControllerProxy controller) {
        this.controller = controller;
    }

    public AdControllerProxy getAdControllerProxy() {
        return controller.isClosed() ? null : controller;
    }
}
