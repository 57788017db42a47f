/*
 * Shows VIP-related pages as swipeable tabs and opens on the tab picked by an integer passed when
 * the screen is started. `initView` first fills the title and fragment lists through `setPage`
 * from the current user's model. It then hands those lists to the tab layout and pager adapter,
 * and finally selects the starting page.
 */
package com.drarerio.ui.voice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drarerio.R
import com.drarerio.core.manager.MBUserManager
import com.drarerio.core.manager.UserInfo
import com.drarerio.core.model.MBUserModel
import com.drarerio.databinding.ActivityVipContainerBinding
import com.drarerio.ui.adapter.SimpleFragmentPagerAdapter
import com.drarerio.ui.voice.fragment.MotorDaoQiangFragment
import com.drarerio.ui.voice.fragment.MotorJiuyuanFragment
import com.drarerio.ui.voice.fragment.MotorPlusDetailFragment
import com.drarerio.ui.voice.fragment.MotorVocieVipFragment
import com.drarerio.utils.UIUtil
import com.drarerio.vm.CommonViewModel
import com.mvvmlibrary.base.activity.BaseVmDbActivity

/**
 * vip容器页面
 */
class VipContainerAivity : BaseVmDbActivity<CommonViewModel, ActivityVipContainerBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VipContainerAivity::class.java))
        }
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, VipContainerAivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(
                intent
            )
        }
    }

    /**
     * Falls back to 0 when there is no intent or no `type` extra, so the first page is shown.
     */
    private val selectType by lazy {
        intent?.getIntExtra("type", 0) ?: 0
    }
    private val mFragments = mutableListOf<Fragment>()
    private val tabTitleList = mutableListOf<String>()

    override fun setupStatusBar() {
        UIUtil.setStatusBarColor(this, R.color.vip_container_title, false)
    }

    override fun layoutId(): Int = R.layout.activity_vip_container

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before the tab and adapter setup, because it fills the lists they read.
        // With no user model, both lists stay empty.
        setPage(MBUserManager.getInstance().getMBUser(UserInfo.getInstance().getUserid()))
        mDatabind.tabLayout.setTabData(
            tabTitleList.toTypedArray(),
            findViewById(R.id.viewPager)
        )
        // Setting the limit to the page count (4 with a user) keeps every fragment alive off
        // screen.
        mDatabind.viewPager.offscreenPageLimit = mFragments.size
        mDatabind.viewPager.adapter = SimpleFragmentPagerAdapter(
            supportFragmentManager,
            mFragments
        )
        // Types 0 and 1 both open page 0, and types 2 to 4 open pages 1 to 3. For example, type 3
        // opens page 2, the rescue tab. Any other value leaves the pager's default page.
        when (selectType) {
            0 -> {
                mDatabind.viewPager.setCurrentItem(0, true)
            }

            1 -> {
                mDatabind.viewPager.setCurrentItem(0, true)
            }

            2 -> {
                mDatabind.viewPager.setCurrentItem(1, true)
            }

            3 -> {
                mDatabind.viewPager.setCurrentItem(2, true)
            }

            4 -> {
                mDatabind.viewPager.setCurrentItem(3, true)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mDatabind.ivLeft.setOnClickListener {
            finish()
        }
    }

    private fun setPage(mbUser: MBUserModel?) {
        if (mbUser == null) {
            return
        }
        // Clearing first stops a repeat call from adding duplicates. Titles and fragments are
        // added in the same order, so title i always labels fragment i.
        mFragments.clear()
        tabTitleList.clear()
        tabTitleList.add("PLUS")
        tabTitleList.add("语音组队")
        mFragments.add(MotorPlusDetailFragment.newInstance())
        mFragments.add(MotorVocieVipFragment.newInstance())
        tabTitleList.add("救援")
        tabTitleList.add("盗抢")
        mFragments.add(MotorJiuyuanFragment.newInstance())
        mFragments.add(MotorDaoQiangFragment.newInstance())
    }

}
