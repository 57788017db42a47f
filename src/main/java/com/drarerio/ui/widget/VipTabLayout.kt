package com.drarerio.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout

/**
 * Sliding tabs over a ViewPager. The titles may come before the pager has its adapter: the tabs
 * are built once it has one. No titles, no tabs.
 */
class VipTabLayout(context: Context, attrs: AttributeSet?) : SlidingTabLayout(context, attrs) {

    fun setTabData(titles: Array<String>, viewPager: ViewPager) {
        if (titles.isEmpty()) return
        if (viewPager.adapter != null) {
            setViewPager(viewPager, titles)
        } else {
            viewPager.addOnAdapterChangeListener { pager, _, adapter ->
                if (adapter != null) setViewPager(pager, titles)
            }
        }
    }
}
