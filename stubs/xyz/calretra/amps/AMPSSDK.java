// Stand-in for the AMPS ad-mediation SDK (an ad service, not rebuilt): keeps what init was given.
package xyz.calretra.amps;

import android.content.Context;

public class AMPSSDK {

    private static Context context;
    private static String appId;

    public static void init(Context context, String appId) {
        AMPSSDK.context = context;
        AMPSSDK.appId = appId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
