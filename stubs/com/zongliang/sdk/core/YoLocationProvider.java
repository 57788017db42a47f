// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): a location the app hands to the SDK.
package com.zongliang.sdk.core;

public interface YoLocationProvider {
    double getLatitude();

    double getLongitude();
}
