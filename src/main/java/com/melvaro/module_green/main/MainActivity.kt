/*
 * Hosts the connection, product and mine pages in a ViewPager kept in step with a tab bar, so
 * choosing a tab moves the pager and swiping the pager moves the tab. The three pages are lazy
 * instances, reused from the fragment manager when they already exist, and the same instances
 * receive the actions from the AppSubscribeUtil receiver and the network callback. Data is
 * requested through the view model's configs and versionUpdate calls, whose observers refresh the
 * product page or show an update dialog. The receiver and the network callback set up in
 * initReceiver are released in onDestroy.
 */
package com.melvaro.module_green.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.melvaro.module_green.AnnouncementManager
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityMainBinding
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.module_green.main.connection.ConnectionFragment
import com.melvaro.module_green.main.mine.MineFragment
import com.melvaro.module_green.main.product.ProductFragment
import com.melvaro.module_green.widget.UpdateDialog
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.model.TabEntity
import com.melvaro.support.utils.AppSubscribeUtil
import com.melvaro.support.utils.NetworkMonitor
import com.umeng.commonsdk.UMConfigure

class MainActivity : BaseVMActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * init applies the settings collected before it, so it has to stay the last call; topView is
     * sized to stand in for the status bar.
     */
    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this, false)
        bar.statusBarColor(R.color.white)
        bar.statusBarView(mBinding.topView)
        bar.statusBarDarkFont(true)
        bar.init()
    }

    /**
     * Lazy because getString needs the activity's resources, which are not available while fields
     * are first initialised.
     */
    private val tabTitles by lazy { arrayOf(
        getString(R.string.tab_speed),
        getString(R.string.tab_member),
        getString(R.string.tab_mine)
    ) }
    /**
     * Index i of both icon arrays and of tabTitles describes the same tab, so all three must match
     * mFragments in length and order.
     */
    private val tabIconUnselectIds = intArrayOf(
        R.drawable.ic_tabbar_speed_unsel,
        R.drawable.ic_tabbar_vip_unsel,
        R.drawable.ic_tabbar_me_unsel
    )
    private val tabIconSelectIds = intArrayOf(
        R.drawable.ic_tabbar_speed_sel,
        R.drawable.ic_tabbar_vip_sel,
        R.drawable.ic_tabbar_me_sel
    )
    private val  mTabEntities = ArrayList<CustomTabEntity>()
    private val mFragments = ArrayList<Fragment>()

    // After a recreation, the pages the fragment manager restored under the pager's tags are used.
    private val connectionFragment by lazy {
        // Falls back to a new instance when nothing is stored under the tag, as on a first launch.
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_main}:0") as? ConnectionFragment
            ?: ConnectionFragment()
    }
    private val productFragment by lazy {
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_main}:1") as? ProductFragment
            ?: ProductFragment()
    }
    private val mineFragment by lazy {
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_main}:2") as? MineFragment
            ?: MineFragment()
    }

    /**
     * One receiver instance is shared by the register call in initReceiver and the destroy call in
     * onDestroy.
     */
    private val appBroadcastReceiver by lazy { AppSubscribeUtil.AppSubscribeReceiver() }

    override fun initView() {
        UMConfigure.init(this,"YOUR_UMENG_APPKEY","Green",UMConfigure.DEVICE_TYPE_PHONE,"")
        mFragments.add(connectionFragment)
        mFragments.add(productFragment)
        mFragments.add(mineFragment)

        val mAdapter = MainAdapter(supportFragmentManager)
        mAdapter.mFragments = mFragments
        mAdapter.mTitles = tabTitles
        mBinding.vpMain.adapter = mAdapter

        // With the limit equal to the page count, every page is created and kept after the first
        // layout, so switching tabs never tears a page down.
        mBinding.vpMain.offscreenPageLimit = mFragments.size
        // tab bar
        for (value in tabTitles.withIndex()) {   //  遍历数组
            // TabEntity takes the title, then the selected icon, then the unselected icon.
            mTabEntities.add(
                TabEntity(value.value, tabIconSelectIds[value.index], tabIconUnselectIds[value.index])
            )
        }
        mBinding.ctlTab.setTabData(mTabEntities)
        mBinding.ctlTab.setOnTabSelectListener(object: OnTabSelectListener{

            override fun onTabSelect(position: Int) {
                // Setting vpMain.currentItem afterwards fires onPageSelected, which sets
                // currentTab again to the same position.
                mBinding.ctlTab.currentTab = position
                mBinding.vpMain.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mBinding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mBinding.ctlTab.currentTab = position
            }
        })

        mBinding.vpMain.currentItem = 0
        initReceiver()
    }

    private fun initReceiver() {
        // Each action goes to the page that owns it; pages not yet added are skipped so that their
        // views are never touched before they exist.
        appBroadcastReceiver.onActionCallback = object : AppSubscribeUtil.OnActionCallback {
            override fun onAction(action: String, data: Any?) {
                when(action) {
                    AppSubscribeUtil.TOKEN_INVALID_ACTION -> {
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                        // MainActivity is not finished here, so it stays below LoginActivity.
                        startActivity(intent)
                    }
                    AppSubscribeUtil.REFRESH_INFO_ACTION -> {
                        if (!mineFragment.isAdded) {
                            // This return leaves only onAction, not initReceiver.
                            return
                        }
                        if (data != null && data is Boolean) {
                            mineFragment.refreshUserInfo(data)
                        }
                    }
                    AppSubscribeUtil.SWITCH_VIP_ACTION -> {
                        // The pager switches to the product page before the added check, so the
                        // page is shown even when the child type cannot be applied.
                        mBinding.vpMain.currentItem = 1

                        if (!productFragment.isAdded) {
                            return
                        }
                        if (data != null && data is Int) {
                            productFragment.changeChildByType(data)
                        }
                    }
                    AppSubscribeUtil.REFRESH_PRODUCT_VIP_ACTION -> {
                        if (connectionFragment.isAdded){
                            connectionFragment.updateVipView()
                        }
                        if (productFragment.isAdded){
                            productFragment.refreshVipView()
                        }
                    }
                }
            }
        }

        AppSubscribeUtil.register(this, appBroadcastReceiver)

        // 设置网络变化监听
        if (!networkMonitor.isNetworkAvailable()) {
            networkMonitor.registerNetworkCallback(networkCallback)
        }
    }

    private val networkMonitor by lazy {
        NetworkMonitor(this)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // 刷新首页数据
            initData()
            // 刷新连接页数据
            if (connectionFragment.isAdded) {
                connectionFragment.initData()
            }
            // 刷新 vip 页面
            if (productFragment.isAdded) {
                productFragment.initData()
            }
            // 刷新个人页面
            if (mineFragment.isAdded) {
                mineFragment.refreshUserInfo(true)
            }
            // 取消网络监听
            networkMonitor.unregisterNetworkCallback(this)

        }

    }

    override fun initListener() {
    }

    override fun initObserver() {
        // A config result only refreshes the product page's channel.
        val configObserver = mViewModel.configObserver()
        configObserver.observe(this) {
            // 刷新会员页面
            if (productFragment.isAdded) {
                productFragment.refreshChannel()
            }
        }
        val updateObserver = mViewModel.updateObserver()
        updateObserver.observe(this) {

            val v_forceable = it.is_force_upgrad // 是否强制更新
            val versionTitle = it.v_title // 版本标题
            val v_description = it.v_desc // 版本描述
            val download_url = it.download_url // 更新地址

            // A null or empty value counts as 0; for example "1" gives forceable true, while "0"
            // or "" gives false.
            val mForceable = if (v_forceable.isNullOrEmpty()) 0 else it.is_force_upgrad?.toInt()

            val forceable = mForceable == 1
            val dialog = UpdateDialog(this, versionTitle.toString(), v_description.toString(), download_url)

            // A forced update cannot be closed with the back button or by touching outside the
            // dialog.
            XPopup.Builder(this)
                .dismissOnBackPressed(!forceable)
                .dismissOnTouchOutside(!forceable)
                .asCustom(dialog)
                .show()
        }
    }

    override fun initData() {
        // initData is also called from networkCallback, so these requests run again when the
        // network returns.
        mViewModel.configs()
        mViewModel.versionUpdate()
        AnnouncementManager.instance.requestAnnouncement() // 公告
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the activity is brought back with a new intent, the mine page reloads user info.
        if (mineFragment.isAdded) {
            mineFragment.refreshUserInfo(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register calls in initReceiver. The network callback may never have been
        // registered, or onAvailable has already unregistered it.
        AppSubscribeUtil.destroy(this, appBroadcastReceiver)
        // runCatching absorbs whatever the unregister call throws in those two cases.
        runCatching { networkMonitor.unregisterNetworkCallback(networkCallback) }
    }
}
