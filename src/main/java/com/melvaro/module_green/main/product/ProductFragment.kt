/*
 * Hosts a two-page pager of product pages, VIP and SVIP, with two text tabs that switch pages and
 * are restyled to mark the current one. Once the view exists, it builds the pager, wires the tabs,
 * observes the price lists and then requests them; the single result is split between the two
 * child pages. Other code can jump to a tier with changeChildByType and push refreshes to the
 * children, which are skipped for any child not yet added.
 */
package com.melvaro.module_green.main.product

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.FragmentProductBinding
import com.melvaro.support.base.BaseVMFragment

class ProductFragment: BaseVMFragment<FragmentProductBinding, ProductViewModel>() {
    /**
     * Page order matters: the pager shows entries by index, and the tabs and the page listener
     * treat index 0 as VIP and 1 as SVIP.
     */
    private var mFragments = ArrayList<Fragment>()

    /**
     * Created lazily and reused, so the same instance is both the pager page and the target of the
     * price and refresh calls; after a recreation, the page the child fragment manager restored
     * under the pager's tag is that instance. Index 0 is VIP.
     */
    private val vipFragment by lazy {
        childFragmentManager.findFragmentByTag("android:switcher:${R.id.nsvp_product}:0") as? AllVipProductFragment
            ?: AllVipProductFragment.newInstance(AllVipProductFragment.TYPE_VIP)
    }

    private val sVipFragment by lazy {
        childFragmentManager.findFragmentByTag("android:switcher:${R.id.nsvp_product}:1") as? AllVipProductFragment
            ?: AllVipProductFragment.newInstance(AllVipProductFragment.TYPE_S_VIP)
    }

    override fun getViewBinding(container: ViewGroup?): FragmentProductBinding {
        return FragmentProductBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreate(savedInstanceState: Bundle?) {
        // The adapter and observer are in place before initData fires the request, so the posted
        // price lists reach both pages.
        initView()
        initListener()
        initObserver()
        initData()
    }

    fun initData() {
        mViewModel.vipPrice()
    }

    private fun initObserver() {
        // Observing with the view lifecycle stops updates once the view is destroyed; the result
        // feeds vipList to the VIP page and sVipList to the SVIP page.
        mViewModel.vipPriceObserver().observe(viewLifecycleOwner, {
            vipFragment.setVipPriceList(it.vipList)
            sVipFragment.setVipPriceList(it.sVipList)
        })
    }

    private fun initListener() {
        mBinding.tvVip.setOnClickListener {
            mBinding.nsvpProduct.setCurrentItem(0, true)
        }

        mBinding.tvSvip.setOnClickListener {
            mBinding.nsvpProduct.setCurrentItem(1, true)
        }
    }

    private fun initView() {
        mFragments.add(vipFragment)
        mFragments.add(sVipFragment)

        val adapter = PurchaseAdapter(childFragmentManager)
        adapter.mFragments = mFragments
        mBinding.nsvpProduct.adapter = adapter
        // With two pages and a limit of two, neither page is torn down while the other is shown.
        mBinding.nsvpProduct.offscreenPageLimit = mFragments.size
        mBinding.nsvpProduct.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 highlights the VIP tab; any other position highlights SVIP.
                if (position == 0) {
                    mBinding.tvVip.setBackgroundResource(R.drawable.tab_sel_bg_box)
                    mBinding.tvVip.setTextColor(Color.parseColor("#808CDE"))
                    mBinding.tvSvip.background = null
                    mBinding.tvSvip.setTextColor(Color.parseColor("#000000"))

                } else {
                    mBinding.tvVip.background = null
                    mBinding.tvVip.setTextColor(Color.parseColor("#000000"))
                    mBinding.tvSvip.setBackgroundResource(R.drawable.tab_sel_bg_box)
                    mBinding.tvSvip.setTextColor(Color.parseColor("#CCAC79"))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * 按vip类型切换子页面
     */
    fun changeChildByType(vipType: Int) {
        // The tier value is used directly as the page index, so the tier constants must equal
        // their page positions.
        mBinding.nsvpProduct.currentItem = vipType
        // Tabs are styled here as well because selecting the page already shown does not fire
        // onPageSelected.
        if (vipType == AllVipProductFragment.TYPE_VIP) {
            mBinding.tvVip.setBackgroundResource(R.drawable.tab_sel_bg_box)
            mBinding.tvVip.setTextColor(Color.parseColor("#808CDE"))
            mBinding.tvSvip.background = null
            mBinding.tvSvip.setTextColor(Color.parseColor("#000000"))

        } else if (vipType == AllVipProductFragment.TYPE_S_VIP) {
            mBinding.tvVip.background = null
            mBinding.tvVip.setTextColor(Color.parseColor("#000000"))
            mBinding.tvSvip.setBackgroundResource(R.drawable.tab_sel_bg_box)
            mBinding.tvSvip.setTextColor(Color.parseColor("#CCAC79"))

        }
        mBinding.nsvpProduct.setCurrentItem(vipType)
    }

    /**
     * 刷新vip类型
     */
    fun refreshVipView() {
        // isAdded skips a page the pager has not yet attached; reading the lazy property still
        // creates the instance.
        if (vipFragment.isAdded) {
            vipFragment.updateVipView()
        }
        if (sVipFragment.isAdded) {
            sVipFragment.updateVipView()
        }
    }

    /**
     * 刷新支付渠道
     */
    fun refreshChannel() {
        if (vipFragment.isAdded) {
            vipFragment.refreshChannel()
        }
        if (sVipFragment.isAdded) {
            sVipFragment.refreshChannel()
        }
    }
}
