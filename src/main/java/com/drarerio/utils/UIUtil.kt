package com.drarerio.utils

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

object UIUtil {

    /**
     * Colours the status bar; darkIcons picks dark icons (for a light colour) or light ones.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int, darkIcons: Boolean) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}
