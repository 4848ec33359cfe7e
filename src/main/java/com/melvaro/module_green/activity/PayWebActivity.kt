package com.melvaro.module_green.activity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityPayWebBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.utils.showToast
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import www.sanju.motiontoast.MotionToastStyle

class PayWebActivity : BaseVMActivity<ActivityPayWebBinding, BaseViewModel>() {

    /**
     * Timestamp of the last isAgain call; starting at 0 makes the first call always pass the
     * throttle.
     */
    private var lastTime = 0L

    private val MIN_DELAY_TIME = 3000L

    /**
     * Set only after the external pay app was launched without an exception; read in onResume.
     */
    private var isStartPay = false

    /**
     * Loads every navigated URL in this same WebView and returns true, so links never leave the
     * page through the default handler; a null URL is ignored.
     */
    private val client: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                view.loadUrl(it)
            }
            return true
        }
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        Log.d("====", url.toString())
        mBinding.tvTitle.text = title
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.setSupportZoom(true)
        mBinding.webView.settings.loadWithOverviewMode = true
        // Blocks HTTP resources on an HTTPS page.
        mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        mBinding.webView.loadUrl(url.orEmpty())
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only fully loaded pages are checked, and the scheme test runs on the WebView's
                // current URL, not on a link.
                if (newProgress == 100) {
                    Log.d("====", view.url.toString())
                    if (view.url!!.startsWith("alipays://") || view.url!!.startsWith("weixin://")) {
                        // Example: a hand-off at t=0 goes through, a second 100% event at t=1000
                        // ms is skipped, and one at t=4000 ms goes through again.
                        if (!isAgain()) {
                            try {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(view.url)
                                startActivity(intent)
                                isStartPay = true
                            } catch (e: Exception) {
                                // Starting the activity throws when no app handles the scheme; the
                                // user is warned and the screen closes.
                                this@PayWebActivity.showToast(
                                    MotionToastStyle.WARNING,
                                    message = "请检查您是否安装了支付宝/微信")
                                if (isFinishing && isDestroyed) {
                                    return
                                }
                                finish()
                            }
                        }

                    }
                }
            }
        }
        mBinding.webView.webViewClient = client
    }

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .statusBarView(mBinding.topView)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initData() {
    }

    override fun initObserver() {

    }

    /**
     * Back closes the screen with RESULT_OK instead of navigating back through the WebView
     * history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_OK)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



    /**
     * Runs on each resume after a hand-off, so coming back from the pay app schedules finish with
     * RESULT_OK after 3000 ms.
     */
    override fun onResume() {
        super.onResume()
        if (isStartPay) {
            MainScope().launch {
                delay(3000)
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // True when called again within MIN_DELAY_TIME of the previous call.
    private fun isAgain(): Boolean {
        // lastTime is updated even when the call is throttled. Calls that keep coming less than
        // 3000 ms apart therefore keep returning true.
        val currentTime = System.currentTimeMillis()
        val isAgain = (currentTime - lastTime) < MIN_DELAY_TIME
        lastTime = currentTime
        return isAgain
    }


    /**
     * Case-insensitive prefix check; null or empty input gives false.
     */
    private fun isWXH5Pay(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return url.lowercase(Locale.getDefault())
            .startsWith("https://wx.tenpay.com")
    }

    /**
     * If redirect_url is absent, getQueryParameter gives null and toString turns it into the text
     * "null".
     */
    fun getRedirectUrl(url : String) : String {
        return Uri.parse(url).getQueryParameter("redirect_url").toString()
    }



}
