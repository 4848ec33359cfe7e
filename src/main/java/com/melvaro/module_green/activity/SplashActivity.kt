/*
 * Entry screen that immediately opens MainActivity and finishes itself. All other lifecycle hooks
 * are left empty.
 */
package com.melvaro.module_green.activity

import android.content.Intent
import com.melvaro.module_green.databinding.ActivitySplashBinding
import com.melvaro.module_green.main.MainActivity
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.base.BaseViewModel

class SplashActivity : BaseVMActivity<ActivitySplashBinding, BaseViewModel>() {

    override fun initView() {
        // Launching before finish lets MainActivity take over, and this screen is removed from the
        // back stack.
        startActivity(Intent(this,MainActivity::class.java))
        finish()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initListener() {
    }

    override fun initImmersionBar() {
    }

}
