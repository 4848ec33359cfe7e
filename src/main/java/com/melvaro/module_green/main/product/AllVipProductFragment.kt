/*
 * Shows a membership purchase page for one of two tiers, chosen by a fragment argument, with a
 * three-column grid of products and a list of payment channels. Products come from the host
 * through setVipPriceList, and channels come from the cached user config in initData and
 * refreshChannel. A tap on the visible buy button checks for a token, then toPay sends the
 * selected product id and channel type to the view model while a progress dialog is shown. On
 * success the returned address is opened with ACTION_VIEW and isStartPay is set, so the next
 * onResume starts a user-info refresh behind a timed dialog.
 */
package com.melvaro.module_green.main.product

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.FragmentAllVipBinding
import com.melvaro.support.base.BaseVMFragment
import com.melvaro.support.manager.UserManager
import com.melvaro.support.model.PyKeyModel
import com.melvaro.support.model.VipInfoModel
import com.melvaro.support.utils.AppSubscribeUtil
import com.melvaro.support.utils.DateUtil
import com.melvaro.support.utils.FastClickUtil
import com.melvaro.support.utils.ResourceUtil
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AllVipProductFragment: BaseVMFragment<FragmentAllVipBinding, AllVipProductViewModel>() {

    /**
     * The one progress dialog shared by payment and the post-payment refresh; every show first
     * dismisses the previous one, so at most one is held here.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Decides which initView branch runs and is passed to both adapters; onCreate overwrites this
     * default from the arguments.
     */
    private var vipType = TYPE_VIP
    //全部渠道
    private val mChannelList: MutableList<PyKeyModel> = mutableListOf()
    //全部产品
    private val mVipList: MutableList<VipInfoModel> = mutableListOf()
    private lateinit var vipProductAdapter: VipProductAdapter
    private lateinit var payChannelAdapter: PayChannelAdapter
    /**
     * Set only after the payment address has been opened; onResume consumes it and clears it, so
     * the refresh runs once per launched payment.
     */
    private var isStartPay = false
    companion object{
        const val TYPE_VIP = 0
        const val TYPE_S_VIP = 1
        private const val EXTRA_TYPE = "extra_type"

        /**
         * The type goes into the arguments bundle rather than a field, so onCreate can read it
         * again when the fragment is re-created.
         */
        fun newInstance(type: Int): AllVipProductFragment {
            val args = Bundle()
            args.putInt(EXTRA_TYPE, type)
            val fragment = AllVipProductFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to TYPE_VIP; a value other than the two constants
        // matches no branch in initView, which then changes nothing.
        vipType = arguments?.getInt(EXTRA_TYPE, TYPE_VIP) ?: TYPE_VIP
    }

    override fun getViewBinding(container: ViewGroup?): FragmentAllVipBinding {
        return FragmentAllVipBinding.inflate(layoutInflater, container, false)
    }

    /**
     * setVipPriceList, updateVipView and refreshChannel all touch mBinding, so the host should
     * call them only after this has run.
     */
    override fun onViewCreate(savedInstanceState: Bundle?) {
        initView()
        initListener()
        initObserver()
        initData()
    }

    private fun initListener() {
        //立即开通
        mBinding.tvBuyVip.setOnClickListener {
            // An empty token publishes TOKEN_INVALID_ACTION to the activity and skips payment
            // entirely.
            if (UserManager.instance.token().isEmpty()){
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            toPay()
        }

        //立即开通
        mBinding.tvBuySvip.setOnClickListener {
            // Same guard as the VIP button; initView shows only one of the two buttons, based on
            // vipType.
            if (UserManager.instance.token().isEmpty()){
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            toPay()
        }
    }

    private fun initData() {
        val configModel = UserManager.instance.config()
        if (configModel != null) {
            mChannelList.clear()
            mChannelList.addAll(configModel.pykey)
            // The emptiness check keeps index 0 from throwing; the first channel becomes the
            // default choice.
            if (mChannelList.isNotEmpty()) {
                mChannelList[0].isSelected = true
            }
            payChannelAdapter = PayChannelAdapter(vipType, mChannelList)
            mBinding.rvPayChannel.layoutManager = LinearLayoutManager(requireActivity())
            mBinding.rvPayChannel.adapter = payChannelAdapter

            // Single choice: every flag is cleared before the tapped one is set, and a full
            // refresh redraws both the old and the new selection.
            payChannelAdapter.setOnItemClickListener { adapter, view, position ->
                mChannelList.forEach { it.isSelected = false }
                mChannelList[position].isSelected = true
                adapter.notifyDataSetChanged()
            }
        }

    }

    private fun initObserver() {
        // The success value's to field is parsed as a URI and handed to any app that can view it,
        // for example a browser payment page.
        mViewModel.paySuccessObserver().observe(viewLifecycleOwner){
            dialog?.dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it.to)
            requireActivity().startActivity(intent)
            isStartPay = true
        }
        // On failure the dialog is closed and the delivered message is shown as an error toast.
        mViewModel.payFailedObserver().observe(viewLifecycleOwner) {
            dialog?.dismiss()
            showToast(MotionToastStyle.ERROR, null, it)
        }
    }

    private fun initView() {
        when(vipType) {
            TYPE_VIP -> {
                mBinding.flVipHeader.visibility = View.VISIBLE
                mBinding.flSvipHeader.visibility = View.GONE
                mBinding.tvBuyVip.visibility = View.VISIBLE
                mBinding.tvBuySvip.visibility = View.GONE
                // A member sees the expiry date formatted from vipExpired in black; otherwise a
                // promotional line in light text and the inactive icon appear.
                if (UserManager.instance.isVip()) {
                    mBinding.llBuySvipBg.setBackgroundResource(R.drawable.vip_bg_t_box)
                    mBinding.tvSvipDate.text = "有效期至:" + DateUtil.stampToDate(UserManager.instance.vipExpired())
                    mBinding.tvSvipAppName.setTextColor(Color.parseColor("#000000"))
                    mBinding.tvSvipDate.setTextColor(Color.parseColor("#000000"))
                    mBinding.imgUserSvip.setImageDrawable(ResourceUtil.resourceDrawable(R.drawable.ic_vip_t))

                } else {
                    mBinding.llBuySvipBg.setBackgroundResource(R.drawable.vip_bg_f_box)
                    mBinding.tvSvipDate.text = "开通会员，畅享VIP加速体验"
                    mBinding.tvSvipAppName.setTextColor(Color.parseColor("#F8FEFE"))
                    mBinding.tvSvipDate.setTextColor(Color.parseColor("#F8FEFE"))
                    mBinding.imgUserSvip.setImageDrawable(ResourceUtil.resourceDrawable(R.drawable.ic_vip_f))
                }
            }
            TYPE_S_VIP -> {
                mBinding.flVipHeader.visibility = View.GONE
                mBinding.flSvipHeader.visibility = View.VISIBLE
                mBinding.tvBuyVip.visibility = View.GONE
                mBinding.tvBuySvip.visibility = View.VISIBLE
                // Same layout as the VIP branch, but with the SVIP expiry, brown text and SVIP
                // icons.
                if (UserManager.instance.isSVip()) {
                    mBinding.llBuySvipBg.setBackgroundResource(R.drawable.svip_bg_t_box)
                    mBinding.tvSvipDate.text = "有效期至:" + DateUtil.stampToDate(UserManager.instance.sVipExpired())
                    mBinding.tvSvipAppName.setTextColor(Color.parseColor("#975803"))
                    mBinding.tvSvipDate.setTextColor(Color.parseColor("#975803"))
                    mBinding.imgUserSvip.setImageDrawable(ResourceUtil.resourceDrawable(R.drawable.ic_svip_t))
                } else {
                    mBinding.llBuySvipBg.setBackgroundResource(R.drawable.vip_bg_f_box)
                    mBinding.tvSvipDate.text = "开通SVIP，畅享会员特权"
                    mBinding.tvSvipAppName.setTextColor(Color.parseColor("#F8FEFE"))
                    mBinding.tvSvipDate.setTextColor(Color.parseColor("#F8FEFE"))
                    mBinding.imgUserSvip.setImageDrawable(ResourceUtil.resourceDrawable(R.drawable.ic_svip_f))
                }
            }
        }
    }

    /**
     * Each call replaces the list and builds a new adapter, so earlier selections are lost and the
     * first product is preselected again. Until this is called, mVipList is empty and toPay does
     * nothing.
     */
    fun setVipPriceList(vipList: List<VipInfoModel>) {
        mVipList.clear()
        mVipList.addAll(vipList)
        if (mVipList.isNotEmpty()) {
            mVipList[0].isSelected = true
        }
        vipProductAdapter = VipProductAdapter(vipType, mVipList)
        mBinding.rvSvipList.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rvSvipList.adapter = vipProductAdapter
        vipProductAdapter.setOnItemClickListener { adapter, view, position ->
            mVipList.forEach { it.isSelected = false }
            mVipList[position].isSelected = true
            adapter.notifyDataSetChanged()
        }
    }

    private fun toPay() {
        // FastClickUtil drops taps that come too soon after the previous one.
        if (FastClickUtil.isFastClick()) {
            return
        }
        // With no products or no channels, the tap is ignored without feedback.
        if (mVipList.isEmpty() || mChannelList.isEmpty()) {
            return
        }
        // find returns the first flagged item; the click listeners keep at most one flagged.
        val selectedProduct = mVipList.find { it.isSelected } ?: return // 如果没有选中的套餐，则提前返回
        val selectedChannel = mChannelList.find { it.isSelected } ?: return  // 如果没有选中的支付渠道，则提前返回

        dialog?.dismiss()
        dialog = ProgressDialog.show(requireActivity(), "", getString(R.string.paying), false)

        // The product id is sent as a string together with the channel's type; the result arrives
        // through the observers set in initObserver.
        mViewModel.payProduct(selectedProduct.id.toString(), selectedChannel.type)
    }

    /**
     * Re-applies the membership header, for example after user info changes, without touching
     * either list.
     */
    fun updateVipView() {
        initView()
    }

    /**
     * 刷新渠道
     */
    fun refreshChannel() {
        val configModel = UserManager.instance.config()
        if (configModel != null) {
            mChannelList.clear()
            mChannelList.addAll(configModel.pykey)
            if (mChannelList.isNotEmpty()) {
                mChannelList[0].isSelected = true
            }
            payChannelAdapter = PayChannelAdapter(vipType, mChannelList)
            mBinding.rvPayChannel.layoutManager = LinearLayoutManager(requireActivity())
            mBinding.rvPayChannel.adapter = payChannelAdapter

            payChannelAdapter.setOnItemClickListener { adapter, view, position ->
                mChannelList.forEach { it.isSelected = false }
                mChannelList[position].isSelected = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isStartPay) {
            // On return from the payment app, ask for a user info refresh and keep a blocking
            // dialog up for a fixed 3 seconds while it runs, or until the fragment is destroyed.
            lifecycleScope.launch {
                dialog?.dismiss()
                dialog = ProgressDialog.show(requireActivity(), "", "用户信息刷新中，请稍后。。。", false)
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.REFRESH_INFO_ACTION, true)
                try { delay(3_000) } finally { dialog?.dismiss() }
            }
            // Cleared at once, not after the delay, so another resume during the three seconds
            // does not start a second refresh.
            isStartPay = false
        }
    }

}
