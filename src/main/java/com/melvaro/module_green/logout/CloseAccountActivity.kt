/*
 * Entry screen for account cancellation: it opens the bundled cancellation policy page and
 * forwards to ApplyCloseAccountActivity, which makes the actual request, so the plain
 * BaseViewModel serves as its view model.
 */
package com.melvaro.module_green.logout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.databinding.ActivityCloseAccountBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.utils.FastClickUtil

/*注销*/
@Route(path = "/activity/CloseAccountActivity")
class CloseAccountActivity : BaseVMActivity<ActivityCloseAccountBinding, BaseViewModel>() {
    override fun initView() {

    }

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            finish()
        }

        mBinding.tvClosePolicy.setOnClickListener {
            // Opens the policy HTML shipped in the app's assets inside WebActivity.
            WebActivity.startWeb(
                this,
                "注销协议",
                "file:///android_asset/app_deleteAcc_policy.html"
            )
        }

        mBinding.tvApplyCleanUser.setOnClickListener {
            if (!FastClickUtil.isFastClick()) {
                // This path must match the @Route on ApplyCloseAccountActivity for ARouter to
                // resolve it.
                ARouter.getInstance().build("/activity/ApplyCloseAccountActivity").navigation()
            }
            // The screen closes on every tap, even one ignored as too fast, so Back from the apply
            // screen does not return here.
            finish()
        }
    }

    override fun initObserver() {

    }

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
}
