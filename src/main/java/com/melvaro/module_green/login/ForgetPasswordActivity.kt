/*
 * Resets a forgotten password in two steps. The SMS button requests a code for the entered phone
 * number. Confirm then sends the number, code and new password to LoginViewModel. Every input is
 * trimmed and checked for emptiness first; a blank field gets a warning toast and an early return.
 * The activity closes when the view model's reset result is observed.
 */
package com.melvaro.module_green.login

import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityForgetPasswordBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

class ForgetPasswordActivity : BaseVMActivity<ActivityForgetPasswordBinding, LoginViewModel>() {

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        // 返回按钮
        mBinding.imgBack.setOnClickListener { finish() }

        //发送验证码
        mBinding.cdbSmsCode.setOnClickListener {
            val username = mBinding.etUsername.text.toString().trim()
            if (username.isEmpty()) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = getString(R.string.please_enter_phone_number)
                )
                return@setOnClickListener
            }

            // The countdown is enabled only after the number passes the check, so a blank number
            // leaves the button untouched and sends nothing.
            mBinding.cdbSmsCode.setEnableCountDown(true)
            mViewModel.sendVerifyCode(username)
        }

        //确认
        mBinding.tvConfirm.setOnClickListener {
            val username = mBinding.etUsername.text.toString().trim()
            val smsCode = mBinding.etSmsCode.text.toString().trim()
            val password = mBinding.etPassword.text.toString().trim()

            // Fields are checked in the order number, code, password, and only the first blank one
            // is reported per tap.
            if (username.isEmpty()) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = getString(R.string.please_enter_phone_number)
                )
                return@setOnClickListener
            }
            if (smsCode.isEmpty()) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = getString(R.string.please_enter_verification_code)
                )
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = getString(R.string.please_enter_password)
                )
                return@setOnClickListener
            }

            mViewModel.resetPassword(username, smsCode, password)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }.init()
    }

    override fun initObserver() {
        // Any emission finishes the activity, whatever its value; the emitted value itself is not
        // read.
        mViewModel.resetObserver().observe(this) {
            finish()
        }
    }
}
