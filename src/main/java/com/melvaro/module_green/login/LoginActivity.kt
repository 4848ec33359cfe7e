/*
 * Signs the user in with either phone number and password or phone number and SMS code. A single
 * switch link toggles between the two modes and swaps which input row is visible. Buttons validate
 * trimmed input, then call LoginViewModel. A login result observed from it is saved through
 * UserManager and replaces this screen with MainActivity. The register, forgot-password and
 * agreement links open other screens without finishing this one, and the system back key is
 * ignored.
 */
package com.melvaro.module_green.login

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.databinding.ActivityLoginBinding
import com.melvaro.module_green.main.MainActivity
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.showToast
import www.sanju.motiontoast.MotionToastStyle

class LoginActivity : BaseVMActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * Starts in password mode and is only ever assigned one of the two companion constants. It
     * decides both which row is shown and which branch the login button runs.
     */
    private var loginType = LOGIN_TYPE_PASSWORD

    override fun initData() {

    }

    override fun initView() {
    }

    override fun initListener() {
        // 返回按钮
        mBinding.imgBack.setOnClickListener { finish() }

        // 切换登录模式
        mBinding.tvSwitchMode.setOnClickListener {
            // Each tap flips the mode and shows only that mode's row. The link text then names the
            // other mode, the one a further tap would switch to.
            when (loginType) {
                LOGIN_TYPE_PASSWORD -> {
                    loginType = LOGIN_TYPE_SMS
                    mBinding.llPassword.visibility = View.GONE
                    mBinding.llSmsCode.visibility = View.VISIBLE
                    mBinding.tvSwitchMode.text = getString(R.string.login_by_password)
                }

                LOGIN_TYPE_SMS -> {
                    loginType = LOGIN_TYPE_PASSWORD
                    mBinding.llPassword.visibility = View.VISIBLE
                    mBinding.llSmsCode.visibility = View.GONE
                    mBinding.tvSwitchMode.text = getString(R.string.login_by_verification_code)
                }
            }
        }

        //注册
        mBinding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        //获取验证码
        mBinding.cdbSmsCode.setOnClickListener {

            // The code button does nothing in password mode, so no code is sent while the SMS row
            // is hidden.
            if (loginType == LOGIN_TYPE_PASSWORD) {
                return@setOnClickListener
            }

            val username = mBinding.etUsername.text.toString().trim()
            if (username.isEmpty()) {
                showToast(
                    MotionToastStyle.WARNING,
                    message = getString(R.string.please_enter_phone_number)
                )
                return@setOnClickListener
            }

            mBinding.cdbSmsCode.setEnableCountDown(true)
            mViewModel.sendVerifyCode(username)
        }

        //登录
        mBinding.tvLogin.setOnClickListener {

            // Only the active mode's fields are read, so anything typed into the hidden row is
            // ignored.
            when (loginType) {

                LOGIN_TYPE_PASSWORD -> {
                    val username = mBinding.etUsername.text.toString().trim()
                    val password = mBinding.etPassword.text.toString().trim()
                    if (username.isEmpty()) {
                        showToast(
                            MotionToastStyle.WARNING,
                            message = getString(R.string.please_enter_phone_number)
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

                    // Named arguments pass exactly one credential per call: password here and
                    // smsCode in the SMS branch.
                    mViewModel.login(username, password = password)
                }

                LOGIN_TYPE_SMS -> {
                    val username = mBinding.etUsername.text.toString().trim()
                    val smsCode = mBinding.etSmsCode.text.toString().trim()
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

                    mViewModel.login(username, smsCode = smsCode)
                }
            }

        }

        // 忘记密码
        mBinding.tvForgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgetPasswordActivity::class.java))
        }

        //登录协议
        mBinding.tvAgreement.setOnClickListener {
            // Opens the service agreement in WebActivity with a fixed page title and address; the
            // privacy link below does the same for its own page.
            WebActivity.startWeb(
                this,
                "服务协议",
                "https://app.example/static/agreement.html"
            )
        }

        //隐私协议
        mBinding.tvPrivacy.setOnClickListener {
            WebActivity.startWeb(
                this,
                "隐私条款",
                "https://app.example/static/policy.html"
            )
        }
    }

    override fun initObserver() {
        // The emitted user info is stored before MainActivity starts. Calling finish then removes
        // the login screen, so going back from the main screen does not return here.
        mViewModel.loginObserver().observe(this) {
            UserManager.instance.saveUserInfo(it)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Because the back key is swallowed, this screen is left through a successful login or the
     * back image, which calls finish.
     */
    override fun onBackPressed() {
        // 啥都不干，禁用返回按钮
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }.init()
    }

    /**
     * Private mode codes. Any other value would match neither branch of the when blocks, leaving
     * taps on the switch link and the login button with no effect.
     */
    companion object {
        private const val LOGIN_TYPE_PASSWORD = 1
        private const val LOGIN_TYPE_SMS = 2
    }

}
