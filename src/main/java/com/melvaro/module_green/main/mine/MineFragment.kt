/*
 * Shows the signed-in user's id and membership state, and hosts the account actions: support chat,
 * share, bind code, about, agreement, policy, account closing and switching account. onViewCreate
 * attaches the click listeners and LiveData observers, then requests a first load. loadUserInfo
 * spins the refresh icon and asks the view model for fresh data. Each result is saved into the
 * UserManager singleton and the header is redrawn from it, so UserManager is the only state the
 * header reads. Most actions first check for an empty token and, if there is none, publish
 * TOKEN_INVALID_ACTION instead of proceeding.
 */
package com.melvaro.module_green.main.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.core.net.toUri

import com.alibaba.android.arouter.launcher.ARouter
import com.github.shadowsocks.database.ProfileManager
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.AgentWebActivity
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.databinding.FragmentMineBinding
import com.melvaro.module_green.dialog.NoticeDialog
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.support.base.BaseApplication
import com.melvaro.support.base.BaseVMFragment
import com.melvaro.support.manager.ConnectionManager
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.AppSubscribeUtil
import com.melvaro.support.utils.DateUtil
import com.melvaro.support.utils.FastClickUtil
import com.melvaro.support.utils.ResourceUtil
import com.melvaro.support.utils.showToast

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import www.sanju.motiontoast.MotionToastStyle

class MineFragment : BaseVMFragment<FragmentMineBinding, MineViewModel>() {

    override fun getViewBinding(container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater, container, false)
    }

    /**
     * initObserver runs before initData, so the observers are attached before the first load is
     * requested.
     */
    override fun onViewCreate(savedInstanceState: Bundle?) {
        initView()
        initListener()
        initObserver()
        initData()
    }

    /**
     * Rebuilds the whole header from UserManager each time, so it can be called again after a
     * refresh or a logout. The three membership checks are independent. The SVIP block runs last
     * and overwrites the background, the VIP icon, the colours and the arrow images set by the VIP
     * block, so a user who is both VIP and SVIP ends up with SVIP styling.
     */
    private fun initView() {
        // An empty uid shows a fixed not-logged-in text instead of a blank id.
        mBinding.tvUserId.text = if (UserManager.instance.uid().isEmpty()) {
            "未登录"
        } else {
            UserManager.instance.uid()
        }
        // The free-VIP row appears only when that flag is set, and its date comes from
        // freeVipExpired through DateUtil.stampToDate.
        if (UserManager.instance.isFreeVip()) {
            mBinding.llUserFvip.visibility = View.VISIBLE
            mBinding.tvUserFvipData.text =
                DateUtil.stampToDate(UserManager.instance.freeVipExpired())
        } else {
            mBinding.llUserFvip.visibility = View.GONE
        }
        // VIP styling uses black text on the VIP background. The SVIP icon also switches to its
        // "_t_b" variant here, even when the user has no SVIP.
        if (UserManager.instance.isVip()) {
            mBinding.llUserBg.setBackgroundResource(R.drawable.user_vip_t_box)
            mBinding.imgUserVipIcon.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_vip_user_t
                )
            )
            mBinding.tvUserVipStatus.setTextColor(Color.parseColor("#000000"))
            mBinding.tvUserVipDate.setTextColor(Color.parseColor("#000000"))
            mBinding.imgUserOpenVip.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_user_vip_right_t
                )
            )

            mBinding.imgUserSvipIcon.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_svip_user_t_b
                )
            )
            mBinding.tvUserSvipStatus.setTextColor(Color.parseColor("#000000"))
            mBinding.imgUserOpenSvip.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_user_vip_right_t
                )
            )

            mBinding.tvUserVipStatus.text = ResourceUtil.resourceString(R.string.vip)
            mBinding.tvUserVipDate.text =
                DateUtil.stampToDate(UserManager.instance.vipExpired())
            mBinding.tvUserVipDate.visibility = View.VISIBLE
        } else {
            mBinding.llUserBg.setBackgroundResource(R.drawable.user_vip_f_box)
            mBinding.imgUserVipIcon.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_vip_user_f
                )
            )
            mBinding.tvUserVipStatus.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.tvUserVipDate.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.imgUserOpenVip.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_user_vip_right_f
                )
            )

            mBinding.imgUserSvipIcon.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_svip_user_f
                )
            )
            mBinding.tvUserSvipStatus.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.imgUserOpenSvip.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_user_svip_right_f
                )
            )
            mBinding.tvUserVipStatus.text =
                ResourceUtil.resourceString(R.string.open_vip_en)
            mBinding.tvUserVipDate.visibility = View.GONE
        }
        // The SVIP branch recolours every header text and both arrows with the same brown. Because
        // it runs after the VIP block, it wins over whatever that block set.
        if (UserManager.instance.isSVip()) {
            mBinding.llUserBg.setBackgroundResource(R.drawable.user_svip_t_box)
            mBinding.imgUserVipIcon.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_vip_user_t_h
                )
            )
            mBinding.tvUserVipStatus.setTextColor(Color.parseColor("#975803"))
            mBinding.tvUserVipDate.setTextColor(Color.parseColor("#975803"))
            mBinding.tvUserSvipStatus.setTextColor(Color.parseColor("#975803"))
            mBinding.tvUserSvipDate.setTextColor(Color.parseColor("#975803"))
            mBinding.imgUserOpenVip.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_user_svip_right_t
                )
            )

            mBinding.imgUserSvipIcon.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_svip_user_t
                )
            )
            mBinding.imgUserOpenSvip.setImageDrawable(
                ResourceUtil.resourceDrawable(
                    R.drawable.ic_user_svip_right_t
                )
            )
            mBinding.tvUserSvipStatus.text = ResourceUtil.resourceString(R.string.sVip)
            mBinding.tvUserSvipDate.text =
                DateUtil.stampToDate(UserManager.instance.sVipExpired())
            mBinding.tvUserSvipDate.visibility = View.VISIBLE
        } else {
            mBinding.tvUserSvipStatus.text =
                ResourceUtil.resourceString(R.string.open_s_vip_en)
            mBinding.tvUserSvipDate.visibility = View.GONE
        }
    }

    private fun initListener() {
        mBinding.ivAvatar.setOnClickListener {
            // The avatar and the id only react when the user is logged out. With a token present,
            // tapping them does nothing.
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
            }
        }

        mBinding.tvUserId.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
            }
        }

        mBinding.imgRefreshUserInfo.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(requireActivity(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
                return@setOnClickListener
            }
            // The refresh button uses a three-second throttle window. A tap inside that window
            // only shows a toast, and the message falls back to an empty string when
            // BaseApplication.context is null.
            if (!FastClickUtil.isFastClick(FastClickUtil.CUSTOM_DELAY_TIME_THREE_SECOND)) {
                loadUserInfo(true)
            } else {
                showToast(
                    MotionToastStyle.INFO,
                    message = BaseApplication.context
                        ?.getString(R.string.refresh_info_frequently)
                        ?: ""
                )
            }
        }

        mBinding.llBuyVip.setOnClickListener {
            // The membership type is published as the payload of SWITCH_VIP_ACTION, so whatever
            // handles that action learns which tab to show. This one sends TYPE_VIP and the SVIP
            // row sends TYPE_S_VIP.
            AppSubscribeUtil.publish(
                requireActivity(),
                AppSubscribeUtil.SWITCH_VIP_ACTION,
                TYPE_VIP
            )
        }

        mBinding.llBuySvip.setOnClickListener {
            AppSubscribeUtil.publish(
                requireActivity(),
                AppSubscribeUtil.SWITCH_VIP_ACTION,
                TYPE_S_VIP
            )
        }

        mBinding.llServer.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.TOKEN_INVALID_ACTION
                )
                return@setOnClickListener
            }
            if (!FastClickUtil.isFastClick()) {
                // When no config is stored, the tap does nothing. Otherwise a userid parameter
                // holding the uid is appended to the kefu address, and any query it already has is
                // kept.
                UserManager.instance.config()?.let {
                    val url = it.kefu.toUri().buildUpon()
                        .appendQueryParameter("userid", UserManager.instance.uid())
                        .toString()
                    AgentWebActivity.startWeb(requireActivity(), url)
                }
            }
        }

        mBinding.llShare.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.TOKEN_INVALID_ACTION
                )
                return@setOnClickListener
            }
            if (!FastClickUtil.isFastClick()) {
                // Navigation goes through ARouter route strings, which must match the paths
                // registered on the target activities.
                ARouter.getInstance().build("/activity/ShareActivity").navigation()
            }
        }
        mBinding.llBind.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.TOKEN_INVALID_ACTION
                )
                return@setOnClickListener
            }
            if (!FastClickUtil.isFastClick()) {
                ARouter.getInstance().build("/activity/BindCodeActivity").navigation()
            }
        }
        // About needs no login, only the default fast-click check.
        mBinding.llAbout.setOnClickListener {
            if (!FastClickUtil.isFastClick()) {
                ARouter.getInstance().build("/activity/AboutUsActivity").navigation()
            }
        }
        // The agreement and policy pages open without a login or fast-click check, each with a
        // fixed title and address.
        mBinding.llAgreement.setOnClickListener {
            WebActivity.startWeb(requireActivity(),"服务协议",
                "https://app.example/static/agreement.html")
        }
        mBinding.llPolicy.setOnClickListener {
            WebActivity.startWeb(requireActivity(),"隐私条款",
                "https://app.example/static/policy.html")
        }
        mBinding.llClean.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.TOKEN_INVALID_ACTION
                )
                return@setOnClickListener
            }
            if (!FastClickUtil.isFastClick()) {
                ARouter.getInstance().build("/activity/CloseAccountActivity").navigation()
            }
        }
        mBinding.llOut.setOnClickListener {
            if (UserManager.instance.token().isEmpty()) {
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.TOKEN_INVALID_ACTION
                )
                return@setOnClickListener
            }
            // A fast second tap is dropped before the confirmation dialog is built, so only one
            // dialog opens.
            if (FastClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            val notice = NoticeDialog(requireActivity())
            notice.setContent("确定切换账号登录吗？")
            notice.show()
            // On confirm, the VPN connection is stopped before the profiles, the current node and
            // the user info are cleared. initView then redraws the header in its logged-out state,
            // other listeners are told to refresh their VIP products, and the login screen opens.
            notice.setTrueOnClickListener {
                notice.dismiss()
                ConnectionManager.instance.stopService()
                ProfileManager.clear()
                NodeManager.instance.clearCurrentNode()
                UserManager.instance.clearUserInfo()
                initView()
                AppSubscribeUtil.publish(
                    requireActivity(),
                    AppSubscribeUtil.REFRESH_PRODUCT_VIP_ACTION
                )
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            }
        }
    }

    private fun initObserver() {
        // Each emission is a pair: first is the toastShow flag passed to loadUserInfo, and second
        // is the user info to save.
        mViewModel.userInfoObserver().observe(viewLifecycleOwner) {
            UserManager.instance.saveUserInfo(it.second)
            initView()
            AppSubscribeUtil.publish(
                requireActivity(),
                AppSubscribeUtil.REFRESH_PRODUCT_VIP_ACTION
            )
            // The spinner keeps turning for one more second after the data arrives, then stops.
            // The success toast appears only for user-requested refreshes, where first is true.
            MainScope().launch {
                delay(1000)
                mBinding.imgRefreshUserInfo.clearAnimation()
                if (it.first) {
                    showToast(
                        MotionToastStyle.INFO,
                        message = BaseApplication.context
                            ?.getString(R.string.refresh_info_success)
                            ?: ""
                    )
                }
            }
        }
        // A token-invalid result or an error only stops the spinner. No toast is shown and the
        // header is not redrawn.
        mViewModel.tokenInvalidObserver().observe(viewLifecycleOwner) {
            mBinding.imgRefreshUserInfo.clearAnimation()
        }
        mViewModel.infoErrorObserver().observe(viewLifecycleOwner) {
            mBinding.imgRefreshUserInfo.clearAnimation()
        }
    }

    private fun initData() {
        // The first load runs without the success toast.
        loadUserInfo(false)
    }

    /**
     * Builds a new animation on each call: one full turn around the icon's centre (0.5 relative on
     * both axes), 800 ms per turn, repeating forever at a constant linear speed. Only the
     * observers' clearAnimation calls stop it.
     */
    private fun loadUserInfo(toastShow: Boolean) {
        val interpolator = LinearInterpolator()
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 800
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.repeatMode = Animation.RESTART
        // A startTime of -1 equals Animation.START_ON_FIRST_FRAME, so the rotation begins on the
        // next drawn frame.
        rotateAnimation.startTime = -1
        rotateAnimation.interpolator = interpolator
        mBinding.imgRefreshUserInfo.startAnimation(rotateAnimation)
        mViewModel.loadUserInfo(toastShow)
    }

    /**
     * A public entry point that lets code outside the fragment trigger the same spinner-plus-load
     * sequence.
     */
    fun refreshUserInfo(toastShow: Boolean) {
        loadUserInfo(toastShow)
    }

    /**
     * These are the payload values sent with SWITCH_VIP_ACTION by the two buy rows.
     */
    companion object {
        const val TYPE_VIP = 0
        const val TYPE_S_VIP = 1
    }
}
