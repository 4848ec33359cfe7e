/*
 * Registration screen that reuses LoginViewModel. It validates the typed phone number, SMS code
 * and password, requests a verification code, and submits registration through the view model's
 * login call with all three values. Each check trims the input and stops at the first empty field
 * with a warning toast, so only one problem is reported per tap. Success arrives through
 * loginObserver, where the user info is stored and the app moves to MainActivity.
 */
package com.melvaro.module_green.login

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityRegisterBinding
import com.melvaro.module_green.main.MainActivity
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

class RegisterActivity : BaseVMActivity<ActivityRegisterBinding, LoginViewModel>() {
    override fun initView() {

    }
    override fun initData() {

    }

    override fun initListener() {

        mBinding.imgBack.setOnClickListener {
            finish()
        }
        mBinding.cdbSmsCode.setOnClickListener {
            val phoneNumber = mBinding.etUsername.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                showToast(type = MotionToastStyle.WARNING, message = getString(R.string.please_enter_phone_number))
                return@setOnClickListener
            }
            // The countdown starts as soon as the request is sent, before the server answers, so
            // it runs even if sending fails.
            mBinding.cdbSmsCode.setEnableCountDown(true)
            mViewModel.sendVerifyCode(phoneNumber)
        }

        mBinding.tvRegister.setOnClickListener {
            val phoneNumber = mBinding.etUsername.text.toString().trim()
            val smsCode = mBinding.etSmsCode.text.toString().trim()
            val password = mBinding.etPassword.text.toString().trim()
            if (phoneNumber.isEmpty()) {
                showToast(type = MotionToastStyle.WARNING, message = getString(R.string.please_enter_phone_number))
                return@setOnClickListener
            }
            if (smsCode.isEmpty()){
                showToast(type = MotionToastStyle.WARNING, message = getString(R.string.please_enter_verification_code))
                return@setOnClickListener
            }
            if (password.isEmpty()){
                showToast(type = MotionToastStyle.WARNING, message = getString(R.string.please_enter_password))
                return@setOnClickListener
            }
            // Registration goes through login with code and password both present, so the request
            // carries tel, code and afcode together.
            mViewModel.login(phoneNumber,smsCode,password)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            this.statusBarColor(R.color.white)
            this.fitsSystemWindows(true)
            this.statusBarDarkFont(true)
        }.init()
    }

    override fun initObserver() {
        mViewModel.loginObserver().observe(this) {
            // Saving comes first so the user record is stored before this screen is finished.
            UserManager.instance.saveUserInfo(it)
            val intent = Intent(this@RegisterActivity, MainActivity::class.java).apply {
                // Clearing the task removes this screen and any screens beneath it, so Back from
                // MainActivity cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            this@RegisterActivity.startActivity(intent)
            finish()
        }
    }
}
