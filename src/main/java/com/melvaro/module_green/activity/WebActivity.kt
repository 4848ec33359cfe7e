/*
 * Shows one web page inside the app. startWeb stores the title and URL as Intent extras under
 * private keys, and initView reads them back, so the activity is meant to be opened through
 * startWeb. The back bar closes it, and the status bar is drawn white with dark icons over
 * topView.
 */
package com.melvaro.module_green.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.melvaro.module_green.R
import com.melvaro.module_green.databinding.ActivityWebBinding
import com.melvaro.support.base.BaseVMActivity
import com.melvaro.support.base.BaseViewModel

/**
 * Shows one page with the title and URL given to startWeb.
 */
class WebActivity : BaseVMActivity<ActivityWebBinding, BaseViewModel>() {

    override fun initView() {
        mBinding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE)
        mBinding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBinding.webView.webViewClient = WebViewClient()
        // A missing URL extra loads an empty string instead of passing null.
        mBinding.webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun initListener() {
        mBinding.llBack.setOnClickListener {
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

    override fun initObserver() {
    }

    override fun initData() {
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_URL = "extra_url"

        fun startWeb(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
