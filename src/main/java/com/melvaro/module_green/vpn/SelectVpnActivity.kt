/*
 * Hosts the node picker as four tabs over a ViewPager2, with one page per tab: all nodes, then
 * free, VIP and super-VIP. Tabs and pages are matched only by index, so tabList and mFragments
 * must be filled in the same order. A tab tap moves the pager, and every page change rewrites the
 * tabs' isSelected flags, which keeps the two in step whichever one the user touches.
 */
package com.melvaro.module_green.vpn

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivitySelectVpnBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.model.TYPE_ALL
import com.melvaro.support.model.TYPE_FREE
import com.melvaro.support.model.TYPE_S_VIP
import com.melvaro.support.model.TYPE_VIP
import com.melvaro.support.model.VpnTabModel

class SelectVpnActivity : BaseVMActivity<ActivitySelectVpnBinding, SelectVpnViewModel>(){

    private val tabList = mutableListOf<VpnTabModel>()
    private lateinit var tabAdapter : VpnTabAdapter

    private val mFragments = mutableListOf<Fragment>()
    private lateinit var pagerAdapter: SelectVpnPagerAdapter


    override fun initImmersionBar() {
        ImmersionBar.with(this, false).statusBarView(mBinding.topView).statusBarColor(R.color.white).statusBarDarkFont(true).init()

    }

    override fun initView() {
        tabAdapter = VpnTabAdapter(tabList)
        // Tapping tab i selects it and scrolls the pager. The onPageSelected call that follows
        // repeats the same selection, which leaves the state unchanged.
        tabAdapter.setOnItemClickListener { adapter, _, i ->
            tabList.forEach { it.isSelected = false }
            tabList[i].isSelected = true
            adapter.notifyDataSetChanged()
            mBinding.viewpager.setCurrentItem(i, true)
        }
        // Four grid columns lay the four tabs out in a single row.
        mBinding.rvTab.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvTab.adapter = tabAdapter

        pagerAdapter = SelectVpnPagerAdapter(this, mFragments)
        mBinding.viewpager.adapter = pagerAdapter
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not rebuild their lists.
        mBinding.viewpager.offscreenPageLimit = 4
        mBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabList.forEach { it.isSelected = false }
                tabList[position].isSelected = true
                tabAdapter.notifyDataSetChanged()
            }
        })

    }

    /**
     * initData uses tabAdapter and pagerAdapter from initView, so initView has to run first.
     */
    override fun initData() {
        // Only the first tab starts selected, which matches the pager's starting page 0.
        tabList.add(VpnTabModel(TYPE_ALL,(getString(R.string.tab_vpn_all)),true))
        tabList.add(VpnTabModel(TYPE_FREE,(getString(R.string.tab_vpn_free)),false))
        tabList.add(VpnTabModel(TYPE_VIP,(getString(R.string.tab_vpn_vip)),false))
        tabList.add(VpnTabModel(TYPE_S_VIP,(getString(R.string.tab_vpn_svip)),false))

        tabAdapter.notifyDataSetChanged()


        mFragments.add(AllVpnFragment())
        mFragments.add(SingleVpnFragment.newInstance(SingleVpnFragment.TYPE_FREE))
        mFragments.add(SingleVpnFragment.newInstance(SingleVpnFragment.TYPE_VIP))
        mFragments.add(SingleVpnFragment.newInstance(SingleVpnFragment.TYPE_S_VIP))

        pagerAdapter.notifyDataSetChanged()

    }

    override fun initListener() {

    }

    override fun initObserver() {

    }


}
