package com.drarerio.core.utils

import android.content.Context
import com.drarerio.tcvideo.common.BaseApplication

/**
 * The app's key-value store, kept in the app's SharedPreferences.
 */
object MMKVUtils {

    @JvmStatic
    fun getString(key: String, defaultValue: String): String? {
        val app = BaseApplication.getInstance()
        return app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString(key, defaultValue)
    }
}
