/*
 * Confirms and performs account cancellation: submit opens a warning dialog whose confirm action
 * calls the view model's logout, and each value its LiveData later emits drives local teardown and
 * navigation to login.
 */
package com.melvaro.module_green.logout

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.shadowsocks.database.ProfileManager
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityApplyCloseAccountBinding
import com.melvaro.module_green.dialog.NoticeDialog
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.manager.ConnectionManager
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.AppSubscribeUtil
import com.melvaro.support.utils.FastClickUtil

@Route(path = "/activity/ApplyCloseAccountActivity")
class ApplyCloseAccountActivity : BaseVMActivity<ActivityApplyCloseAccountBinding, ApplyCloseAccountViewModel>() {


    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .apply {
                statusBarView(mBinding.topView)
                statusBarColor(R.color.white)
                statusBarDarkFont(true)
            }.init()
    }

    override fun initData() {

    }

    override fun initView() {
        // Shows the user's uid; it is rerun after teardown so the label reflects the cleared user
        // data.
        mBinding.tvUserId.text = UserManager.instance.uid()
    }

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            finish()
        }
        mBinding.tvApplyCleanUserSubmit.setOnClickListener {
            // Taps that FastClickUtil reports as too rapid are ignored, so repeated taps do not
            // stack dialogs.
            if (FastClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            val noticeDialog = NoticeDialog(this)
            noticeDialog.setContent("注销账号后，您的账号信息将被清空，包括但不限于会员、使用记录、用户信息等。注销后重新注册不再赠送会员时长，请您谨慎选择！")
            noticeDialog.show()
            // The request is sent only from the dialog's confirm listener, never directly from the
            // button.
            noticeDialog.setTrueOnClickListener {
                mViewModel.logout()
            }
        }

    }

    override fun initObserver() {
        // Runs only after the server accepted cancellation: the connection is stopped before
        // profile, node and user data are cleared, then the VIP refresh is published and login
        // starts on top of this screen, which is not finished.
        mViewModel.logoutObserver().observe(this) {
            ConnectionManager.instance.stopService()
            ProfileManager.clear()
            NodeManager.instance.clearCurrentNode()
            UserManager.instance.clearUserInfo()
            initView()
            AppSubscribeUtil.publish(this, AppSubscribeUtil.REFRESH_PRODUCT_VIP_ACTION)
            this.startActivity(Intent(this, LoginActivity::class.java))
        }
    }

}
