/*
 * Lets the user bind an invite code, and links to the share, invite-list and reward screens
 * through ARouter paths. initData first checks the code stored in UserManager. If one is already
 * bound, it fills the field and locks the input and button; otherwise the button sends the typed
 * code to BindCodeViewModel.inviteBind. When the view model reports success through
 * inviteObserver, the activity broadcasts REFRESH_INFO_ACTION and locks the same controls.
 */
package com.melvaro.module_green.share

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.databinding.ActivityBindCodeBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.AppSubscribeUtil
import com.melvaro.support.utils.FastClickUtil
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

@Route(path = "/activity/BindCodeActivity")
class BindCodeActivity :
    BaseVMActivity<ActivityBindCodeBinding, BindCodeViewModel>() {
    override fun initListener() {
        mBinding.flBack.setOnClickListener {
            finish()
        }

        mBinding.llShare.setOnClickListener {
            // FastClickUtil.isFastClick guards each button, so a rapid double tap does not open
            // the same screen or send the same request twice.
            if (!FastClickUtil.isFastClick())
                ARouter.getInstance().build("/activity/ShareActivity").navigation()
        }

        mBinding.llPopularize.setOnClickListener {
            if (!FastClickUtil.isFastClick())
                ARouter.getInstance().build("/activity/BindInviteActivity").navigation()
        }

        mBinding.llAward.setOnClickListener {
            if (!FastClickUtil.isFastClick())
                ARouter.getInstance().build("/activity/BindAwardActivity").navigation()
        }

        mBinding.tvBindCode.setOnClickListener {
            if (!FastClickUtil.isFastClick()) {
                val code = mBinding.etBindCode.text.toString()
                // An empty field is rejected here with a warning and never reaches the view model;
                // whitespace-only input is not trimmed and is still sent.
                if (code.isEmpty()) {
                    showToast(MotionToastStyle.WARNING, message = "请输入邀请码")
                    return@setOnClickListener
                }
                mViewModel.inviteBind(code)
            }
        }
    }

    override fun initImmersionBar() {
        val immersionBar: ImmersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(mBinding.titleBar)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    override fun initView() {

    }

    override fun initObserver() {
        // Fires only after a successful bind, because the view model posts nothing on failure; the
        // posted value itself is ignored.
        mViewModel.inviteObserver().observe(this) {
            AppSubscribeUtil.publish(this, AppSubscribeUtil.REFRESH_INFO_ACTION, false)
            // Matches the already-bound branch of initData, except that the typed code stays in
            // the field instead of being replaced by the one from UserManager.
            mBinding.etBindCode.isFocusableInTouchMode = false
            mBinding.tvBindCode.isFocusable = false
            mBinding.tvBindCode.isEnabled = false
            mBinding.tvBindCode.text = "您已绑定邀请码"
        }
    }

    override fun initData() {
        // An empty code or "0" means no invite code has been bound yet
        if (UserManager.instance.pafCode().isNotEmpty() && UserManager.instance
                .pafCode() != "0"
        ) {
            mBinding.etBindCode.setText(UserManager.instance.pafCode())
            mBinding.etBindCode.isFocusableInTouchMode = false
            mBinding.tvBindCode.isFocusable = false
            mBinding.tvBindCode.isEnabled = false
            mBinding.tvBindCode.text = "您已绑定邀请码"
            return
        }
        // In the unbound state, editing and button focus are turned back on.
        mBinding.etBindCode.isFocusableInTouchMode = true
        mBinding.tvBindCode.isFocusable = true
    }
}
