package com.drarerio.tcvideo.common

import android.app.Application

/**
 * The app's Application. Keeps its instance, which the ad SDK mediators initialise their SDKs
 * with.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
