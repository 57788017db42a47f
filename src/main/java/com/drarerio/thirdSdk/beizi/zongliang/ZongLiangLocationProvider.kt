/*
 * Exposes an AMPS location to the ad library as latitude and longitude, reporting 0.0 for each
 * when the location is null.
 */
package com.drarerio.thirdSdk.beizi.zongliang

import com.zongliang.sdk.core.YoLocationProvider
import xyz.calretra.amps.config.model.AMPSLocation

class ZongLiangLocationProvider(private val location: AMPSLocation?) : YoLocationProvider {
    override fun getLatitude(): Double {
        return location?.latitude ?: 0.0
    }

    override fun getLongitude(): Double {
        return location?.longitude ?: 0.0
    }

}
